/*
 * Shows one topic comment as a list header with its sub-comments below, and lets the user reply to
 * that comment or to a sub-comment. loadComments sends two tagged requests: one for the comment
 * itself and one for a page of sub-comments. bindComment fills the header from the comment field.
 * onAction records which sub-comment and action type the next submit targets; submitComment picks
 * a request from replyType, and handleCommentResult shows any reward, clears the input and
 * reloads. A submit made while logged out is parked in pendingSubmit and resumed when login
 * returns OK.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.adapter.CommentAdapter;
import com.quaverex.wxb.adapter.OnItemActionListener;
import com.quaverex.wxb.api.GetOneCommentRequest;
import com.quaverex.wxb.api.GetSubCommentsRequest;
import com.quaverex.wxb.api.TopicCommentRequest;
import com.quaverex.wxb.api.TopicCommentResult;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicSubComment;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.CommentEditText;
import com.quaverex.wxb.view.MultiImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicOneCommentActivity extends BaseActivity implements View.OnClickListener, OnItemActionListener {

    /**
     * comments is shared with CommentAdapter, so listeners must change it in place.
     */
    protected final String logTag = getClass().getSimpleName(); ArrayList<TopicSubComment> comments = new ArrayList<TopicSubComment>(); private ArrayList<TopicSubComment> cachedComments = new ArrayList<TopicSubComment>();
    PullToRefreshListView pullRefreshList; CommentEditText commentInput; Button submitButton; ImageView agreeIcon, viewIcon; String commentId;
    /**
     * A replyType of 100 is the resting value: submitComment's default branch then posts under the
     * header comment. onAction sets it to the sub-comment action type, and resetInput restores it
     * to 100.
     */
    CommentAdapter adapter; private boolean pendingSubmit, isMyComment; TopicSubComment replyTarget; Comment comment; private int replyType = 100;
    RequestQueue requestQueue; TextView agreeCount, viewCount; private TextView replyCountText; private RelativeLayout agreeLayout, disagreeLayout, replyLayout;
    private ImageView backButton, menuIcon, replyIcon; ListView listView; View headerView; private TextView nameView, contentText, hotBadge, timeView;
    private RoundedImageView avatarView; private LinearLayout actionBar, quoteContainer; private MultiImageView imageGrid;
    private ViewGroup loadingView, contentView, errorView; private AccountManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState); Intent intent = getIntent();
        // topic_comment supplies the header's data, and cmt_id identifies the comment in requests.
        // isMyComment chooses the header layout and what the menu icon does.
        comment = intent.getParcelableExtra("topic_comment"); commentId = intent.getStringExtra("cmt_id"); isMyComment = intent.getBooleanExtra("isMyComment", false);
        setContentView(R.layout.activity_topic_comment_list); requestQueue = MyApplication.getRequestQueue(); sessionManager = AccountManager.getInstance();
        errorView = (ViewGroup) findViewById(R.id.no_network); loadingView = (ViewGroup) findViewById(R.id.loading_layout); contentView = (ViewGroup) findViewById(R.id.content_layout);
        errorView.setOnClickListener(new CommentRefreshClickListener(this)); backButton = (ImageView) findViewById(R.id.back_btn); pullRefreshList = (PullToRefreshListView) findViewById(R.id.comment_list);
        commentInput = (CommentEditText) findViewById(R.id.comment_input); submitButton = (Button) findViewById(R.id.text_send_bt); pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH); listView = (ListView) pullRefreshList.getRefreshableView();
        // Both layouts must contain every id looked up below, because the results are used without
        // null checks.
        if (isMyComment) headerView = LayoutInflater.from(context).inflate(R.layout.header_topiconecomment_item, listView, false);
        else headerView = LayoutInflater.from(context).inflate(R.layout.adapter_circle_item, listView, false);
        avatarView = (RoundedImageView) headerView.findViewById(R.id.user_image); nameView = (TextView) headerView.findViewById(R.id.user_name);
        menuIcon = (ImageView) headerView.findViewById(R.id.more_image_iv); contentText = (TextView) headerView.findViewById(R.id.content); timeView = (TextView) headerView.findViewById(R.id.timestamp);
        hotBadge = (TextView) headerView.findViewById(R.id.hot_reply_tv); agreeCount = (TextView) headerView.findViewById(R.id.agree_num_tv); viewCount = (TextView) headerView.findViewById(R.id.disagree_num_tv);
        replyCountText = (TextView) headerView.findViewById(R.id.reply_num_tv); agreeIcon = (ImageView) headerView.findViewById(R.id.agree_icon_iv); viewIcon = (ImageView) headerView.findViewById(R.id.disagree_icon_iv); replyIcon = (ImageView) headerView.findViewById(R.id.reply_icon_iv);
        // The stub is given viewstub_imgbody and inflated before message_images is looked up,
        // because that view exists only after inflation.
        agreeLayout = (RelativeLayout) headerView.findViewById(R.id.agree_tv_layout); disagreeLayout = (RelativeLayout) headerView.findViewById(R.id.disagree_tv_layout); replyLayout = (RelativeLayout) headerView.findViewById(R.id.reply_tv_layout); quoteContainer = (LinearLayout) headerView.findViewById(R.id.quote_container); actionBar = (LinearLayout) headerView.findViewById(R.id.action_bar); ViewStub imageLayoutStub = (ViewStub) headerView.findViewById(R.id.image_ll_layout); imageLayoutStub.setLayoutResource(R.layout.viewstub_imgbody); imageLayoutStub.inflate(); imageGrid = (MultiImageView) headerView.findViewById(R.id.message_images);
        agreeLayout.setOnClickListener(new LikeClickListener(this)); disagreeLayout.setOnClickListener(new DislikeClickListener(this)); submitButton.setOnClickListener(this);
        // Submit starts unclickable with the gray background. CommentTextWatcher watches the input
        // from here on.
        submitButton.setClickable(false); submitButton.setBackgroundResource(R.drawable.black_gray_round_rectangle); commentInput.addTextChangedListener(new CommentTextWatcher(this));
        adapter = new CommentAdapter (context, comments); adapter.setListener(this); pullRefreshList.setAdapter(adapter); backButton.setOnClickListener(this);
        commentInput.setOnKeyPreImeListener(new BackKeyListener(this));
        pullRefreshList.setOnRefreshListener(new CommentListRefreshListener2(this));
        loadComments(true);
    }

    @Override
    protected void onDestroy() { requestQueue.cancelAll(this); super.onDestroy(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) loadComments(true);
        // Request code 2 is the login that submitComment starts. A successful login resumes the
        // parked submit using the text still in the input. The flag is cleared either way, so a
        // later result cannot resubmit.
        if (requestCode == 2) { if (resultCode == RESULT_OK && pendingSubmit) submitComment(); pendingSubmit = false; }
    }

    void showStatus(LoadStatus status) {
        switch (status) {
            case STATUS_LOADING: loadingView.setVisibility(View.VISIBLE); contentView.setVisibility(View.GONE); errorView.setVisibility(View.GONE); break;
            case STATUS_GOT_DATA: loadingView.setVisibility(View.GONE); contentView.setVisibility(View.VISIBLE); errorView.setVisibility(View.GONE); break;
            case STATUS_NO_NETWORK: loadingView.setVisibility(View.GONE); contentView.setVisibility(View.GONE); errorView.setVisibility(View.VISIBLE); break;
        }
    }

    /**
     * Gives the number of ten-item pages already loaded, rounded up. For example, 25 rows give
     * ceil(2.5) = 3, so the next page asked for is 3; 0 rows give 0.
     */
    private int pageCount() { return (int) Math.ceil((comments.size()) / 10.0); }

    void loadComments(boolean reset) {
        // A reset asks for page 0. A load-more asks for the page index equal to pageCount().
        if (comments.size() == 0) showStatus(LoadStatus.STATUS_LOADING); int page = 0; if (!reset) { page = pageCount(); }
        // The header comment is fetched again on every load, so its counts and like state refresh
        // along with the sub-comments.
        GetOneCommentRequest infoRequest = new GetOneCommentRequest(context, commentId, new TopicInfoLoadListener(this), new TopicInfoLoadErrorToastListener(this));
        infoRequest.setTag(this); requestQueue.add(infoRequest);
        GetSubCommentsRequest request = new GetSubCommentsRequest (context, commentId, page, new CommentListLoadListener(this, reset), new CommentErrorListener(this));
        request.setTag(this); requestQueue.add(request);
    }

    final void bindComment() {
        // Own comments get a reply handler on the menu icon. Other comments show the complaint
        // icon, and tapping it opens a dialog.
        if (isMyComment) { menuIcon.setOnClickListener(new CommentReplyClickListener(this)); }
        else {
            menuIcon.setImageResource(R.drawable.topic_complain); menuIcon.setOnClickListener(new ShowCommentDialogClickListener(this));
        } if ("1".equals(comment.getLikeIt())) {
            // A getLikeIt value of "1" highlights agree in the accent color and "0" highlights the
            // dislike icon. Anything else, including null, leaves both gray, since equals is
            // called on the literal.
            agreeIcon.setImageResource(R.drawable.agree_selected); agreeCount.setTextColor(Color.parseColor("#ee7354"));
            viewIcon.setImageResource(R.drawable.contempt_normal); viewCount.setTextColor(Color.parseColor("#999999"));
        } else if ("0".equals(comment.getLikeIt())) {
            agreeIcon.setImageResource(R.drawable.agree_normal); agreeCount.setTextColor(Color.parseColor("#999999"));
            viewIcon.setImageResource(R.drawable.contempt_selected); viewCount.setTextColor(Color.parseColor("#ee7354"));
        } else {
            agreeIcon.setImageResource(R.drawable.agree_normal); agreeCount.setTextColor(Color.parseColor("#999999"));
            viewIcon.setImageResource(R.drawable.contempt_normal); viewCount.setTextColor(Color.parseColor("#999999"));
        } if (comment.getContent() != null) { Pattern p = Pattern.compile("(#.*#)"); Matcher m = p.matcher(comment.getContent());
            // For "#t# hi", start is 0 and end is 3, so the first branch colors "#t#" and appends
            // " hi". A match inside the text takes the second branch, which adds a tail only when
            // end is before the text's end.
            if (m.find()) { int start = comment.getContent().indexOf(m.group(0)), end = comment.getContent().indexOf(m.group(0)) + (m.group(0)).length();
                if (start == 0) contentText.setText(Html.fromHtml("<font color=\"#ee7354\">" + TextUtils.htmlEncode(m.group(0)) + "</font>" + "<font color=\"#333333\">" + TextUtils.htmlEncode(comment.getContent().substring(end)) + "</font>"));
                else contentText.setText(Html.fromHtml("<font color=\"#333333\">" + TextUtils.htmlEncode(comment.getContent().substring(0, start)) + "</font>" + "<font color=\"#ee7354\">" + TextUtils.htmlEncode(m.group(0)) + "</font>" +
                        ("<font color=\"#333333\">" + ((comment.getContent().toString().length() <= end) ? "" : TextUtils.htmlEncode(comment.getContent().substring(end))) + "</font>")));
            } else contentText.setText(comment.getContent());
        } else { contentText.setVisibility(View.GONE); }
        // In this header the quote block is always hidden and the action bar always shown. Counts
        // are printed inside their labels; for example, 5 replies gives 回复(5).
        quoteContainer.setVisibility(View.GONE); replyCountText.setText(String.format("回复(%s)", comment.getReplyCmtNum()));
        viewCount.setText(String.format("鄙视(%s)", comment.getDislikeNum())); agreeCount.setText(String.format("同感(%s)", comment.getLikeNum())); actionBar.setVisibility(View.VISIBLE);
        // A priority above zero shows the hot badge. Integer.parseInt throws NumberFormatException
        // if the priority is not a number.
        comment.getReplyList(); if (Integer.parseInt(comment.getPriority()) > 0) { hotBadge.setVisibility(View.VISIBLE); } else { hotBadge.setVisibility(View.GONE); }
        // Nicknames longer than ten characters are shortened and end with an ellipsis; shorter
        // ones are shown whole.
        if (comment.getCmtUser().getNickname().length() > 10) { nameView.setText(comment.getCmtUser().getNickname().substring(0, 10 + 1) + "..."); }
        else { nameView.setText(comment.getCmtUser().getNickname()); } SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        // createTime is treated as seconds and multiplied by 1000 for Date. It is shown as
        // month-day hour:minute in the device's default time zone.
        timeView.setText(String.format("%s", sdf.format(new Date(comment.getCreateTime() * 1000L)))); if (TextUtils.isEmpty(comment.getCmtUser().getAvatar())) {
            // An empty avatar uses the bundled default. A path starting /resource/img/avator/ gets
            // the mobile server host put in front of it. Anything else is loaded as a full URL.
            avatarView.setImageResource (R.drawable.ic_default_head);
        } else if (Pattern.compile("^/resource/img/avator/").matcher(comment.getCmtUser().getAvatar()).find()) {
            ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + comment.getCmtUser().getAvatar(), avatarView);
        } else { ImageLoader.getInstance().displayImage(comment.getCmtUser().getAvatar(), avatarView); } List<String> topicPictures = comment.getCmtPic(); if (topicPictures != null && topicPictures.size() > 0) {
            // The grid shows the thumbnail list, while CommentImageClickListener is given the full
            // getCmtPic list.
            imageGrid.setVisibility(View.VISIBLE); imageGrid.setList(comment.getCmtPicThumbr());
            imageGrid.setOnItemClickListener(new CommentImageClickListener(this, topicPictures));
        } else imageGrid.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) { switch (v.getId()) { case R.id.text_send_bt: Analytics.trackEvent(context, "69"); submitComment(); break; } }

    @Override
    public void onAction(TopicSubComment comment, int actionType) {
        // Action types 0 and 1 both set the hint to the sub-comment's reply user name. Any other
        // value keeps the current hint but still becomes replyType, which submitComment handles
        // with its default branch.
        replyTarget = comment; switch (actionType) {
            case 0: commentInput.setHint("回复" + replyTarget.getReplyUser().getUserName()); break;
            case 1: commentInput.setHint("回复" + replyTarget.getReplyUser().getUserName()); break;
        }
        replyType = actionType; commentInput.requestFocus(); KeyboardUtil.showKeyboard(context, commentInput);
    } final void resetInput() { commentInput.setText(null); commentInput.setHint("我也来说两句"); replyTarget = null; replyType = 100; }

    private void submitComment() {
        // Empty input stops here with a toast, before any login check.
        String content = commentInput.getEditableText().toString(); if (TextUtils.isEmpty(content)) { ToastUtil.show (context, "请输入评论内容"); return; }
        AccountManager session = AccountManager.getInstance(); if (!session.isLoggedIn()) {
            // Logged-out users are sent to login with request code 2, and the typed text stays in
            // the input for the resumed submit.
            pendingSubmit = true; IntentNavigator.startLoginForResult (context, null, 2); return;
        } KeyboardUtil.hideKeyboard(context, commentInput); showLoading(); TopicCommentRequest request;
        // Type 0 posts to the sub-comment's topic, addressed to its reply user and with no comment
        // id. Type 1 also passes the sub-comment's id. Anything else posts under the header
        // comment by commentId. Each branch has its own success and error listeners.
        switch (replyType) {
            case 0:
                if (replyTarget.getReplyUser() != null) {
                    String toUserName = replyTarget.getReplyUser().getUserName(), toUserId = replyTarget.getReplyUser().getUserId();
                    request = new TopicCommentRequest(context, replyTarget.getTopicId(), null, toUserId, toUserName, null, content, null,
                            new CommentLoadSuccessListener(this), new CommentLoadErrorToastListener(this));
                    request.setTag(this); requestQueue.add(request);
                } break;
            case 1:
                if (replyTarget != null) {
                    String cmtId = replyTarget.getCmtId(), toUserName = replyTarget.getReplyUser().getUserName(), toUserId = replyTarget.getReplyUser().getUserId();
                    request = new TopicCommentRequest(context, replyTarget.getTopicId(), cmtId, toUserId, toUserName, null, content, null,
                            new CommentRefreshSuccessListener(this), new CommentRefreshErrorToastListener(this));
                    request.setTag(this); requestQueue.add(request);
                } break; default:
                request = new TopicCommentRequest(context, comment.getTopicId(), commentId, null, null, null, content, null, new CommentMoreSuccessListener(this), new CommentMoreErrorToastListener(this));
                request.setTag(this); requestQueue.add(request); break;
        }
    } void handleCommentResult(TopicCommentResult result) {
        // Handles a post result. For a positive redpack, the notFirst flag in the zxonline
        // preferences chooses the dialog: before the flag is set, RewardDialog is shown and passed
        // to ToastUtil.autoDismiss; after that, CoinDialog is shown. It then always hides loading,
        // toasts, clears the input and reloads from page 0.
        SharedPreferences sharedPreferences = getSharedPreferences("zxonline", 0x0); SharedPreferences.Editor editor = sharedPreferences.edit();
        if (result.getRedpack() > 0f) {
            if (sharedPreferences.getBoolean("notFirst", false)) { CoinDialog coinDialog = new CoinDialog(context, result.getRedpack() + "");
                coinDialog.setOnShowListener(new DialogShowListener(this)); coinDialog.show(); } else { RewardDialog rewardDialog = new RewardDialog(context, result.getRedpack() + "");
            rewardDialog.show(); ToastUtil.autoDismiss(context, rewardDialog); }
            // notFirst is set only when a reward was shown, so RewardDialog appears on the first
            // rewarded post, not on the first post.
            editor.putBoolean("notFirst", true); editor.commit();
        } hideLoading(); ToastUtil.show(context, "评论发送成功"); resetInput(); loadComments(true);
    }
}
