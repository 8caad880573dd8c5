/*
 * Feeds the order screen's tab strip with one OrderListFragment per entry of
 * UserCenterOrderFragment.tabTitles and a TextView tab for each. The owning fragment's tag sets
 * the page name prefix, and its accountInfo decides the tab backgrounds.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.viewpagerindicator.TabPagerAdapter;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;

class OrderPagerAdapter extends FragmentPagerAdapter implements TabPagerAdapter {
  final UserCenterOrderFragment fragment;

  public OrderPagerAdapter(UserCenterOrderFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override
  public Fragment getItem(int position) {
    BaseFragment f = new OrderListFragment(position);
    // An untagged owner leaves the prefix unset; a tag "orders" at position 2 gives "orders2".
    if (fragment.getTag() != null) {
      f.setPageNamePrefix(fragment.getTag() + position);
    }
    return f;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Modulo keeps any position in range, e.g. 3 titles and position 4 give title 1.
    return UserCenterOrderFragment.tabTitles[position % UserCenterOrderFragment.tabTitles.length];
  }

  @Override
  public int getCount() {
    return UserCenterOrderFragment.tabTitles.length;
  }

  @Override
  public View createView(ViewGroup parent, int position) {
    TextView textView =
        (TextView) fragment.inflater.inflate(R.layout.tab_order, parent, false);
    textView.setText(getPageTitle(position));

    // first, last and middle tabs get their own backgrounds
    if (fragment.accountInfo != null) {
      // With 3 tabs, tab 0 gets left, tab 2 right and tab 1 centre; a single tab gets left because
      // this check comes first. Without accountInfo every tab keeps the layout's own background.
      if (position == 0) {
        textView.setBackgroundResource(R.drawable.tab_order_left_bg);
      } else if (position == UserCenterOrderFragment.tabTitles.length - 1) {
        textView.setBackgroundResource(R.drawable.tab_order_right_bg);
      } else {
        textView.setBackgroundResource(R.drawable.tab_order_center_bg);
      }
    }
    return textView;
  }
}
