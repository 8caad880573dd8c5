/*
 * Backs the image grid of the topic comment screen with the activity's list of local image paths.
 * It shows up to six images, plus a trailing add cell while fewer than six are chosen. Each cell
 * gets fresh delete and add-or-preview listeners bound to its position. Those listeners change the
 * activity's lists and call notifyDataSetChanged, which rebuilds the cells.
 */
package com.quaverex.wxb.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;

import java.io.File;

class ImageGridAdapter2 extends BaseAdapter {
    final SubmitTopicCommentActivity activity;

    ImageGridAdapter2(SubmitTopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, the last being the add cell; 6 paths give 6 cells and no
        // add cell.
        return activity.imagePaths.size() < 6 ? activity.imagePaths.size() + 1 : activity.imagePaths.size();
    }

    public String getImagePath(int position) {
        return activity.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = View.inflate(activity.context, R.layout.grid_upload_image, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon_image);
        ImageView delete = (ImageView) view.findViewById(R.id.delete_image);

        delete.setOnClickListener(new ImageDeleteClickListener(this, position));

        icon.setOnClickListener(new ImageAddOrPreviewClickListener(this, position));

        if (activity.imagePaths.size() >= 0 && activity.imagePaths.size() < 6 && position == activity.imagePaths.size()) {
            // With no images, the single add cell shows the empty-photo placeholder instead of the
            // add icon.
            if (activity.imagePaths.size() == 0 && position == 0) {
                icon.setImageResource(R.drawable.comment_photo_empty);
            } else {
                icon.setImageResource(R.drawable.icon_add_image);
            }
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            String path = Uri.fromFile(new File((activity.imagePaths.get(position)))).toString();
            ImageLoader.getInstance().displayImage(path, icon);
        }

        return view;
    }
}
