/*
 * Holds the child views of one feed row so FeedAdapter looks them up once per inflated row; root
 * is the row itself.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class FeedItemViewHolder {
	View root;
	RoundedImageView avatar;
	TextView nameView;
	TextView vipView;
	TextView timeView;
	TextView contentView;
	TextView tagView;
	ImageView image;
	LinearLayout imageLayout;
	ImageView secondImage;
	TextView  quoteText;	// 带引用的文字
	TextView commentText;
}
