/*
 * Connects the pull-to-refresh list in BalanceDetailActivity to its loader: pulling down calls
 * loadRecords(true) and pulling up calls loadRecords(false), so the activity decides from the flag
 * what each gesture loads.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    
    private final BalanceDetailActivity activity;
    
    BalanceDetailRefreshListener(BalanceDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.loadRecords(true);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.loadRecords(false);
    }
    
}
