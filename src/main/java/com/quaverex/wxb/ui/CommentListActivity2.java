/*
 * Shows an insurance item in three tabs (service notes, comments, past winners) inside a
 * NestedViewPager driven by a TabPageIndicator, with header buttons to write a comment or dial a
 * phone number. onCreate reads the item id and starting tab from the intent, fires two
 * SelectionListRequests, wires the pager to the tabs, then selects the starting tab in both the
 * indicator and the pager so the header title matches. Every request is tagged with the activity,
 * which lets onDestroy cancel whatever is still pending. A comment submitted from the header comes
 * back through onActivityResult and is passed on to the comment tab's fragment.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.SelectionListRequest;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.NestedViewPager;
import com.quaverex.wxb.view.TabPageIndicator;

public class CommentListActivity2 extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String TAG = CommentListActivity2.class
			.getSimpleName();
	private RequestQueue requestQueue;
	private NestedViewPager viewPager;

	/** 三个页签对应的页面 */
	final Fragment[] pageFragments = new Fragment[3];
	/**
	 * Titles are indexed by tab position and also fill the header title, so they must stay in the
	 * same order as pageClasses.
	 */
	final String[] pageTitles = { "服务须知", "评论", "往期中奖名单" };
	Class<?>[] pageClasses = new Class<?>[] { InsuranceDetailFragment.class,
			CommentListFragment.class, LotteryHistoryFragment.class };
	private TabPageIndicator tabIndicator;

	TextView titleView;
	ImageView submitCommentButton;
	ImageView dialButton;
	String insuranceId;
	String winnersListKey;
	int initialTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, hence ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_detail);

		requestQueue = MyApplication.getRequestQueue();
		titleView = (TextView) findViewById(R.id.activity_head_title);
		submitCommentButton = (ImageView) findViewById(R.id.activity_head_menu_menu1);
		dialButton = (ImageView) findViewById(R.id.activity_head_menu_menu2);

		insuranceId = getIntent().getStringExtra("extra_iid");
		// The default of 1 opens the comment tab; any value outside 0 to 2 would overrun
		// pageTitles below.
		initialTab = getIntent().getIntExtra("extra_winners_list", 1);

		loadComments();

		CommentListPagerAdapter pagerAdapter = new CommentListPagerAdapter(
				this, getSupportFragmentManager());
		viewPager = (NestedViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setCurrentItem(initialTab);
		viewPager.setCurrentItem(initialTab);
		titleView.setText(pageTitles[initialTab]);
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));

		submitCommentButton.setOnClickListener(this);
		dialButton.setOnClickListener(this);
	}

	private void loadComments() {
		// Both requests go to the same queue with the same flag, false for the first and true for
		// the second, and each has its own success and error listener.
		SelectionListRequest request = new SelectionListRequest(context, false,
				new CommentListTopicCountListener(this),
				new CommentListTabErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);

		SelectionListRequest request2 = new SelectionListRequest(context, true,
				new CommentListTopicCountRefreshListener(this),
				new CommentListTabErrorListener2(this));
		request2.setTag(this);
		requestQueue.add(request2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交评论
		case R.id.activity_head_menu_menu1:
			Intent submitCommentIntent = new Intent(context,
					SubmitCommentActivity.class);
			submitCommentIntent.putExtra("extra_iid", insuranceId);
			// Request code 1 is not checked on return; onActivityResult forwards any OK result
			// while the comment tab is showing.
			startActivityForResult(submitCommentIntent, 1);
			break;
		case R.id.activity_head_menu_menu2:
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ getString(R.string.building_master).replace("-", ""))));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 是否要刷新评论列表
		if (resultCode == Activity.RESULT_OK
				&& viewPager.getCurrentItem() == 1) {
			// Expects pageFragments[1] to already hold the comment tab's fragment; results that
			// arrive while another tab is showing are dropped.
			pageFragments[1]
					.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			// Cancels by the tag set in loadComments, so no listener fires after the activity is
			// gone.
			requestQueue.cancelAll(this);
		}
		super.onDestroy();
	}
}
