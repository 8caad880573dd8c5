/*
 * Shows a topic's past comments in a pull-to-refresh list, headed by the topic name and fetched
 * through GetRecommendCommentsRequest. onCreate wires the views and listeners, then calls
 * loadTopics(true). HistoryLoadListener receives each response along with the reset flag and a
 * cursor time, and HistoryErrorListener receives failures. showStatus switches among the loading,
 * content and no-network panels. Each request is tagged with the activity, so onDestroy can cancel
 * any that are still queued.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.CommentAdapter2;
import com.quaverex.wxb.api.GetRecommendCommentsRequest;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.ui.base.BaseActivity;

import java.util.ArrayList;

public class TopicDetailOfHistoryActivity extends BaseActivity {

    RequestQueue requestQueue; private TextView headerTitle;
    PullToRefreshListView pullRefreshList; private LinearLayout postBar;
    ListView listView; private View headerView; String topicId, topicName;
    /**
     * topics is handed to the adapter itself, so load listeners must change this same list in
     * place rather than replace it.
     */
    ArrayList<Comment> topics = new ArrayList<Comment>(),
            cachedTopics = new ArrayList<Comment>(); private boolean pendingLogin;
    CommentAdapter2 adapter; private ViewGroup loadingView, contentView, noNetworkView;
    private AccountManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState);
        Intent intent = getIntent(); topicName = intent.getStringExtra("topic_name"); topicId = intent.getStringExtra("topic_id");
        setContentView(R.layout.activity_history_topic_detail); requestQueue = MyApplication.getRequestQueue(); sessionManager = AccountManager.getInstance();
        noNetworkView = (ViewGroup) findViewById(R.id.no_network); loadingView = (ViewGroup) findViewById(R.id.loading_layout); contentView = (ViewGroup) findViewById(R.id.content_layout);
        noNetworkView.setOnClickListener(new HistoryRefreshClickListener(this)); pullRefreshList = (PullToRefreshListView) findViewById(R.id.comment_list); postBar = (LinearLayout) findViewById(R.id.love_bar);
        // Mode.BOTH allows pull-down refresh and pull-up loading. getRefreshableView returns the
        // inner ListView so a header can be attached to it.
        postBar.setOnClickListener(new HistoryCommentClickListener(this)); pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH); listView = (ListView) pullRefreshList.getRefreshableView();
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_topic_history_header, listView, false); headerTitle = (TextView) headerView.findViewById(R.id.topic_title);
        headerTitle.setText(String.format("#%s", topicName));
        // The header is added before the adapter is set, which older Android ListView versions
        // require. The adapter shares the live topics list.
        listView.addHeaderView(headerView); adapter = new CommentAdapter2 (context, topics, false); pullRefreshList.setAdapter(adapter);
        pullRefreshList.setOnRefreshListener(new HistoryPullRefreshListener(this)); loadTopics(true);
    }

    @Override
    protected void onDestroy() { requestQueue.cancelAll(this); super.onDestroy(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 returning OK reloads the list from the newest entries.
        if (resultCode == RESULT_OK && requestCode == 7) loadTopics(true);
        if (requestCode == 2) { if (resultCode == RESULT_OK && pendingLogin); pendingLogin = false; }
    }

    void showStatus(LoadStatus status) {
        // Each state shows exactly one of the three panels. Any other LoadStatus value leaves
        // visibility unchanged.
        switch (status) {
            case STATUS_LOADING: loadingView.setVisibility(View.VISIBLE); contentView.setVisibility(View.GONE); noNetworkView.setVisibility(View.GONE); break;
            case STATUS_GOT_DATA: loadingView.setVisibility(View.GONE); contentView.setVisibility(View.VISIBLE); noNetworkView.setVisibility(View.GONE); break;
            case STATUS_NO_NETWORK: loadingView.setVisibility(View.GONE); contentView.setVisibility(View.GONE); noNetworkView.setVisibility(View.VISIBLE); break;
        }
    }

    void loadTopics(boolean reset) {
        // The loading panel replaces the list only when nothing is shown yet, so a refresh keeps
        // existing rows visible. A reset uses the current time in milliseconds as lastTime.
        // Otherwise lastTime is the update time of the last loaded row, which needs topics to be
        // non-empty. lastTime goes to HistoryLoadListener, not into the request.
        if (topics.size() == 0) showStatus(LoadStatus.STATUS_LOADING); String lastTime = reset == true ? Long.toString(System.currentTimeMillis())
                : topics.get(topics.size() - 1).getUpdateTime();
        GetRecommendCommentsRequest request = new GetRecommendCommentsRequest(context, topicId, new HistoryLoadListener(this, reset, lastTime), new HistoryErrorListener(this));
        // The tag lets onDestroy's cancelAll(this) drop the request if the screen closes first.
        request.setTag(this); requestQueue.add(request);
    }
}
