/*
 * Shows a message list that can be pulled from both ends. loadMessages asks for page 0 on a top
 * refresh, or for the next page worked out from the item count, at 20 items per page. The
 * listeners then fill items and the adapter. The list reloads when the tab becomes visible and on
 * each LoginState event, and logging out clears the adapter.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.ReplyListAdapter;
import com.quaverex.wxb.api.MessageListRequest;
import com.quaverex.wxb.config.AtMeMessage;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class AtMeFragment extends BaseTabFragment {
    ReplyListAdapter adapter;
     PullToRefreshListView listView;
     private RequestQueue requestQueue;
     ArrayList<AtMeMessage> items = new ArrayList<AtMeMessage>();

     public AtMeFragment() {
    	 super(R.layout.fragment_at_me);
     }
    
	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_message);
		requestQueue = MyApplication.getRequestQueue();
		
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		adapter = new ReplyListAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new AtMeRefreshListener(this));
		loadMessages(true);
		// greenrobot EventBus throws if a subscriber registers twice, and onViewInflated can run
		// again for the same fragment.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroyView() {
		// This pairs with the register in onViewInflated, and the tagged requests are cancelled so
		// their listeners do not run on a dead view.
		EventBus.getDefault().unregister(this);
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroyView();
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; listView is then null and onAction does nothing.
        onAction();
	}

	private void onAction() {
		if (listView != null && getUserVisibleHint()) {
        	loadMessages(true);
		}
    }

	final void loadMessages(boolean isRefreshByTop) {
		// When logged out, the refresh spinner is stopped and the empty view is shown, and no
		// request is sent.
		if (!AccountManager.getInstance().isLoggedIn()) {
			listView.onRefreshComplete();
			showEmptyView();
		} else {
			int page = isRefreshByTop ? 0 : getPageCount();
			MessageListRequest request = new MessageListRequest(activity, page, 20,
					new AtMeListListener(this, isRefreshByTop),
					new AtMeErrorListener(this));
			request.setTag(this);
			requestQueue.add(request);
		}
	}

	private int getPageCount() {
		// The next page comes from rounding up, e.g. 40 items give page 2 and 45 items give page
		// 3.
		return (int)Math.ceil(items.size() / 20.0);
	}
	
	/**
	 * Does nothing while items exist, and inflates the empty view only the first time.
	 */
	final void showEmptyView() {
		if (items.size() > 0) {
			return;
		}
		ListView mListView = listView.getRefreshableView();
		if (mListView.getEmptyView() == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	        View emptyView = inflater.inflate(R.layout.empty_at_message, listView, false);
	        listView.setEmptyView(emptyView);
		}
	}
	
	@Subscribe
    public void onEvent(LoginState event) {
		if (AccountManager.getInstance().isLoggedIn()) {
    		onAction();
    	} else {
    		adapter.clear();
    	}
    }
}
