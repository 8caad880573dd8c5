/*
 * Shows one topic group's messages in a pull-to-refresh list inside a tab, paging 10 at a time
 * through TopicListRequest. loadTopics sends the request with response and error listeners that
 * receive this fragment and the refresh flag, and showStatus switches between the loading, content
 * and no-network panels. Loads run when the view is inflated, when the tab becomes visible and on
 * login; a logout clears the adapter. Requests are tagged with the fragment so onDestroyView can
 * cancel them.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.TopicHistoryAdapter;
import com.quaverex.wxb.api.TopicListRequest;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.TopicDetail;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class HistoryTopicFragment extends BaseTabFragment {

    PullToRefreshListView topicListView;
    /**
     * Backing list shared with topicAdapter; its size decides both whether the loading panel shows
     * and the next page index.
     */
    ArrayList<TopicDetail> topics = new ArrayList<TopicDetail>();
    TopicHistoryAdapter topicAdapter;
    private TopicGroup topicSource;
    private RequestQueue requestQueue;
    private ViewGroup noNetworkView, loadingView, contentView;
    
    public HistoryTopicFragment() {
        super(R.layout.fragment_history_topic);
    }
    
    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        topicListView = (PullToRefreshListView) view.findViewById(R.id.topic_list_view);
        // The host must be a TopicActivity, or this cast throws. Its topic supplies the group id
        // for every request.
        topicSource = ((TopicActivity)getActivity()).topic;
        requestQueue = MyApplication.getRequestQueue();
        
        // BOTH enables pull-down and pull-up, and both go to HistoryTopicRefreshListener.
        topicListView.setMode(Mode.BOTH);
        
        topicAdapter = new TopicHistoryAdapter(activity, topics);
        topicListView.setAdapter(topicAdapter);
        
        noNetworkView = (ViewGroup) view.findViewById(R.id.no_network_view);
        loadingView = (ViewGroup) view.findViewById(R.id.loading_view);
        contentView = (ViewGroup) view.findViewById(R.id.content_view);
        
        noNetworkView.setOnClickListener(new HistoryTopicClickListener(this));
        topicListView.setOnRefreshListener(new HistoryTopicRefreshListener(this));
        
        loadTopics(true);
        
        // BaseFragment registers in onActivityCreated, before this tab's content is inflated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // requestQueue is set only in onViewInflated, so it can still be null here.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before onViewInflated; refreshIfVisible then skips loading
        // because topicListView is still null.
        super.setUserVisibleHint(isVisibleToUser);
        refreshIfVisible();
    }
        
    private void refreshIfVisible() {
        if (topicListView != null && getUserVisibleHint()) {
            loadTopics(true);
        }
    }
    
    final void loadTopics(boolean refresh) {
        // The loading panel replaces the list only while nothing is shown yet, so refreshing a
        // filled list keeps it on screen.
        if (topics.size() == 0) {
            showStatus(LoadStatus.STATUS_LOADING);
        }
        
        // A refresh always asks for page 0; loading more asks for the page after those already
        // held.
        int pageIndex = 0;
        if (!refresh) {
            pageIndex = nextPageIndex();
        }
        
        TopicListRequest request = new TopicListRequest(activity,
                topicSource.getGroupId(), pageIndex, new HistoryTopicResponseListener(this, refresh),
                        new HistoryTopicErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
    
    private int nextPageIndex() {
        // count is a double so the division is not truncated: 20 topics give page 2, 25 give
        // ceil(2.5) = 3, and none give 0.
        final double count = topics.size();
        final int pageSize = 10;
        return (int) Math.ceil(count / pageSize);
    }

    final void ensureEmptyView() {
        // The empty view is inflated once and attached to the list, which then shows it whenever
        // the adapter has no items.
        if (topics.size() <= 0) {
            final ListView view = (ListView) topicListView.getRefreshableView();
            if (view.getEmptyView() == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.fragment_no_topic, topicListView, false);
                topicListView.setEmptyView(layout);
                TextView textView = (TextView) layout.findViewById(R.id.no_insurance_msg);
                textView.setText("当前没有消息");                
            }
        }
    }
    
    
    @Subscribe
    public void onEvent(LoginState state) {
        // Logging in reloads only while the tab is visible; logging out clears the adapter.
        if (AccountManager.getInstance().isLoggedIn()) {
            refreshIfVisible();
        } else {
            topicAdapter.clear();
        }
    }

    void showStatus(LoadStatus status) {
        // Each handled status leaves exactly one of the loading, content and no-network panels
        // visible.
        switch (status) {
        case STATUS_LOADING:
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            break;
        case STATUS_GOT_DATA:
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            break;
        case STATUS_NO_NETWORK:
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
