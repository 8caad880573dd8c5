/*
 * Keeps the looked-up views of one ImageItemAdapter row so a recycled row skips the view lookups.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class CommentImageViewHolder {
	View itemView;
	RoundedImageView avatar;
	TextView title;
	TextView time;
	TextView content;
}
