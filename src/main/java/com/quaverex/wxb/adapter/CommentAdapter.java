/*
 * Binds each TopicSubComment into a recycled comment row. getView inflates the row once and keeps
 * its views in a CommentViewHolder stored as the view's tag. On every call it rewrites the name,
 * the "@" handle, the avatar, the content and a relative time. Taps on the row go through
 * ItemClickListener and taps on the name go through UserClickListener; both read the
 * package-visible listener set through setListener.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.TopicSubComment;

import java.util.List;
import java.util.regex.Pattern;

public class CommentAdapter extends ArrayAdapter<TopicSubComment> {
    @SuppressWarnings("unused")
    private String tag = CommentAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can read it at click time. It stays null until
     * setListener is called, and taps are ignored until then.
     */
    OnItemActionListener listener;

    public CommentAdapter(Context context, List<TopicSubComment> items) {
        super(context, 0, items);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TopicSubComment item = getItem(i);

        CommentViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.topic_sub_comment_item, viewGroup, false);
            holder = new CommentViewHolder();
            view.setTag(holder);
            holder.itemView = view;
            holder.title = (TextView) view.findViewById(R.id.txt_comment_user);
            holder.handle = (TextView) view.findViewById(R.id.txt_handle);
            holder.content = (TextView) view.findViewById(R.id.txt_comment_content);
            holder.time = (TextView) view.findViewById(R.id.txt_comment_time);
            holder.avatar = (ImageView) view.findViewById(R.id.head_img);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // New listeners are created on every bind because a recycled row would otherwise report
        // the item it showed before.
        view.setOnClickListener(new ItemClickListener(this, item));
        holder.title.setOnClickListener(new UserClickListener(this, item));

        if (item.getUser().getName() != null)
            holder.title.setText(item.getUser().getName());
        // Visibility is set in both branches because a recycled row keeps the state of its last
        // item. For example, the at-name "bob" shows as "@bob" followed by two spaces.
        if (TextUtils.isEmpty(item.getAtName())) {
            holder.handle.setVisibility(View.GONE);
        } else {
            holder.handle.setText("@" + item.getAtName() + "  ");
            holder.handle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getUser().getAvatarUrl())) {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        } else {
            if (Pattern.compile("^/resource/img/avator/").matcher(item.getUser().getAvatarUrl()).find()) {
                ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + item.getUser().getAvatarUrl(), holder.avatar);
            } else {
                ImageLoader.getInstance().displayImage(item.getUser().getAvatarUrl(), holder.avatar);
            }
        }

        if (item.getContent() != null) {
            holder.content.setText(item.getContent());
            holder.content.setVisibility(View.VISIBLE);
        } else {
            // Content is hidden here and made visible again when a later item has content.
            holder.content.setVisibility(View.GONE);
        }

        // Both sides are in seconds, since the clock is divided by 1000 before createTime is
        // subtracted.
        long current = System.currentTimeMillis() / 1000;
        long createTime = item.getCreateTime();
        String timeAgo = formatTimeAgo(current - createTime);

        holder.time.setText(timeAgo);

        return view;
    }

    /**
     * Picks the first unit whose upper bound the age is below, counting a month as 30 days and a
     * year as 360 days, with counts cut toward zero. For example, 90 gives 90/60 = 1 minute, 7200
     * gives 2 hours, and 3456000 (40 days) gives 3456000/2592000 = 1 month.
     */
    private String formatTimeAgo(long secondsAgo) {
        return secondsAgo < 60 && secondsAgo > 0 ? secondsAgo + "秒前" :
                secondsAgo < 3600 ? secondsAgo / 60 + "分钟前" :
                        secondsAgo < 24 * 3600 ? secondsAgo / 3600 + "小时前" :
                                secondsAgo < 30 * 24 * 3600 ? secondsAgo / (24 * 3600) + "天前" :
                                        secondsAgo < 360 * 24 * 3600 ? secondsAgo / (30 * 24 * 3600) + "月前" :
                                                secondsAgo == 0 ? secondsAgo + "刚刚" : secondsAgo / (360 * 24 * 3600) + "年前";
    }
}
