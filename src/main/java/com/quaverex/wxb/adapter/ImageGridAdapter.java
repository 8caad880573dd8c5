/*
 * Grid adapter that shows the images of one folder, optionally preceded by an add tile at position
 * 0. setData swaps the folder and refreshes the grid. getCount and getItem shift positions by one
 * when the add tile is on. getView loads each file through the shared ImageLoader and attaches a
 * new click listener on every bind, so a recycled tile reports the image it now shows.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.ImageBean;
import com.quaverex.wxb.config.ImageFolder;

import java.io.File;

public class ImageGridAdapter extends BaseAdapter {

    ImageFolder imageAlbum;
    Context context;
    private final boolean showAddButton;
    OnItemClickListener itemClickListener;
    OnAddClickListener addClickListener;

    public ImageGridAdapter(Context context, boolean showAddButton,
                            OnItemClickListener itemClickListener,
                            OnAddClickListener addClickListener) {
        this.context = context;
        this.showAddButton = showAddButton;
        this.itemClickListener = itemClickListener;
        this.addClickListener = addClickListener;
    }

    public void setData(ImageFolder images) {
        imageAlbum = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from imageCount, not from the list itself, so imageCount must not exceed
        // the number of entries in images; a null folder counts as empty.
        int count = imageAlbum != null && imageAlbum.imageCount != 0 ? imageAlbum.imageCount : 0;
        return showAddButton ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0 && showAddButton)
            return null;
        // With the add tile on, grid positions run one ahead of list indexes: with three images
        // the count is 4, and position 2 returns images.get(1).
        if (showAddButton)
            position -= 1;
        return imageAlbum == null ? null : imageAlbum.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;

        final ImageBean item = (ImageBean) getItem(position);

        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = View.inflate(context, R.layout.image_grid_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);

        } else {
            holder = (ImageViewHolder) convertView.getTag();
            // A recycled tile first shows the placeholder, so its previous image does not linger
            // while the new one loads.
            holder.imageView.setImageResource(R.drawable.spinner_default);
        }

        if (position == 0 && showAddButton) {
            holder.imageView.setImageResource(R.drawable.orderinfo_upload_icon);
            holder.imageView.setOnClickListener(new AddClickListener(this));

        } else {
            holder.imageView.setTag(item.path);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(item.path)).toString(), holder.imageView);

            holder.imageView.setOnClickListener(new ImageClickListener2(this, item));
        }

        return convertView;
    }
}
