/*
 * Builds the two-tab message screen inside a fragment: it inflates the same layout, sets a
 * MessageCenterPagerAdapter on the ViewPager and binds the TabPageIndicator to that pager. The
 * titles, page classes and fragments array are declared with two entries each, in matching order.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.view.TabPageIndicator;

public class MessageCenterFragment extends BaseFragment {

    Context activity;

    final Fragment[] fragments = new Fragment[2];

    final String[] titles = new String[]{"回复我的", "系统消息"};

    Class<?>[] fragmentClasses = new Class<?>[]{AtMeFragment.class, SystemMessageFragment.class};

    /**
     * onCreateView运行在main线程内
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        activity = this.getActivity();

        View view = inflater.inflate(R.layout.fragment_message, container, false);

        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        MessageCenterPagerAdapter pagerAdapter = new MessageCenterPagerAdapter(this,
                this.getChildFragmentManager());

        ViewPager pager = (ViewPager) view.findViewById(R.id.profile_pager);
        // The limit equals the page count, so both pages stay alive while off screen.
        pager.setOffscreenPageLimit(this.fragments.length);
        pager.setAdapter(pagerAdapter);

        TabPageIndicator tabIndicator = (TabPageIndicator) view.findViewById(R.id.profile_tabs);
        tabIndicator.setViewPager(pager);

        return view;
    }

}
