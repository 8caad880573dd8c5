/*
 * Shows SystemMessage items as rows of title, absolute time and content. Each row is inflated once
 * and its views are kept in a CommentImageViewHolder tag, so later getView calls only rewrite the
 * text.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageItemAdapter extends ArrayAdapter<SystemMessage> {
	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater inflater;


	public ImageItemAdapter(Context context, List<SystemMessage> items) {
		super(context, 0, items);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		SystemMessage item = getItem(i);

		CommentImageViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.topic_single_picture, viewGroup, false);
			holder = new CommentImageViewHolder();
			view.setTag(holder);
			holder.itemView = view;

			holder.avatar = (RoundedImageView) view.findViewById(R.id.img_sender_avatar);
			holder.title = (TextView) view.findViewById(R.id.txt_title);
			holder.time = (TextView) view.findViewById(R.id.txt_time_ago);
			holder.content = (TextView) view.findViewById(R.id.txt_content);
		} else {
			holder = (CommentImageViewHolder) view.getTag();
		}
		holder.title.setText(item.getMessageTitle());
		// Message time is in seconds, so it is multiplied by 1000L to get milliseconds for Date;
		// the L suffix makes the product a long. The result is year-month-day hour:minute in the
		// device's default time zone, with Locale.US fixing the digit style.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		// "%1$s" formats its single string argument unchanged.
		holder.time.setText(String.format("%1$s", format.format(new Date(item.getMessageTime()*1000L))));
		holder.content.setText(item.getMessageContent());



		return view;
	}
}
