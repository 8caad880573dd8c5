/*
 * Loads the user's comments of the hosting topic's group ten at a time into a pull-to-refresh list
 * backed by the shared comments list. loadComments sends a tagged request whose listeners fill the
 * list and switch the layouts through showStatus. Pulls, the no-network layout and adapter actions
 * all come back to loadComments. A login result reloads the first page and may show a red-packet
 * dialog. Requests carry the fragment as their tag so onDestroyView can drop them.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.quaverex.wxb.adapter.Callback;
import com.quaverex.wxb.adapter.CommentAdapter2;
import com.quaverex.wxb.api.TopicCommentsRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import java.util.ArrayList;

/** 我的评论选项卡: the user's own comments in the topic group of the hosting TopicActivity. */
public class MyTopicCommentFragment extends BaseTabFragment implements Callback {

	private static final int PAGE_COUNT = 10;

	PullToRefreshListView listView;
	CommentAdapter2 adapter;
	/**
	 * The adapter holds this same list, so the load listeners change it in place, and its size
	 * drives both paging and the status.
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	private RequestQueue requestQueue;
	private ViewGroup noNetworkLayout, loadingLayout, contentLayout;

	public MyTopicCommentFragment() {
		super(R.layout.tab_my_topic_comment);
	}

	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		requestQueue = MyApplication.getRequestQueue();
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_my_comment);
		noNetworkLayout = (ViewGroup) view.findViewById(R.id.layout_no_network);
		loadingLayout = (ViewGroup) view.findViewById(R.id.layout_loading_2);
		contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
		noNetworkLayout.setOnClickListener(new TopicCommentRefreshClickListener(this));
		listView.setMode(Mode.BOTH);
		// The user's own comments: the option icon deletes, and a delete reloads the list.
		adapter = new CommentAdapter2(activity, comments, true);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new TopicCommentRefreshListener(this));
		// The first page loads as soon as the view exists; with no rows yet this shows the loading
		// layout.
		loadComments(true);
	}

	@Override
	public void onDestroyView() {
		// Null when the view was never inflated, in which case no request was sent.
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroyView();
	}

	/** A comment posted with a red packet: the first one shows RewardDialog, later ones CoinDialog, as in CurrentTopicFragment. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.requestCodeLogin) {
			loadComments(true);
			SharedPreferences preferences = activity.getSharedPreferences("zxonline", 0);
			// A red packet of 0.5 shows a dialog with the text "0.5"; 0 or a missing extra shows
			// none.
			if (data.getFloatExtra("redpack", 0) > 0) {
				Dialog dialog;
				if (preferences.getBoolean("notFirst", false)) {
					dialog = new CoinDialog(activity, "" + data.getFloatExtra("redpack", 0));
					dialog.setOnShowListener(new MyTopicCommentDialogShowListener(this));
				} else {
					dialog = new RewardDialog(activity, data.getFloatExtra("redpack", 0) + "");
					dialog.setOnShowListener(new MyTopicCommentDialogAutoDismissListener(this));
				}
				dialog.show();
				preferences.edit().putBoolean("notFirst", true).commit();
			}
		}
	}

	@Override
	public void onAction() {
		loadComments(true);
	}

	/** @param refresh true reloads the first page, false appends the next one */
	final void loadComments(boolean refresh) {
		// Only an empty list switches to the loading layout; a refresh over existing rows keeps
		// them visible.
		if (comments.size() == 0) {
			showStatus(LoadStatus.STATUS_LOADING);
		}
		// Rounds the loaded count up to whole pages of ten: 20 comments ask for page 2, an empty
		// list for page 0.
		int pn = refresh ? 0 : (comments.size() + PAGE_COUNT - 1) / PAGE_COUNT;
		// getActivity must be a TopicActivity whose topic is set, or the cast or the call fails.
		TopicCommentsRequest request = new TopicCommentsRequest(activity,
				((TopicActivity) getActivity()).topic.getGroupId(), pn, PAGE_COUNT,
				new TopicCommentLoadListener(this, refresh), new MyTopicCommentErrorListener(this));
		// The tag lets onDestroyView cancel this request with cancelAll.
		request.setTag(this);
		requestQueue.add(request);
	}

	final void showEmptyView() {
		ListView list = listView.getRefreshableView();
		// The empty view is inflated once; later calls find it set and do nothing.
		if (comments.size() == 0 && list.getEmptyView() == null) {
			View layout = LayoutInflater.from(activity).inflate(R.layout.fragment_no_topic, listView, false);
			((TextView) layout.findViewById(R.id.no_insurance_msg)).setText("您还没有发表过评论");
			listView.setEmptyView(layout);
		}
	}

	void showStatus(LoadStatus status) {
		// Exactly one of the three layouts shows for these statuses; any other status hides all
		// three.
		loadingLayout.setVisibility(status == LoadStatus.STATUS_LOADING ? View.VISIBLE : View.GONE);
		contentLayout.setVisibility(status == LoadStatus.STATUS_GOT_DATA ? View.VISIBLE : View.GONE);
		noNetworkLayout.setVisibility(status == LoadStatus.STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
	}
}
