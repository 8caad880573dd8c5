package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * A holder of row views for an avatar, name, time, status, amount and an extra layout.
 */
class TopicViewHolder2 {
	View itemView;
	RoundedImageView avatar;
	TextView name;
	TextView time;
	TextView status;
	TextView amount;
	RelativeLayout extraLayout;
}
