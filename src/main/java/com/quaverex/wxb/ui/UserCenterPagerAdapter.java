/*
 * Pager adapter and tab factory for UserCenterActivity. Fragments are created lazily from
 * fragmentClasses and cached in the activity's fragments array, where UserCenterPageChangeListener
 * reads them. Each tab view gets an unread badge set by its own CheckNewMessageRequest.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.api.CheckNewMessageRequest;
import com.quaverex.wxb.view.ViewFactory;

class UserCenterPagerAdapter extends FragmentPagerAdapter implements ViewFactory {
  final UserCenterActivity activity;

  public UserCenterPagerAdapter(UserCenterActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position) {

    // Creating only into an empty slot keeps one instance per position, so fragments and
    // fragmentClasses must be at least as long as tabTitles.
    if (activity.fragments[position] == null) {
      activity.fragments[position] = Fragment.instantiate(activity.context,
          activity.fragmentClasses[position].getName(), null);
    }
    return activity.fragments[position];
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return activity.tabTitles[position];
  }

  @Override
  public int getCount() {
    return activity.tabTitles.length;
  }

  @Override
  public View createView(ViewGroup parent, final int position) {
    View oldView = View.inflate(activity.context, R.layout.tab_message1, null);
    final ImageView imageView = (ImageView) oldView.findViewById(R.id.image_count_icon);
    TextView label = (TextView) oldView.findViewById(R.id.name);
    label.setText(getPageTitle(position));
    // Every call sends a new request with no error listener; ImageCountListener sets this tab's
    // badge, and the adapter tag lets Volley cancel all of these requests together.
    CheckNewMessageRequest request =
        new CheckNewMessageRequest(activity.context, new ImageCountListener(this, position, imageView), null);
    request.setTag(this);
    activity.requestQueue.add(request);

    return oldView;
  }
}
