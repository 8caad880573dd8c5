/*
 * Binds AtMeMessage items to rows that show the sender's avatar, a title naming who replied, the
 * time, the text and a VIP badge. Rows are reused through a TopicViewHolder2 stored as the tag.
 * Type "1" messages get a truncated topic-reply title and listeners on both the row and its action
 * layout. All other messages get a plain title and a listener only on the action layout.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.AtMeMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ReplyListAdapter extends ArrayAdapter<AtMeMessage> {

	private static final String TAG = ReplyListAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	
	Context context;

	public ReplyListAdapter(Context context, List<AtMeMessage> messages) {
		super(context, 0, messages);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AtMeMessage message = getItem(position);
		TopicViewHolder2 holder;
		// Inflated rows keep convertView in the holder so later binds can set the row's own click
		// listener.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_at_layout, parent, false);
			holder = new TopicViewHolder2();
			convertView.setTag(holder);

			holder.convertView = convertView;
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.vip = (TextView) convertView.findViewById(R.id.vip);
			holder.title = (TextView) convertView.findViewById(R.id.date);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.action_layout = (RelativeLayout)convertView.findViewById(R.id.action_layout);
		} else {
			holder = (TopicViewHolder2) convertView.getTag();
		}

		if (TextUtils.isEmpty(message.getAvatar())) {
			holder.avatar.setImageResource(R.drawable.header_default);
		} else if (Pattern.compile("^/resource/img/avator/").matcher(message.getAvatar()).find()){
			ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + message.getAvatar(), holder.avatar);
		} else {
			ImageLoader.getInstance().displayImage(message.getAvatar(), holder.avatar);
		}
		
		// Only type "1" gets a row click listener; other types clear any listener left on a
		// recycled row.
		if (message.getType() != null && message.getType().equals("1")) {
			holder.action_layout.setVisibility(View.VISIBLE);
			String commentTitle = message.getNickname() + "在话题中回复了你";
			// The suffix is 8 characters long, so a 12-character nickname gives 20 characters,
			// which are cut to the first 18 plus "...".
			if (commentTitle.length() > 18) {
				holder.name.setText(commentTitle.substring(0, 18) + "...");
			} else {
				holder.name.setText(commentTitle);
			}
			holder.convertView.setOnClickListener(new CommentClickListener(this, message));
			holder.action_layout.setOnClickListener(new CommentClickListener2(this, message));
		} else {
			holder.name.setText(message.getNickname() + "回复了你");
			holder.convertView.setOnClickListener(null);
			// setOnClickListener(null) leaves the row clickable after an earlier listener made it
			// so; setClickable(false) resets that on recycled rows.
			holder.convertView.setClickable(false);
			holder.action_layout.setVisibility(View.VISIBLE);
			holder.action_layout.setOnClickListener(new ReplyClickListener(this, message));
		}

		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);

		// createTime is in seconds; it is turned into milliseconds and shown as month-day
		// hour:minute with no year.
		holder.title.setText(String.format("%1$s", sdf.format(new Date(message.getCreateTime() * 1000L))));
		holder.content.setText(message.getContent());
		
		if (message.isVip()) {
			holder.vip.setVisibility(View.VISIBLE);
		} else {
			holder.vip.setVisibility(View.GONE);
		}

		return convertView;
	}

}
