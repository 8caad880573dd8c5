/*
 * On page selection, calls onAction on that position's fragment as cached in activity.fragments by
 * UserCenterPagerAdapter.getItem.
 */
package com.quaverex.wxb.ui;

import android.support.v4.view.ViewPager;

class UserCenterPageChangeListener implements ViewPager.OnPageChangeListener {
  final UserCenterActivity activity;

  UserCenterPageChangeListener(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int i, float v, int i2) {

  }

  /**
   * The entry must exist and be a UserCenterFragment, or this throws.
   */
  @Override
  public void onPageSelected(int i) {
    ((UserCenterFragment) activity.fragments[i]).onAction();
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }
}
