/*
 * Keeps the views of one CommentAdapter row, stored as the row's tag so recycled rows skip the
 * lookups.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	View itemView;
	TextView title;
	TextView handle;
	TextView content;
	TextView time;
	ImageView avatar;
}
