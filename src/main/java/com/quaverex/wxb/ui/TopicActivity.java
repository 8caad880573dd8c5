/*
 * Shows a topic group's header (cover, name, participant and comment counts) above a three-tab
 * ViewPager. The group comes from the "topicinfo" extra. When present, its cover is loaded and a
 * GetGroupInfoRequest tagged with this activity is sent, with responses going to
 * TopicResponseListener and TopicErrorListener. Tabs come from TopicPagerAdapter and are bound to
 * a TabPageIndicator. Separate listeners handle taps on tabLayout and the back arrow. Successful
 * login results are forwarded to the first tab's fragment.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.GetGroupInfoRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.TabPageIndicator;

public class TopicActivity extends BaseFragmentActivity {

    private ImageView coverImage;
    private TextView  titleView;
    private ImageView backButton;
    private Intent intent;
    public  TopicGroup topic;
    private LinearLayout  headerContainer;
    private TextView participantCountView;
    private FragmentPagerAdapter pagerAdapter;
    LinearLayout tabLayout;
    private TextView commentCountView;
    private RequestQueue requestQueue;

    /**
     * Sized for the three tabs; each slot lines up by index with tabTitles and tabFragmentClasses.
     */
    final Fragment tabFragments[] = new Fragment[3];

    final String[] tabTitles = {"当前话题", "往期话题", "我的评论"};

    //声明标签栏fragment类型数组
    Class <?> []tabFragmentClasses = {
            CurrentTopicFragment.class,
            HistoryTopicFragment.class,
            MyTopicCommentFragment.class
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        requestQueue = MyApplication.getRequestQueue();
        coverImage = (ImageView) findViewById(R.id.cover_image);

        intent = getIntent();
        topic = intent.getParcelableExtra("topicinfo");
        // Without the extra, no request is sent and the header keeps its layout defaults.
        if (topic != null) {
            ImageLoader.getInstance().displayImage(topic.getGroupPic(), coverImage);
            GetGroupInfoRequest groupInfoRequest = new GetGroupInfoRequest(
                    context, topic.getGroupId(),
                    new TopicResponseListener(this),
                    new TopicErrorListener(this));
            groupInfoRequest.setTag(this);
            requestQueue.add(groupInfoRequest);
        }
        titleView = (TextView) findViewById(R.id.topicTitle);
        backButton = (ImageView) findViewById(R.id.iv_left);
        participantCountView = (TextView) findViewById(R.id.tv_participantCount);
        commentCountView = (TextView) findViewById(R.id.tv_commentCount);
        headerContainer = (LinearLayout) findViewById(R.id.llTopicHeader);
        if (topic != null) {
            titleView.setText(String.format("%s", topic.getGroupName()));
            // Counts are formatted with %s, so the object's string form is shown; for example, 12
            // joins read "12人参与".
            participantCountView.setText(String.format("%s人参与", topic.getGroupJoinNum()));
            commentCountView.setText(String.format("%s个评论", topic.getGroupCmtNum()));
        }

        pagerAdapter = new TopicPagerAdapter(this, getSupportFragmentManager());
        // Alpha 51 out of 255 makes the header background about 20% opaque.
        headerContainer.getBackground().setAlpha(51);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_topic);
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator titleIndicator = (TabPageIndicator) findViewById(R.id.titleIndicator);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        tabLayout.setOnClickListener(new TopicCommentClickListener(this));
        backButton.setOnClickListener(new TopicBackClickListener(this));
        // The indicator is attached after the pager has its adapter, since it reads the tabs from
        // the pager.
        titleIndicator.setViewPager(viewPager);
        titleIndicator.setOnPageChangeListener(new TopicPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with the login request code is passed on, to tab 0; every other
        // result stops at super.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.requestCodeLogin) {
            Fragment fragment = pagerAdapter.getItem(0);
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
