/*
 * Linear layout used as a comment list whose filling is handed to a CommentListController.
 * setAdapter only gives this view to the controller through setListView. The two listener setters
 * only store their callbacks in fields. Both listener interfaces declare no methods here.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaverex.wxb.adapter.CommentListController;

public class CommentListView extends LinearLayout {

	public CommentListView(Context context) {
		super(context);
	}

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The controller must not be null. This view keeps no reference to it, so switching
	 * controllers means calling setAdapter again with the new one.
	 */
	public void setAdapter(CommentListController adapter) {
		adapter.setListView(this);
	}

	private OnCommentItemClickListener itemClickListener;

	public void setOnItemClick(OnCommentItemClickListener l) {
		this.itemClickListener = l;
	}

	private OnCommentItemLongClickListener itemLongClickListener;

	public void setOnItemLongClick(OnCommentItemLongClickListener l) {
		this.itemLongClickListener = l;
	}

	public interface OnCommentItemClickListener {
	}

	public interface OnCommentItemLongClickListener {
	}

}
