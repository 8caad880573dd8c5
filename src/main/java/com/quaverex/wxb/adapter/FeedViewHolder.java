/*
 * Groups the views of a feed row used with CommentAdapter2. These are author details, content, a
 * MultiImageView of images, action icons with like and reply counts, and an embedded reply list.
 */
package com.quaverex.wxb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quaverex.wxb.view.CommentListView;
import com.quaverex.wxb.view.MultiImageView;

class FeedViewHolder {
	final CommentAdapter2 outer;
	
	FeedViewHolder(CommentAdapter2 outer) {
		this.outer  = outer;
	}

	public RoundedImageView avatar;
	public TextView nameView;
	public TextView vipView;
	public TextView contentView;
	public MultiImageView images;
	public TextView timeView;
	
	public RelativeLayout actionLayout;
	public ImageView likeIcon, commentIcon, shareIcon, moreIcon;
	public RelativeLayout likeLayout, commentLayout;
	public TextView likeCountView, replyCountView;
	
	public CommentListView commentList;
	/**
	 * This controller must have commentList bound through setListView before refresh, or refresh
	 * throws.
	 */
	public CommentListController commentController;
	
	public TextView moreView, deleteView;
	
	public LinearLayout commentsLayout;
}
