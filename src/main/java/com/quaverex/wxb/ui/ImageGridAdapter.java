/*
 * Adapts a list of image folders to rows that show each folder's cover thumbnail, name and image
 * count. setFolders must be called before the rows can appear, because getCount reports zero until
 * then. Thumbnails load asynchronously through Universal Image Loader, from each folder's first
 * image file. Row child views are cached in an ImageGridHolder kept as the row's tag.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.ImageFolder;

import java.io.File;
import java.util.List;

class ImageGridAdapter extends BaseAdapter{
	LayoutInflater inflater;
	List<ImageFolder> folders;
	ListView listView;
	final SelectImageActivity activity;

	public ImageGridAdapter(SelectImageActivity activity,Context context,ListView listView) {
		super();
		this.activity = activity;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listView = listView;
	}


	public void setFolders(List<ImageFolder> folders) {
		this.folders = folders;
	}

	@Override
	public int getCount(){
		// A null list and an empty list both give zero rows. setFolders does not refresh a list
		// that is already showing.
		return folders != null && folders.size() != 0 ? folders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if(convertView == null){
			holder = new ImageGridHolder();
			// The row is inflated without a parent, so the layout_width and layout_height of its
			// root are not applied.
			convertView = inflater.inflate(R.layout.item_image_grid_item, null);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_img_count);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
			// A recycled row first gets the default cover, so the previous folder's thumbnail does
			// not show while the new one loads.
			holder.thumbnail.setImageResource(R.drawable.bg_default_img_cover);
		}
		ImageFolder folder = (ImageFolder) getItem(position);
		//显示相关信息
		holder.thumbnail.setTag(folder.firstImagePath);
		holder.nameText.setText(folder.name);
		// The count is followed by a fixed suffix: a folder with 12 images shows 12 with that
		// suffix.
		holder.countText.setText(folder.imageCount+"张");
		// The path becomes a file URI, the form the image loader takes for local files.
		// firstImagePath must be non-null, because new File(null) throws.
		ImageLoader.getInstance().displayImage(Uri.fromFile(new File(folder.firstImagePath)).toString(), holder.thumbnail);
		return convertView;
	}
}
