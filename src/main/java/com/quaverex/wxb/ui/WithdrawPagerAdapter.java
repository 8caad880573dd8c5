/*
 * Supplies the withdrawal screen's pages and their tab header views: page 0 is the WeChat
 * withdrawal and page 1 the bank withdrawal, with titles and page count taken from
 * activity.tabTitles.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.view.ViewFactory;

class WithdrawPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements ViewFactory {

    final WithdrawActivity activity;

    public WithdrawPagerAdapter(WithdrawActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        String clazz;
        Bundle b = null;
        // Page 0 depends on withdrawInfo: without it WithdrawToWeixinFragment is used, and with it
        // WithdrawBindWeixinFragment receives the cash code under "extra_cash_code".
        if (position == 0) {
            if (activity.withdrawInfo == null) {
                clazz = WithdrawToWeixinFragment.class.getName();
            } else {
                b = new Bundle();
                b.putString("extra_cash_code", activity.withdrawInfo.getCashCode());
                clazz = WithdrawBindWeixinFragment.class.getName();
            }
        } else if (position == 1) {
            clazz = WithdrawToBankFragment.class.getName();
        } else {
            clazz = null;
        }

        // Each created fragment is recorded in activity.fragments so that getItemPosition can
        // recognise it.
        activity.fragments[position] = Fragment.instantiate(activity.context, clazz, b);
        return activity.fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in activity.fragments keep their page; any other object gets
        // POSITION_NONE, which makes the ViewPager drop and recreate that page on
        // notifyDataSetChanged.
        for (Fragment f : activity.fragments) {
            if (object == f) {
                return POSITION_UNCHANGED;
            }
        }

        return POSITION_NONE;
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
    public View createView(ViewGroup root, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View view;
        // Header 0 uses its own layout and sets no title text; the other headers inflate a layout
        // whose root must be a TextView, because it is cast before the title is set.
        if (position == 0) {
            view = inflater.inflate(R.layout.first_withdraw_panel, root, false);
        } else {
            view = inflater.inflate(R.layout.tab_view_header_panel, root, false);
            TextView textView = (TextView) view;
            textView.setText(getPageTitle(position));
        }

        return view;
    }
}
