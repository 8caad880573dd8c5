/*
 * Shows a list of insurance products with a banner pager as the list header, fetching the list
 * over a Volley queue and switching between loading, content and no-network panels. onCreateView
 * wires the views and listeners, starts the first load, and registers with EventBus and the
 * account manager. onDestroyView undoes each registration and cancels requests tagged with this
 * fragment. A Handler schedules banner auto-scroll while the fragment is resumed and posts a
 * banner refresh on resume. Helper listener classes receive the fragment and call back into its
 * package-private methods such as loadData, setData and updateStatus.
 */
package com.quaverex.wxb.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.account.LogoutListener;
import com.quaverex.wxb.adapter.InsuranceListAdapter;
import com.quaverex.wxb.api.SelectionListRequest;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.net.NetworkChangeEvent;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.view.WrapContentImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 保险列表页面
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FreeInsuranceFragment extends BaseFragment {
	private final String TAG = FreeInsuranceFragment.class.getSimpleName();
	
	// 主要变量
	RequestQueue requestQueue;
	// 上下文环境
	protected Context activity;
	// 无网络显示的View
	private ViewGroup noNetworkView;
	
	// 加载界面
	private ViewGroup loadingView;
	// 内容
	private ViewGroup contentView;

	private LinearLayout headerLayout;
	
	// banner
	private FrameLayout bannerFrame;
	ViewPager bannerPager;
	private CirclePageIndicator bannerIndicator;
	
	// 列表相关
	PullToRefreshListView pullToRefreshList;
	InsuranceListAdapter listAdapter;
	/**
	 * The same list instance is given to the adapter and never replaced; setData refills it in
	 * place.
	 */
	ArrayList<InsuranceProduct> dataList = new ArrayList<InsuranceProduct>();
	private AccountManager insuranceManager;
	Button retryButton;
	
	/**
	 * Kept in fields so the exact instances registered in onCreateView can be removed in
	 * onDestroyView.
	 */
	private AccountListener dataListener = new FreeInsuranceUpdateListener(this);
	private LogoutListener eventListener = new FreeInsuranceRetryListener(this);
	
	// 自动滚动
	private Handler handler = new Handler();
	private Runnable autoScrollTask = new BannerAutoScrollTask2(this);
	private Runnable refreshBannersTask = new FreeInsuranceLoadTask(this);

	@SuppressLint("InflateParams")
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		final View view = inflater.inflate(R.layout.fragment_hot_list,
				container, false);
		requestQueue = MyApplication.getRequestQueue();
		insuranceManager = AccountManager.getInstance();

		// 初始化主要控件
		noNetworkView = (ViewGroup) view.findViewById(R.id.fragment_error);
		loadingView = (ViewGroup) view.findViewById(R.id.include_loading);
		contentView = (ViewGroup) view.findViewById(R.id.fragment_content);

		headerLayout = (LinearLayout) view.findViewById(R.id.header_tv);
		headerLayout.setOnClickListener(new FreeInsuranceClickListener(this));
		pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.list);

		// 无网络时的View
		noNetworkView.setOnClickListener(new FreeInsuranceRefreshClickListener(this));
		// 禁用下拉刷新
		pullToRefreshList.setMode(Mode.DISABLED);
		ListView list = pullToRefreshList.getRefreshableView();
		
		// Inflated with the list as parent only for its layout params; addHeaderView below
		// attaches it.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.header_banner, list, false);
		bannerFrame = (FrameLayout) headerView.findViewById(R.id.frame_slide);
		bannerPager = (ViewPager) headerView.findViewById(R.id.banner_slide);
		bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.pageindicator);
		bannerIndicator.setCentered(false);
		// The header and footer are added before setAdapter, because older ListView versions
		// reject headers added after an adapter is set.
		list.addHeaderView(headerView);
		
		WrapContentImageView footerView = new WrapContentImageView(activity);
		footerView.setImageResource(R.drawable.shop_iocrnc);
		list.addFooterView(footerView);
		
		listAdapter = new InsuranceListAdapter(activity, dataList);
		pullToRefreshList.setAdapter(listAdapter);
		pullToRefreshList.setOnScrollListener(new ScrollToTopScrollListener(this));

		pullToRefreshList
				.setOnRefreshListener(new FreeInsurancePullRefreshListener(this));
		
		retryButton = (Button) view.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(new ScrollToTopListener(this));
		retryButton.setVisibility(View.GONE);

		// Loading starts before the EventBus and account registrations, so no network event can
		// arrive before the first request is queued.
		loadData();

		EventBus.getDefault().register(this);
		insuranceManager.addLoginListener(dataListener);
		insuranceManager.addLogoutListener(eventListener);
		return view;
	}
	
	private void onAction() {
		// Restarts the 5000 ms auto-scroll only when the banner pager has at least one page.
		// Removing first keeps a single pending run, and a missing or empty adapter stops
		// scrolling.
		if ((bannerPager.getAdapter() != null) && (bannerPager.getAdapter().getCount() > 0)) {
			handler.removeCallbacks(autoScrollTask);
			handler.postDelayed(autoScrollTask, 5000);
		} else {
			stopBannerScroll();
		}
	}

	private void stopBannerScroll() {
		handler.removeCallbacks(autoScrollTask);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reschedules auto-scroll, which onPause cancels, and queues a banner refresh.
		onAction();
		refreshBanners();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		stopBannerScroll();
	}
	
	final void refreshBanners() {
		// Removing before posting collapses repeated calls into one pending run; the 0 ms delay
		// runs it on a later pass of the message loop, not inline.
		handler.removeCallbacks(refreshBannersTask);
		handler.postDelayed(refreshBannersTask, 0);
	}

	@Override
	public void onDestroyView() {
		// Cancels the pending refresh; onPause, which comes before this call, already removed the
		// auto-scroll task.
		handler.removeCallbacks(refreshBannersTask);
		
		EventBus.getDefault().unregister(this);
		if (requestQueue != null) {
			// Matches the tag set in loadData, so only this fragment's requests are cancelled.
			requestQueue.cancelAll(this);
		}
		if (insuranceManager != null) {
			insuranceManager.removeLoginListener(dataListener);
			insuranceManager.removeLogoutListener(eventListener);
		}
		super.onDestroyView();
	}
	
	void updateStatus(LoadStatus status) {
		// Exactly one panel is shown for each listed status. Any other LoadStatus value leaves
		// visibility unchanged, and a null status throws on the switch.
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
	
	final void loadData() {
		// An empty adapter shows the loading panel; with items already listed, the content stays
		// visible while the request refreshes it.
		if (listAdapter.getCount() == 0) {
			updateStatus(LoadStatus.STATUS_LOADING);
		} else {
			updateStatus(LoadStatus.STATUS_GOT_DATA);
		}

		SelectionListRequest request = new SelectionListRequest(activity, true,
				new FreeInsuranceListSuccessListener(this), new FreeInsuranceListErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}
	
	void setData(ArrayList<InsuranceProduct> data) {
		// Clearing and then adding keeps the adapter's list reference; notifyDataSetChanged makes
		// the list redraw the new rows.
		dataList.clear();
		dataList.addAll(data);
		listAdapter.notifyDataSetChanged();
	}
	
	@Subscribe
	public void onEvent(NetworkChangeEvent event) {
		// Only a reconnect triggers a reload; losing the connection leaves the current panel as it
		// is.
		if (event.getConnected()) {
			loadData();
		}
	}
}
