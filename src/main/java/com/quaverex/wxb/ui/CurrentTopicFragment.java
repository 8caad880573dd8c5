/*
 * Shows the host TopicActivity's current topic as a list header above a pull-to-refresh list of
 * recommended comments fetched with GetRecommendCommentsRequest. loadTopics either restarts from
 * the current time or pages on from the last loaded comment's update time, and showStatus switches
 * between loading, content and no-network panels. onAction resizes the enclosing NestedViewPager
 * when the list sits inside a ScrollView. Tapping the comment entry opens
 * SubmitTopicCommentActivity under the login request code, and a successful return reloads the
 * list and may show a reward dialog chosen by a stored first-time flag.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.CommentAdapter2;
import com.quaverex.wxb.api.GetRecommendCommentsRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.base.BaseTabFragment;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.NestedViewPager;

import java.util.ArrayList;

/** 最新话题选项卡 */
public class CurrentTopicFragment extends BaseTabFragment implements
		View.OnClickListener {

	RequestQueue requestQueue;
	PullToRefreshListView listView;
	CommentAdapter2 topicAdapter;

	/** 话题评论数据源 */
	ArrayList<Comment> topics = new ArrayList<Comment>();
	ArrayList<Comment> extraTopics = new ArrayList<Comment>();
	ListView innerListView;

	/** 话题列表的父容器中是否需要调整高度 */
	private boolean needsHeightAdjust = true;

	/** 当前话题 */
	TopicGroup topic;

	private ViewGroup noNetworkLayout;
	private ViewGroup loadingLayout2;
	private ViewGroup contentLayout;

	private LinearLayout commentEntryLayout;

	public CurrentTopicFragment() {
		super(R.layout.tab_current_topic);
	}

	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		requestQueue = MyApplication.getRequestQueue();
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_current_topic);
		// 评论快捷入口
		commentEntryLayout = (LinearLayout) view
				.findViewById(R.id.commnet_layout);
		commentEntryLayout.setOnClickListener(this);

		listView.setMode(Mode.BOTH);

		innerListView = (ListView) listView.getRefreshableView();

		noNetworkLayout = (ViewGroup) view.findViewById(R.id.layout_no_network);
		loadingLayout2 = (ViewGroup) view.findViewById(R.id.layout_loading_2);
		contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
		noNetworkLayout
				.setOnClickListener(new CurrentTopicRetryClickListener(this));

		View headerView = LayoutInflater.from(activity).inflate(
				R.layout.item_topic, innerListView, false);
		TextView topicTitleView = (TextView) headerView
				.findViewById(R.id.item_topic_title);
		TextView topicContentView = (TextView) headerView
				.findViewById(R.id.item_topic_content);

		// Requires the host to be a TopicActivity with its topic already set; otherwise the cast
		// or the getGroupCurTopic calls fail.
		topic = ((TopicActivity) getActivity()).topic;
		topicTitleView.setText(String.format("#%s", topic.getGroupCurTopic().getTopicName()));
		// The description is only written when present, so an empty one leaves the layout's
		// default text.
		if (!TextUtils.isEmpty(topic.getGroupCurTopic().getTopicDesc())) {
			topicContentView.setText(topic.getGroupCurTopic().getTopicDesc());
		}

		headerView.setOnClickListener(new CurrentTopicCommentClickListener(
				this));
		// The header is added before setAdapter below, the order older ListView versions require.
		innerListView.addHeaderView(headerView);
		innerListView.setSelection(0);
		topicAdapter = new CommentAdapter2(activity, topics, false);
		listView.setAdapter(topicAdapter);
		listView.setOnRefreshListener(new CurrentTopicRefreshListener(this));
		loadTopics(true);
	}

	/**
	 * 读取话题
	 * 
	 * @param refresh 是否从当前时间开始重新读取
	 */
	final void loadTopics(boolean refresh) {
		// Only an empty list shows the loading panel, so a refresh or page load over existing
		// comments keeps them visible.
		if (topics.size() == 0) {
			showStatus(LoadStatus.STATUS_LOADING);
		}
		String timestamp;
		if (refresh) {
			timestamp = Long.toString(System.currentTimeMillis());
		} else {
			// Paging on needs at least one loaded comment; with 20 comments the timestamp comes
			// from topics.get(19).
			timestamp = topics.get(topics.size() - 1).getUpdateTime();
		}
		String topicId = topic.getGroupCurTopic().getTopicId();
		// The request itself gets only the topic id; the refresh flag and timestamp travel with
		// the listener.
		GetRecommendCommentsRequest request = new GetRecommendCommentsRequest(
				activity, topicId, new CurrentTopicLoadListener(this, refresh,
						topicId, timestamp),
				new CurrentTopicFragmentErrorListener(this));
		// Tagged with the fragment so the queue can cancel it by this tag.
		request.setTag(this);
		requestQueue.add(request);
	}

	final void onAction() {
		// Runs only while the tab is visible, after the list exists, and while an adjustment may
		// still be needed.
		if (!needsHeightAdjust || listView == null || !getUserVisibleHint()) {
			return;
		}

		ScrollView scrollView = findScrollViewParent();
		if (scrollView == null) {
			// 高度不需要任何调整
			needsHeightAdjust = false;
			return;
		}

		NestedViewPager outerPager = findPagerParent();
		if (outerPager != null) {
			// 页签切换的主组件
			int defaultPagerHeight = outerPager.getOriginalHeight();
			if (topics.size() > 0) {
				// 可用高度为滚动视图高度减去吸顶视图高度
				View topView = scrollView.findViewWithTag("sticky");
				int scrollViewHeight = scrollView.getHeight();
				int topViewHeight = topView.getHeight();
				// With comments the height is the scroll view height minus the view tagged
				// "sticky", plus 200: a 1600 px scroll view with a 300 px sticky view gives 1500.
				// A view tagged "sticky" must exist inside the scroll view.
				defaultPagerHeight = scrollViewHeight - topViewHeight;

				ListView listView = (ListView) this.listView.getRefreshableView();
				// MeasureSpec 允许的最大尺寸
				int maxHeight = 16777215;
				int availableWidth = listView.getWidth();
				int widthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth,
						View.MeasureSpec.EXACTLY);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
						View.MeasureSpec.AT_MOST);
				listView.measure(widthSpec, heightSpec);
				listView.getMeasuredHeight();
				defaultPagerHeight = defaultPagerHeight + 200;
			}

			ViewGroup.LayoutParams params = outerPager.getLayoutParams();
			// needsHeightAdjust stays true after a resize, so each qualifying call recomputes and
			// reapplies the height.
			params.height = defaultPagerHeight;
			outerPager.setLayoutParams(params);
		}
	}

	private ScrollView findScrollViewParent() {
		// Walks up the ancestors and returns null when none is a ScrollView.
		ViewParent parent = listView.getParent();
		while (parent != null && !(parent instanceof ScrollView)) {
			parent = parent.getParent();
		}
		return (ScrollView) parent;
	}

	private NestedViewPager findPagerParent() {
		ViewParent parent = listView.getParent();
		while (parent != null && !(parent instanceof NestedViewPager)) {
			parent = parent.getParent();
		}
		return (NestedViewPager) parent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Only the login request code used in onClick triggers a reload and the reward check.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == AppConstants.requestCodeLogin) {
			loadTopics(true);
			// Mode 0 is MODE_PRIVATE.
			SharedPreferences preferences = getActivity()
					.getSharedPreferences("zxonline", 0);
			SharedPreferences.Editor editor = preferences.edit();
			// A missing redpack extra reads as 0 and shows no dialog.
			if (data.getFloatExtra("redpack", 0) > 0) {
				// The first reward shows RewardDialog; once notFirst is stored as true, later
				// rewards show CoinDialog.
				if (preferences.getBoolean("notFirst", false)) {
					// The amount is passed as text, so 2.5f becomes "2.5".
					CoinDialog coinDialog = new CoinDialog(activity, ""
							+ data.getFloatExtra("redpack", 0));
					coinDialog
							.setOnShowListener(new CurrentTopicDialogListener(
									this));
					coinDialog.show();
				} else {
					RewardDialog rewardDialog = new RewardDialog(activity,
							data.getFloatExtra("redpack", 0) + "");
					rewardDialog.show();
					ToastUtil.adjustDialog(activity, rewardDialog);
				}
				editor.putBoolean("notFirst", true);
				editor.commit();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commnet_layout:
			Intent intent = new Intent(activity, SubmitTopicCommentActivity.class);
			Bundle bundle = new Bundle();
			// The whole TopicGroup is passed under the key "topic_id".
			bundle.putParcelable("topic_id", topic);
			intent.putExtras(bundle);
			startActivityForResult(intent, AppConstants.requestCodeLogin);
			break;
		default:
			break;
		}

	}

	void showStatus(LoadStatus status) {
		// Returns quietly when called before onViewInflated has bound the panels.
		if (loadingLayout2 == null || contentLayout == null
				|| noNetworkLayout == null) {
			return;
		}
		switch (status) {
		// Exactly one of the three panels is visible in each handled state.
		case STATUS_LOADING:
			loadingLayout2.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			break;
		case STATUS_GOT_DATA:
			loadingLayout2.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			break;
		case STATUS_NO_NETWORK:
			loadingLayout2.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

}
