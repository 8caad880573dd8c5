/*
 * Turns the lottery list's pull gestures into loads. Pulling down calls loadData(true) and pulling
 * up calls loadData(false). How the flag is used is up to loadData.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LotteryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	final LotteryHistoryFragment fragment;
	LotteryRefreshListener(LotteryHistoryFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		fragment.loadData(false);
	}
	
}
