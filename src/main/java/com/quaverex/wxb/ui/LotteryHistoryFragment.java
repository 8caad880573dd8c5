/*
 * Shows paged lottery history for an item id, which it reads from the intent of the hosting
 * CommentListActivity2, in a pull-to-refresh list that can be pulled from both ends. loadData
 * queues a LotteryHistoryRequest, asking for page 0 on a refresh or the next page worked out from
 * the current item count. Each request is tagged with the fragment so that onDestroyView can
 * cancel it. Data reloads when the tab becomes visible and when an EventBus LoginState event
 * arrives while logged in. A logged-out user gets the empty view or a cleared adapter.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.LotteryListAdapter;
import com.quaverex.wxb.api.LotteryHistoryRequest;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.LotteryInfo;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class LotteryHistoryFragment extends BaseTabFragment {

    private RequestQueue requestQueue;
    PullToRefreshListView listView;
    LotteryListAdapter adapter;
    /**
     * The same list object is handed to the adapter; getNextPage and showEmptyView read its size.
     */
    ArrayList<LotteryInfo> items=new ArrayList<LotteryInfo>();
    private String iid;

    public LotteryHistoryFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        listView=(PullToRefreshListView) view.findViewById(R.id.get_vote_listview);
        // The cast means this fragment only works inside a CommentListActivity2; any other host
        // throws ClassCastException here.
        iid=((CommentListActivity2)getActivity()).getIntent().getStringExtra("extra_iid");
        requestQueue = MyApplication.getRequestQueue();

        // BOTH enables pulling down from the top and pulling up from the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new LotteryListAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new LotteryRefreshListener(this));
        loadData(true);

        // BaseFragment registers in onActivityCreated, before this tab's content is inflated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if(requestQueue!=null){
            requestQueue.cancelAll(this);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onViewInflated, when listView is still null; onAction guards that case.
        onAction();
    }

    private void onAction() {
        // Loads only after the view exists and while the tab is visible to the user.
        if(listView!=null && getUserVisibleHint()) {
            loadData(true);
        }
    }

    final void loadData(boolean refresh){

        // When logged out, no request is sent: the refresh spinner is stopped and the empty view
        // is shown.
        if(!AccountManager.getInstance().isLoggedIn()){
            listView.onRefreshComplete();
            showEmptyView();
            return;
        }

        int pageIndex = 0;
        if(!refresh){
            pageIndex = getNextPage();
        }

        LotteryListListener listener = new LotteryListListener(this, refresh);
        LotteryErrorListener errorListener = new LotteryErrorListener(this);
        LotteryHistoryRequest pRequest = new LotteryHistoryRequest(
                activity, iid, pageIndex, listener, errorListener);
        pRequest.setTag(this);
        requestQueue.add(pRequest);

    }

    private int getNextPage(){
        int pageSize = 20;
        // Assumes pages of 20 and rounds up. For example, 40 items give page 2, 45 items give
        // ceil(2.25) = 3, and an empty list gives 0.
        int pageIndex = (int)Math.ceil(items.size()/(double)pageSize);
        return pageIndex;
    }

    final void showEmptyView(){
        // Acts only when the list has no items. It returns early if an empty view is already
        // attached, so the layout is never inflated twice.
        if(items.size()<=0){
            ListView other=(ListView) listView.getRefreshableView();
            if(other.getEmptyView()!=null){
                return;
            }
            LayoutInflater inflater = 
                    (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated against the list for its layout parameters but is not
            // attached to it; setEmptyView attaches it.
            View emptyView = inflater.inflate(R.layout.content_empty, listView, false);
            listView.setEmptyView(emptyView);
        }
    }

    @Subscribe
    public void onEvent(LoginState state){
        // When logged in this reloads if the tab is visible; on logout it clears the adapter so
        // the previous user's rows disappear.
        if(AccountManager.getInstance().isLoggedIn()) {
            onAction();
        } else {
            adapter.clear();
        }
    }

}
