/*
 * Volley listener that shows or hides one tab's unread badge from a NewMessageCount: tab 0 follows
 * the reply count, tab 1 the system message count, and other positions leave the badge alone.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.quaverex.wxb.api.NewMessageCount;

class ImageCountListener implements Response.Listener<NewMessageCount> {
  final UserCenterPagerAdapter adapter;
  final int position;
  final ImageView imageView;

  ImageCountListener(UserCenterPagerAdapter adapter, int position, ImageView imageView) {
    this.adapter = adapter;
    this.position = position;
    this.imageView = imageView;
  }

  @Override
  public void onResponse(NewMessageCount newMessageCount) {

    if (position == 0) {
      // Any positive count shows the badge, e.g. 3 new replies; 0 makes it GONE so it takes no
      // space.
      if (newMessageCount.getNewReplyMsgNum() > 0) {
        imageView.setVisibility(View.VISIBLE);
      } else {
        imageView.setVisibility(View.GONE);
      }
    }

    if (position == 1) {
      if (newMessageCount.getNewSysMsgNum() > 0) {
        imageView.setVisibility(View.VISIBLE);
      } else {
        imageView.setVisibility(View.GONE);
      }
    }
  }
}
