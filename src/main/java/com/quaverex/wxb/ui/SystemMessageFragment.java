/*
 * Lists the logged-in user's system messages in a pull-to-refresh list, 20 per request.
 * loadMessages(true) starts from 0; a false call uses nextPageIndex. Results go to
 * SystemMessageResponseListener together with the initialLoad flag, and errors go to
 * SystemMessageErrorListener. The list reloads when the tab becomes visible and on LoginState
 * events, and the adapter is cleared on logout. When logged out, loading just completes the
 * refresh and shows an empty-list view.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.ImageItemAdapter;
import com.quaverex.wxb.api.GetMessagesRequest;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.SystemMessage;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class SystemMessageFragment extends BaseTabFragment {

    private RequestQueue requestQueue;
    PullToRefreshListView listView;
    ArrayList<SystemMessage> messages = new ArrayList<>();
    ImageItemAdapter messageAdapter;

    public SystemMessageFragment() {
        super(R.layout.fragment_system_message);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        requestQueue = MyApplication.getRequestQueue();
        // Mode BOTH allows pulling from either end of the list. SystemMessageRefreshListener
        // receives both gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        messageAdapter = new ImageItemAdapter(activity, messages);

        listView.setAdapter(messageAdapter);
        listView.setOnRefreshListener(new SystemMessageRefreshListener(this));

        loadMessages(true);
        // BaseFragment registers in onActivityCreated, before this tab's content is inflated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the EventBus and cancels requests tagged with this fragment, so no
        // callbacks touch a destroyed view.
        EventBus.getDefault().unregister(this);
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view is inflated. onAction's null check on listView skips
        // loading in that case.
        onAction();
    }

    private void onAction() {
        if (listView != null && getUserVisibleHint()) {
            loadMessages(true);
        }
    }

    final void loadMessages(final boolean initialLoad) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            listView.onRefreshComplete();
            showEmptyView();
            return;
        }

        // An initial load passes 0. A later load passes the page count, e.g. 45 loaded messages
        // give ceil(45/20.0) = 3.
        int skip = initialLoad ? 0 : nextPageIndex();
        int limit = 20;
        GetMessagesRequest request = new GetMessagesRequest(activity, skip, limit,
                new SystemMessageResponseListener(this, initialLoad), new SystemMessageErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }

    private int nextPageIndex() {
        // Dividing by 20.0 keeps the fraction, so 40 messages give 2 and 41 give 3.
        return (int) Math.ceil(messages.size() / 20.0);
    }

    final void showEmptyView() {
        int messageCount = messages.size();
        // The empty view is added at most once, and only while no messages are loaded.
        if (messageCount > 0 || ((ListView) listView.getRefreshableView()).getEmptyView() != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.item_empty_view, listView, false);
        listView.setEmptyView(emptyView);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.text);
        emptyText.setText("当前没有消息");
    }

    @Subscribe
    public void onEvent(LoginState state) {
        // When logged in, reloads if the tab is visible; otherwise clears the shown messages.
        if (AccountManager.getInstance().isLoggedIn()) {
            onAction();
        } else {
            messageAdapter.clear();
        }
    }
}
