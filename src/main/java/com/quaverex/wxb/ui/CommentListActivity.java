/*
 * One plan's comments in a standalone screen. The comments list holds the pinned comments first,
 * then the regular ones, newest first. The size of firstPageComments is the index where the
 * regular ones begin. Both list and pinned requests are tagged with the activity. Sending needs
 * text and a login; if the login has to be done first, the login result sends the text again.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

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
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.CommentEditText;

import java.util.ArrayList;

/**
 * The comments of one plan ("extra_iid") on a screen of their own: pinned comments first, then
 * the others, newest first, with a reply box. A tapped comment becomes the one replied to.
 */
public class CommentListActivity extends BaseActivity implements FeedItemListener, View.OnClickListener {

	private RequestQueue requestQueue;
	private String iid;
	/**
	 * Despite its name, this is the pull-to-refresh list itself.
	 */
	PullToRefreshListView loadingLayout;
	private View loadingView, noNetworkView;
	/**
	 * Shared with the adapter, and filled in place by the response listeners.
	 */
	ArrayList<Comment2> comments = new ArrayList<Comment2>();
	/**
	 * The pinned comments. It stays null until they arrive, and null counts as zero pinned.
	 */
	ArrayList<Comment2> firstPageComments;
	/**
	 * While this is false, every load also asks for the pinned comments again.
	 */
	boolean firstPageLoaded;
	FeedAdapter commentAdapter;
	CommentEditText commentEdit;
	/** The comment being replied to; null while the box writes a new comment. */
	Comment2 commentInputPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		((TextView) findViewById(R.id.title)).setText("评论");
		// The plan id that every request below is sent for.
		iid = getIntent().getStringExtra("extra_iid");
		requestQueue = MyApplication.getRequestQueue();
		loadingLayout = (PullToRefreshListView) findViewById(R.id.comment_list);
		loadingView = findViewById(R.id.loading_layout);
		noNetworkView = findViewById(R.id.no_network);
		commentEdit = (CommentEditText) findViewById(R.id.comment_input);
		loadingLayout.setMode(PullToRefreshBase.Mode.BOTH);
		commentAdapter = new FeedAdapter(context, comments);
		commentAdapter.setListener(this);
		loadingLayout.setAdapter(commentAdapter);
		loadingLayout.setOnRefreshListener(new CommentListRefreshListener(this));
		noNetworkView.setOnClickListener(new CommentListClickListener(this));
		findViewById(R.id.text_send_bt).setOnClickListener(this);
		commentEdit.setOnKeyPreImeListener(new CommentListBackKeyListener(this));
		// The list is empty at this point, so the first load always runs.
		loadDataIfNeed(false);
	}

	@Override
	protected void onDestroy() {
		// Hides any submit progress before the requests are cancelled.
		hideLoading();
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	/** Loads when forced or while nothing is listed yet. */
	final void loadDataIfNeed(boolean force) {
		if (force || comments.isEmpty()) {
			// Shows the loading view in place of the list and the no-network view.
			showNoData(LoadStatus.STATUS_LOADING);
			loadComments(true);
		}
	}

	/**
	 * With comments shown, refresh asks for those newer than the newest one and the next page for
	 * those older than the oldest; an empty list asks for the latest page.
	 */
	final void loadComments(boolean refresh) {
		if (!firstPageLoaded) {
			// No error listener is given, so a failed pinned request leaves nothing on screen.
			GetTopCommentsRequest top = new GetTopCommentsRequest(context, iid,
					new CommentListFirstPageListener(this), null);
			top.setTag(this);
			requestQueue.add(top);
		}
		int pinned = firstPageComments == null ? 0 : firstPageComments.size();
		// The list counts as empty when it holds nothing beyond the pinned comments.
		boolean empty = comments.size() <= pinned;
		// On an empty list, the time is now in seconds plus one, so comments from the current
		// second are included; for example, 1000.7 s becomes 1001. A refresh takes the first
		// regular comment, which is the newest; a next-page load takes the last comment, which is
		// the oldest.
		long timestamp = empty ? System.currentTimeMillis() / 1000 + 1
				: comments.get(refresh ? pinned : comments.size() - 1).getCreateTime();
		// Pages hold 20 comments. The flag for asking for newer comments is set only for a refresh
		// of a non-empty list, and the listener gets the same flag so it knows where to put the
		// results.
		CommentListRequest request = new CommentListRequest(context, iid, timestamp, 20, refresh && !empty,
				new CommentListMoreListener(this, refresh && !empty), new CommentListErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}

	final void showNoData(LoadStatus status) {
		// Only the view matching the status is shown; any other status hides all three.
		loadingView.setVisibility(status == LoadStatus.STATUS_LOADING ? View.VISIBLE : View.GONE);
		noNetworkView.setVisibility(status == LoadStatus.STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
		loadingLayout.setVisibility(status == LoadStatus.STATUS_GOT_DATA ? View.VISIBLE : View.GONE);
	}

	final void hideCommentInput() {
		// Clearing the target turns the next send back into a new comment instead of a reply.
		commentInputPanel = null;
		commentEdit.setText(null);
		commentEdit.setHint("写评论");
	}

	@Override
	public void onItemClick(Comment2 item) {
		// Every later send replies to this comment until hideCommentInput clears it.
		commentInputPanel = item;
		commentEdit.setHint("回复 " + item.getNickname());
		KeyboardUtil.showKeyboard(context, commentEdit);
	}

	@Override
	public void onClick(View view) {
		// The text is trimmed, so a box holding only spaces counts as empty.
		String content = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(context, "请输入评论内容");
			return;
		}
		if (!AccountManager.getInstance().isLoggedIn()) {
			// Code 2 lets onActivityResult send again; the typed text stays in the box meanwhile.
			IntentNavigator.startLoginForResult(context, null, 2);
			return;
		}
		KeyboardUtil.hideKeyboard(context, commentEdit);
		showLoading();
		CommentSubmitRequest request = new CommentSubmitRequest(context, iid,
				commentInputPanel == null ? null : commentInputPanel.getCmtId(), content, null,
				new CommentSubmitListener(this), new CommentSubmitErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}

	/** After the login asked for by onClick, the typed comment is sent. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			// Goes through onClick again, so the text and login checks run a second time.
			onClick(findViewById(R.id.text_send_bt));
		}
	}
}
