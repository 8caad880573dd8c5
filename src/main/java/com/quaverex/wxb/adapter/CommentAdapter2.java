/*
 * Binds each Comment to a comment_item row: nickname, post time, avatar, text with a coloured
 * #...# span, 同感 and 鄙视 counts, nested replies and a picture grid. Rows are recycled through a
 * FeedViewHolder stored as the view's tag. Each bind creates fresh click listeners for the current
 * comment. Those listeners are small classes in this package that read the adapter's context,
 * request queue, isMyComment flag and callback. The like, dislike and delete taps send Volley
 * requests whose response listeners restyle the row or call back.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.view.CommentListView;
import com.quaverex.wxb.view.MultiImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论列表适配器
 */
public class CommentAdapter2 extends ArrayAdapter<Comment> {

    private LayoutInflater inflater;
    private static final String TAG = CommentAdapter2.class.getSimpleName();
    /**
     * Package-private so the listener classes in this package can use the queue, context, callback
     * and flag directly.
     */
    RequestQueue requestQueue;
    Context context;
    Callback listener;
    /**
     * Fixed for the adapter's lifetime. It picks the options icon when a row is inflated, and it
     * decides whether that icon deletes or reports.
     */
    final boolean isMyComment;

    /**
     * Resource id 0 is passed because getView inflates comment_item itself, so ArrayAdapter's
     * default row creation is never used.
     */
    public CommentAdapter2(Context context, List<Comment> feeds, boolean isMyComment) {
        super(context, 0, feeds);
        this.context = context;
        requestQueue = MyApplication.getRequestQueue();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isMyComment = isMyComment;
    }

    /**
     * The callback is invoked by CommentOptionSuccessListener after a delete succeeds. That code
     * reads it without a null check, so it must be set before any delete can finish.
     */
    public void setListener(Callback listener) {
        this.listener = listener;
    }
    
