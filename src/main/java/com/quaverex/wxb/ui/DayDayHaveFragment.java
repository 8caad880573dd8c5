/*
 * Shows a list of topic groups under a header that holds an auto-scrolling text line and a banner
 * pager. It switches between loading, content and no-network containers. Each load sends two
 * requests on the shared Volley queue, a banner request and a page-1 group-list request. Both are
 * tagged with this fragment, so one cancel call stops them together, and their response and error
 * listeners are separate classes built with this fragment. Loads run when the view is created, on
 * every resume, and whenever EventBus reports that the network is connected again. The EventBus
 * and account listener registrations made in onCreateView are removed again in onDestroyView.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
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
import com.quaverex.wxb.adapter.TopicListAdapter;
import com.quaverex.wxb.api.GetGroupListRequest;
import com.quaverex.wxb.api.GetUserBenefitRequest;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.net.NetworkChangeEvent;
import com.quaverex.wxb.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 每天一有
 */

public class DayDayHaveFragment extends BaseFragment {
    private final String TAG = DayDayHaveFragment.class.getSimpleName();
    private ViewGroup noNetworkView;
    private ViewGroup loadingView;
    private ViewGroup contentView;
    private LinearLayout headerLayout;
    protected Context context;
    private RequestQueue requestQueue;
    private AccountManager dataNotifier;
    PullToRefreshListView refreshListView;
    TopicListAdapter topicListAdapter;

    /**
     * Backing list for topicListAdapter. updateData clears and refills this same object rather
     * than assigning a new list, so it stays the instance handed to the adapter at construction.
     */
    private ArrayList<TopicGroup> data = new ArrayList<TopicGroup>();
    AutoScrollTextView autoScrollTextView;
    private FrameLayout bannerLayout;
    ViewPager viewPage;
    private CirclePageIndicator circlePageIndicator;

    /**
     * These listener objects are created once per fragment instance so that the same references
     * can be passed to removeLoginListener and removeLogoutListener in onDestroyView.
     */
    private View.OnClickListener emptyViewClickListener = new DayDayHaveEmptyClickListener(this);
    private AccountListener showListener = new DayDayHaveCallback(this);
    private LogoutListener quitListener = new DayDayHaveActionListener(this);
    Button refreshButton;

    /**
     * Handler on the thread that creates the fragment. It only ever schedules the banner runnable
     * below, and onAction and stopAutoScroll clear that runnable by reference.
     */
    private Handler bannerHandler = new Handler();
    //自动滚动条广告
    private Runnable runnable = new BannerAutoScrollTask(this);

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The activity is cached here before bindView and loadData run, because both use it to
        // inflate views and build requests.
        context = getActivity();
        final View convertView = inflater.inflate(R.layout.fragment_three_layout,
                container, false);
        requestQueue = MyApplication.getRequestQueue();
        dataNotifier = AccountManager.getInstance();

        bindView(convertView);

        // The first load starts here; onResume calls loadData again, so the first time the
        // fragment is shown both calls send requests.
        loadData();


