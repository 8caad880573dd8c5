/*
 * Shows a two-tab pager for withdrawing the balance, with one fragment slot for each entry in
 * tabTitles. It also sends an InsuranceProfileRequest tagged with this activity and cancels it in
 * onDestroy. When withdraw info with a cash code arrives through onWithdrawInfo, the first tab is
 * removed so the adapter builds it again.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.CashCodeResult;
import com.quaverex.wxb.api.InsuranceProfileRequest;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.TabPageIndicator;

public class WithdrawActivity extends BaseFragmentActivity implements WithdrawInfoListener {
    final String[] tabTitles = {"微信红包提现", "银行卡提现"};
    /**
     * Cache of tab fragments, indexed like tabTitles. A slot is null until its fragment is
     * created, and slot 0 is null again after updateWithdrawInfo.
     */
    final Fragment[] fragments = new Fragment[tabTitles.length];

    private AccountManager userSession;
    private RequestQueue requestQueue;
    CashCodeResult withdrawInfo;
    private FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        ((TextView) findViewById(R.id.tv_title_title)).setText("余额提现");

        userSession = AccountManager.getInstance();
        requestQueue = MyApplication.getRequestQueue();
        pagerAdapter = new WithdrawPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit equal to the tab count keeps both pages alive while switching.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(pagerAdapter);

        TabPageIndicator tpi = (TabPageIndicator) findViewById(R.id.indicator);
        tpi.setViewPager(viewPager);

        // No success listener is passed; only errors reach WithdrawErrorListener.
        InsuranceProfileRequest request = new InsuranceProfileRequest(context, null, new WithdrawErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        super.onDestroy();
    }

    @Override
    public void onWithdrawInfo(CashCodeResult info) {
        updateWithdrawInfo(info);
    }

    public void updateWithdrawInfo(CashCodeResult info) {
        // Info that is null or has an empty cash code is ignored and leaves withdrawInfo
        // unchanged.
        if (info != null && !TextUtils.isEmpty(info.getCashCode())) {
            withdrawInfo = info;

            FragmentManager fm = getSupportFragmentManager();
            Fragment oldFragment = fragments[0];
            if (oldFragment == null) {
                // After recreation the cache can be empty, so the fragment is looked up by the tag
                // FragmentPagerAdapter gives its pages: "android:switcher:" + pager id + ":" +
                // item id.
                oldFragment = fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(0));
            }
            if (oldFragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(oldFragment);
                ft.commitAllowingStateLoss();
                // Runs the removal now, so notifyDataSetChanged cannot find the old page-0
                // fragment by its tag and attach it again.
                fm.executePendingTransactions();

                fragments[0] = null;
            }

            pagerAdapter.notifyDataSetChanged();
        }
    }
}