    /**
     * Inflates and caches views only when convertView is null. Everything after the holder is
     * obtained runs on every bind, so each branch sets both states of a view and a recycled row
     * shows none of its previous comment.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FeedViewHolder(this);
            convertView = inflater.inflate(R.layout.comment_item, parent, false);
            // The stub is inflated only for a new row. Once inflated it is replaced by
            // multi_image_view, so the lookup below finds the grid, and recycled rows reach it
            // through the holder.
            ViewStub imagesStub = (ViewStub) convertView.findViewById(R.id.images_stub);
            imagesStub.setLayoutResource(R.layout.multi_image_view);
            imagesStub.inflate();
            MultiImageView imgs = (MultiImageView) convertView.findViewById(R.id.images_view);
            if (imgs != null) {
                viewHolder.images = imgs;
            }
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.content_txt);
            viewHolder.vipView = (TextView) convertView.findViewById(R.id.vip_txt);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_txt);
            viewHolder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.comments_layout);
            viewHolder.commentList = (CommentListView) convertView.findViewById(R.id.comment_list);
            viewHolder.moreView = (TextView) convertView.findViewById(R.id.last_one);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.delete);
            viewHolder.replyCountView = (TextView) convertView.findViewById(R.id.reply_count);
            viewHolder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
            viewHolder.shareIcon = (ImageView) convertView.findViewById(R.id.share_icon);
            viewHolder.likeIcon = (ImageView) convertView.findViewById(R.id.good_icon);
            viewHolder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.action_layout);
            viewHolder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.like_action_layout);
            viewHolder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.comment_action_layout);
            viewHolder.likeCountView = (TextView) convertView.findViewById(R.id.more_view);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.more_options);
            viewHolder.commentController = new CommentListController(context);
            viewHolder.commentList.setAdapter(viewHolder.commentController);
            // Set only at inflation; this works for recycled rows because isMyComment never
            // changes.
            if (isMyComment) {
                viewHolder.moreIcon.setImageResource(R.drawable.topic_one_delete);
            } else {
                viewHolder.moreIcon.setImageResource(R.drawable.comment_more);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FeedViewHolder) convertView.getTag();
        }
        // Login state is read once per bind and handed to the like and dislike listeners, which
        // act on that snapshot when tapped.
        boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
        final Comment comment = getItem(position);
        // Listeners are replaced on each bind so that a recycled row's taps act on the comment now
        // shown, not the one it showed before.
        viewHolder.moreIcon.setOnClickListener(new CommentOptionClickListener(this, comment));
        convertView.setOnClickListener(new CommentDetailClickListener(this, comment));
        viewHolder.commentLayout.setOnClickListener(new CommentDetailAltClickListener(this, comment));
        viewHolder.actionLayout.setOnClickListener(new CommentLikeClickListener(this, isLoggedIn, comment, viewHolder));
        viewHolder.likeCountView.setOnClickListener(new MoreCommentsClickListener(this, comment));

        viewHolder.likeLayout.setOnClickListener(new CommentDislikeClickListener(this, isLoggedIn, comment, viewHolder));
        // "1" gives the liked style (同感 label highlighted) and "0" the disliked style (鄙视 label
        // highlighted). Any other value, including null, gives the neutral grey style.
        if ("1".equals(comment.getLikeIt())) {
            viewHolder.commentIcon.setImageResource(R.drawable.icon_24);
            viewHolder.moreView.setTextColor(Color.parseColor("#ee7354"));
            viewHolder.shareIcon.setImageResource(R.drawable.icon_25);
            viewHolder.deleteView.setTextColor(Color.parseColor("#999999"));
        } else if ("0".equals(comment.getLikeIt())) {
            viewHolder.commentIcon.setImageResource(R.drawable.icon_23);
            viewHolder.moreView.setTextColor(Color.parseColor("#999999"));
            viewHolder.shareIcon.setImageResource(R.drawable.icon_26);
            viewHolder.deleteView.setTextColor(Color.parseColor("#ee7354"));
        } else {
            viewHolder.commentIcon.setImageResource(R.drawable.icon_23);
            viewHolder.moreView.setTextColor(Color.parseColor("#999999"));
            viewHolder.shareIcon.setImageResource(R.drawable.icon_25);
            viewHolder.deleteView.setTextColor(Color.parseColor("#999999"));
        }
        // The labels are filled from the Comment's own counts. The like and dislike response
        // listeners later overwrite the two vote labels with server numbers.
        viewHolder.replyCountView.setText(String.format("回复(%s)", comment.getReplyCmtNum()));
        viewHolder.deleteView.setText(String.format("鄙视(%s)", comment.getDislikeNum()));
        viewHolder.moreView.setText(String.format("同感(%s)", comment.getLikeNum()));
        // Priority must be a decimal integer string, because parseInt throws on anything else. Any
        // value above 0 shows timeView.
        if (Integer.parseInt(comment.getPriority()) > 0) {
            viewHolder.timeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.timeView.setVisibility(View.GONE);
        }
        // Names longer than 10 characters keep their first 11 characters plus "...". For example,
        // "abcdefghijkl" (12 characters) becomes "abcdefghijk...".
        if (comment.getCmtUser().getNickname().length() > 10) {
            viewHolder.nameView.setText(comment.getCmtUser().getNickname().substring(0, 11) + "...");
        } else {
            viewHolder.nameView.setText(comment.getCmtUser().getNickname());
        }

        SimpleDateFormat fm = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        // createTime is in seconds and is scaled to milliseconds. For example, 86400 gives
        // 86,400,000 ms, shown as "01-02 00:00" in UTC or shifted to the device's default time
        // zone.
        viewHolder.vipView.setText(String.format("%s", fm.format(new Date(comment.getCreateTime() * 1000L))));

        if (TextUtils.isEmpty(comment.getCmtUser().getAvatar())) {
            viewHolder.avatar.setImageResource(R.drawable.icon_comment);
        } else {
            // 站内头像为相对路径，需要补全主机地址
            Pattern pattern = Pattern.compile("^/resource/img/avator/");
            Matcher matcher = pattern.matcher(comment.getCmtUser().getAvatar());
            if (matcher.find()) {
                ImageLoader.getInstance()
                        .displayImage("http://m." + AppConstants.serverHost + (comment.getCmtUser().getAvatar()),
                                viewHolder.avatar);
            } else {
                // Any other non-empty value is handed to ImageLoader unchanged.
                ImageLoader.getInstance().displayImage((comment.getCmtUser().getAvatar()), viewHolder.avatar);
            }
        }
        if (comment.getContent() != null) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            // 话题标签（#...#）高亮显示
            String p1 = "(#.*#)";
            Pattern pattern = Pattern.compile(p1);
            Matcher matcher = pattern.matcher(comment.getContent());
            // The pattern is greedy, so it spans from the first '#' to the last '#' on the same
            // line. For "a #x# b #y# c" the highlighted part is "#x# b #y#".
            if (matcher.find()) {
                // The match begins with the first usable '#', so indexOf finds it at the match
                // start. For "hi #t# ok", s = 3 and e = 6.
                int s = comment.getContent().indexOf(matcher.group(0));
                int e = comment.getContent().indexOf(matcher.group(0)) + matcher.group(0).length();
                // When the tag opens the text there is no grey prefix, only the highlight and the
                // remainder.
                if (s == 0) {
                    // The content is escaped before it is pasted into the HTML, so '<' or '&' in a
                    // comment shows as plain text.
                    viewHolder.contentView.setText(Html.fromHtml("<font color=\"#ee7354\">" + TextUtils.htmlEncode(matcher.group(0))
                            + "</font><font color=\"#333333\">" + TextUtils.htmlEncode(comment.getContent().substring(e)) + "</font>"));
                } else {
                    // When the tag ends the text (e equals the length), the closing grey font is
                    // left empty.
                    viewHolder.contentView.setText(Html.fromHtml("<font color=\"#333333\">"
                            + TextUtils.htmlEncode(comment.getContent().substring(0, s))
                            + "</font>"
                            + "<font color=\"#ee7354\">"
                            + TextUtils.htmlEncode(matcher.group(0))
                            + "</font>"
                            + "<font color=\"#333333\">"
                            + (comment.getContent().toString().length() <= e ? "" : TextUtils.htmlEncode(comment.getContent().substring(e)))
                            + "</font>"));
                }
            } else {
                // Content without a tag pair is set as plain text, not through Html.
                viewHolder.contentView.setText(comment.getContent());
            }
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }

        // getReplyList must not be null here. The controller is handed the whole comment and
        // refreshed before the block is shown.
        if (comment.getReplyList().size() > 0) {
            viewHolder.commentController.setData(comment);
            viewHolder.commentController.refresh();
            // The label shows getReplyCmtNum, which is the server's reply count and not the number
            // of replies in the list.
            viewHolder.likeCountView.setText(String.format("更多%s条评论", comment.getReplyCmtNum()));
            viewHolder.commentsLayout.setVisibility(View.VISIBLE);
            viewHolder.commentList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentsLayout.setVisibility(View.GONE);
        }

        // Visibility depends on the full-size list. The grid shows the thumbnail list, while a tap
        // receives the full-size URIs.
        List<String> uris = comment.getCmtPic();
        if (uris != null && uris.size() > 0) {
            viewHolder.images.setVisibility(View.VISIBLE);
            viewHolder.images.setList(comment.getCmtPicThumbr());
            viewHolder.images.setOnItemClickListener(new ImageClickListener(this, uris));
        } else {
            viewHolder.images.setVisibility(View.GONE);
        }
        return convertView;
    }
}
