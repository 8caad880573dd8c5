package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * Row views of an "at me" message: avatar, name, vip badge, date (title), content and actions.
 */
class TopicViewHolder2 {
	View convertView;
	RoundedImageView avatar;
	TextView name;
	TextView title;
	TextView vip;
	TextView content;
	RelativeLayout action_layout;
}
