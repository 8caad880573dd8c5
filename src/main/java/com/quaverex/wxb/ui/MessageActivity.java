/*
 * Hosts two message tabs in a ViewPager filled by MessagePagerAdapter, with a TabPageIndicator
 * above it. The titles, page classes and fragments array are declared with two entries each, in
 * matching order. After the first pause, each onResume asks the indicator to rebuild its tabs.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Window;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.TabPageIndicator;

public class MessageActivity extends BaseFragmentActivity {

    Context context;

    /**
     * Sized for the two pages; its length also sets the off-screen page limit.
     */
    final Fragment[] fragments = new Fragment[2];

    final String[] titles = new String[]{"回复我的", "系统消息"};

    Class<?>[] fragmentClasses = new Class<?>[]{AtMeFragment.class, SystemMessageFragment.class};

    com.android.volley.RequestQueue requestQueue;

    TabPageIndicator tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_message);

        // This is the application context, so holding it does not keep the activity alive.
        context = this.getApplicationContext();

        requestQueue = MyApplication.getRequestQueue();

        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(this, this.getSupportFragmentManager());

        ViewPager pager = (ViewPager) findViewById(R.id.profile_pager);
        // A limit of 2 keeps both pages' fragments alive while the other tab is showing.
        pager.setOffscreenPageLimit(this.fragments.length);
        pager.setAdapter(pagerAdapter);

        tabIndicator = (TabPageIndicator) findViewById(R.id.profile_tabs);
        tabIndicator.setViewPager(pager);
        // All three callbacks are empty, so page changes cause no extra work here.
        tabIndicator.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

        });

    }

    /**
     * Stays true until the first onPause, so onResume skips the tab rebuild on the initial start,
     * right after setViewPager has set up the indicator.
     */
    private boolean firstLaunch = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (!firstLaunch) {
            tabIndicator.populateTabs();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        firstLaunch = false;
    }

}
