/*
 * The comments tab of a host screen. Its data flow matches CommentListActivity, but it lives
 * inside a tab fragment. The plan id is read from the host activity's intent. It loads every time
 * its view is created. Requests are cancelled when the view goes, not when the fragment goes. Send
 * clicks that are not from the send button go to the base class.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.FeedAdapter;
import com.quaverex.wxb.adapter.FeedItemListener;
import com.quaverex.wxb.api.CommentListRequest;
import com.quaverex.wxb.api.CommentSubmitRequest;
import com.quaverex.wxb.api.GetTopCommentsRequest;
import com.quaverex.wxb.config.Comment2;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.ui.base.BaseTabFragment;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.CommentEditText;

import java.util.ArrayList;

/**
 * The comments tab of CommentListActivity2: the plan's pinned comments first, then the others,
 * newest first, with a reply box. A tapped comment becomes the one replied to.
 */
public class CommentListFragment extends BaseTabFragment implements FeedItemListener, View.OnClickListener {

	private RequestQueue requestQueue;
	private String iid;
	PullToRefreshListView loadingLayout;
	private View loadingView, noNetworkView;
	ArrayList<Comment2> comments = new ArrayList<Comment2>();
	ArrayList<Comment2> firstPageComments;
	boolean firstPageLoaded;
	FeedAdapter commentAdapter;
	CommentEditText commentEdit;
	/** The comment being replied to; null while the box writes a new comment. */
	Comment2 commentInputPanel;

	public CommentListFragment() {
		// The layout is handed to the base class, which inflates it and then calls onViewInflated.
		super(R.layout.fragment_comment);
	}

	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		// The plan id is read from the host activity's intent, not from fragment arguments.
		iid = getActivity().getIntent().getStringExtra("extra_iid");
		requestQueue = MyApplication.getRequestQueue();
		loadingLayout = (PullToRefreshListView) view.findViewById(R.id.comment_list);
		loadingView = view.findViewById(R.id.loading_layout);
		noNetworkView = view.findViewById(R.id.no_network);
		commentEdit = (CommentEditText) view.findViewById(R.id.comment_input);
		loadingLayout.setMode(PullToRefreshBase.Mode.BOTH);
		commentAdapter = new FeedAdapter(context, comments);
		commentAdapter.setListener(this);
		loadingLayout.setAdapter(commentAdapter);
		loadingLayout.setOnRefreshListener(new CommentListFragmentRefreshListener(this));
		noNetworkView.setOnClickListener(new CommentListFragmentRetryClickListener(this));
		view.findViewById(R.id.text_send_bt).setOnClickListener(this);
		commentEdit.setOnKeyPreImeListener(new CommentListFragmentBackKeyListener(this));
		// Unlike the activity, it loads without checking for an empty list, so every new view
		// starts a fresh first page.
		showNoData(LoadStatus.STATUS_LOADING);
		loadComments(true);
	}

	@Override
	public void onDestroyView() {
		// requestQueue is set only in onViewInflated; the check covers a view destroyed before
		// that ran.
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroyView();
	}

	/**
	 * With comments shown, refresh asks for those newer than the newest one and the next page for
	 * those older than the oldest; an empty list asks for the latest page.
	 */
	final void loadComments(boolean refresh) {
		if (!firstPageLoaded) {
			// Failures of the pinned request go unreported because no error listener is given.
			GetTopCommentsRequest top = new GetTopCommentsRequest(context, iid,
					new CommentListFragmentFirstPageListener(this), null);
			top.setTag(this);
			requestQueue.add(top);
		}
		int pinned = firstPageComments == null ? 0 : firstPageComments.size();
		// Nothing beyond the pinned comments means the list counts as empty.
		boolean empty = comments.size() <= pinned;
		// For an empty list, the time is now in seconds plus one; for example, 1000.7 s becomes
		// 1001. A refresh uses the newest regular comment, at index pinned, and a next-page load
		// uses the oldest.
		long timestamp = empty ? System.currentTimeMillis() / 1000 + 1
				: comments.get(refresh ? pinned : comments.size() - 1).getCreateTime();
		// Pages hold 20 comments, and the newer-than flag is true only for a refresh of a
		// non-empty list.
		CommentListRequest request = new CommentListRequest(context, iid, timestamp, 20, refresh && !empty,
				new CommentListFragmentMoreListener(this, refresh && !empty),
				new CommentListFragmentErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}

	final void showNoData(LoadStatus status) {
		// Exactly one view shows for the three known statuses; any other status hides them all.
		loadingView.setVisibility(status == LoadStatus.STATUS_LOADING ? View.VISIBLE : View.GONE);
		noNetworkView.setVisibility(status == LoadStatus.STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
		loadingLayout.setVisibility(status == LoadStatus.STATUS_GOT_DATA ? View.VISIBLE : View.GONE);
	}

	final void hideCommentInput() {
		// Turns the box back to writing a new comment.
		commentInputPanel = null;
		commentEdit.setText(null);
		commentEdit.setHint("写评论");
	}

	@Override
	public void onItemClick(Comment2 item) {
		commentInputPanel = item;
		commentEdit.setHint("回复 " + item.getNickname());
		KeyboardUtil.showKeyboard(context, commentEdit);
	}

	@Override
	public void onClick(View view) {
		// Only the send button is handled here; other views fall through to the base class's
		// onClick.
		if (view.getId() != R.id.text_send_bt) {
			super.onClick(view);
			return;
		}
		String content = commentEdit.getText().toString().trim();
		// Trimmed first, so text made only of whitespace is rejected.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(context, "请输入评论内容");
			return;
		}
		if (!AccountManager.getInstance().isLoggedIn()) {
			// Code 2 brings the login result back to onActivityResult, which retries the send.
			IntentNavigator.startLoginForResult(context, null, 2);
			return;
		}
		// No loading view is shown during submission here, unlike the activity.
		KeyboardUtil.hideKeyboard(context, commentEdit);
		CommentSubmitRequest request = new CommentSubmitRequest(context, iid,
				commentInputPanel == null ? null : commentInputPanel.getCmtId(), content, null,
				new CommentListFragmentSubmitListener(this), new CommentListFragmentSubmitErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}

	/**
	 * A comment written in SubmitCommentActivity shows after a reload; after the login asked for
	 * by onClick, the typed one is sent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			// Needs the view to exist, since the button is found through getView().
			onClick(getView().findViewById(R.id.text_send_bt));
		} else if (resultCode == Activity.RESULT_OK && loadingLayout != null) {
			loadComments(true);
		}
	}
}