        // The EventBus registration here is paired with unregister in onDestroyView; the account
        // listeners added next are likewise removed there.
        bindListenerForNotification();
        dataNotifier.addLoginListener(showListener);
        dataNotifier.addLogoutListener(quitListener);
        return convertView;
    }

    private void bindView(final View convertView) {
        noNetworkView = (ViewGroup) convertView.findViewById(R.id.no_network_container);
        loadingView = (ViewGroup) convertView.findViewById(R.id.loading_container);
        contentView = (ViewGroup) convertView.findViewById(R.id.root_container);
        headerLayout = (LinearLayout) convertView.findViewById(R.id.layout_three);
        headerLayout.setOnClickListener(new DayDayHaveOpenClickListener(this));
        refreshListView = (PullToRefreshListView) convertView
                .findViewById(R.id.list_three_topic);
        noNetworkView.setOnClickListener(new DayDayHaveRefreshClickListener(this));
        // Pull-to-refresh gestures are turned off, so the refresh listener set below is attached
        // but this mode does not let a pull start a refresh.
        refreshListView.setMode(Mode.DISABLED);
        //vp textview
        ListView refreshableView = refreshListView.getRefreshableView();
        // The header is inflated with the inner ListView as parent but not attached (false), so
        // its layout params fit the list before addHeaderView adds it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_three_vp_tv,refreshableView,false);
        //textview自动滚动条
        autoScrollTextView = (AutoScrollTextView) headerView.findViewById(R.id.tv_autoscroll);
        // titles is a field initialised at declaration, so it is an empty, non-null list when this
        // runs.
        autoScrollTextView.setTextList(titles);
        //viewpage
        bannerLayout = (FrameLayout) headerView.findViewById(R.id.view_pager_layout);
        viewPage = (ViewPager) headerView.findViewById(R.id.view_pager);
        circlePageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.vp_three_indicator);
        circlePageIndicator.setCentered(false);
        refreshableView.addHeaderView(headerView);

        topicListAdapter = new TopicListAdapter(context, data);

        refreshListView.setAdapter(topicListAdapter);
        refreshListView.setOnScrollListener(new DayDayHaveScrollListener(this));
        refreshListView.setOnRefreshListener(new DayDayHaveRefreshListener(this));
        refreshButton = (Button) convertView.findViewById(R.id.btn_reload);
        refreshButton.setOnClickListener(new DayDayHaveScrollToTopListener(this));
        // The reload button starts hidden; its listener is attached anyway.
        refreshButton.setVisibility(View.GONE);
    }

    private void onAction() {
        // Auto-scroll is only scheduled when the pager has an adapter with at least one page;
        // otherwise any pending run is cancelled.
        if (viewPage.getAdapter() == null || viewPage.getAdapter().getCount() <= 0) {
            stopAutoScroll();
        } else {
            // Removing the pending callback before posting keeps at most one delayed run queued,
            // even when onAction is called repeatedly, for example on every resume.
            bannerHandler.removeCallbacks(runnable);
            bannerHandler.postDelayed(runnable, 5000);
        }
    }

    private void stopAutoScroll() {
        bannerHandler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        onAction();
        autoScrollTextView.startScroll();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both scrollers are stopped on pause and restarted in onResume, so no delayed banner run
        // stays queued while the fragment is not in the foreground.
        stopAutoScroll();
        autoScrollTextView.stopScroll();
    }

    @Override
    public void onDestroyView() {
        // Cancelling by this fragment as tag drops both requests sent by loadData, because each
        // was tagged with this before being queued.
        EventBus.getDefault().unregister(this);
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        if (dataNotifier != null) {
            dataNotifier.removeLoginListener(showListener);
            dataNotifier.removeLogoutListener(quitListener);
        }
        super.onDestroyView();
    }

    /**
     * Each handled status makes exactly one of the three containers visible and hides the other
     * two; any other status leaves visibility unchanged.
     */
    void showStatus(final LoadStatus status) {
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
            default:
                break;
        }
    }

    final void loadData() {
        // The loading screen is shown only while the adapter is empty. A reload with content
        // already present keeps the list visible while the new requests run.
        if (topicListAdapter.getCount() == 0) {
            showStatus(LoadStatus.STATUS_LOADING);
        } else {
            showStatus(LoadStatus.STATUS_GOT_DATA);
        }
        //广告
        GetUserBenefitRequest bannerRequest = new GetUserBenefitRequest(context,
                new DayDayHaveBannerListener(this),
                new DayDayHaveEmptyErrorListener(this)
        );
        bannerRequest.setTag(this);
        requestQueue.add(bannerRequest);

        //第1页每天一有数据
        GetGroupListRequest request = new GetGroupListRequest(context,
                1, new DayDayHaveListListener(this), new DayDayHaveErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }


    void updateData(final ArrayList<TopicGroup> responseData) {
        // Clearing first means the result replaces the old rows instead of being appended, so an
        // empty response leaves the list empty.
        data.clear();
        data.addAll(responseData);
        topicListAdapter.notifyDataSetChanged();
    }

    private void bindListenerForNotification() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(final NetworkChangeEvent event) {
        // Only a change to connected triggers a reload; a disconnect event does nothing here.
        if (event.getConnected()) {
            loadData();
        }
    }
    ArrayList<String> titles = new ArrayList<String>();


}
