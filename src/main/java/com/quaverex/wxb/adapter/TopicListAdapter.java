/*
 * Binds TopicGroup items to rows that show the group image, counts, name, current topic tag and
 * description, and up to two comment previews. Rows are recycled through a TopicViewHolder kept in
 * the view tag. Every bind resets texts, visibility and the click listener, so nothing from a
 * previous group remains. The click listener reads this adapter's package-visible context to start
 * TopicActivity.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.view.WrapContentImageView;

import java.util.List;

public class TopicListAdapter extends ArrayAdapter<TopicGroup> {
    private LayoutInflater inflater;
    /**
     * Package-visible so TopicClickListener can start activities with it.
     */
    Context context;

    public TopicListAdapter(Context context, List<TopicGroup> topics) {
        super(context, 0, topics);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * All binding happens in bindView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(int i, View view, ViewGroup viewGroup) {
        TopicViewHolder holder;
        final TopicGroup topic = this.getItem(i);

        // A new row is inflated only when no view is recycled; its holder is stored as the tag so
        // later binds skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.topic_row, viewGroup, false);
            holder = new TopicViewHolder(this);
            view.setTag(holder);

            holder.clickArea = view.findViewById(R.id.click_area);
            holder.avatar   = (WrapContentImageView)view.findViewById(R.id.avatar);
            holder.participantCount   = (TextView) view.findViewById(R.id.participant_count);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.commentCount = (TextView) view.findViewById(R.id.comment_count);
            holder.tag = (TextView) view.findViewById(R.id.tag);
            holder.description = (TextView) view.findViewById(R.id.description);

            holder.firstCommentRow = (LinearLayout)view.findViewById(R.id.first_comment_row);
            holder.firstCommentUser = (TextView) view.findViewById(R.id.first_comment_username);
            holder.firstCommentText = (TextView) view.findViewById(R.id.first_comment_text);

            holder.secondCommentRow = (LinearLayout)view.findViewById(R.id.second_comment_row);
            holder.secondCommentUser = (TextView) view.findViewById(R.id.second_comment_username);
            holder.secondCommentText = (TextView) view.findViewById(R.id.second_comment_text);

            holder.viewAllComments   = (TextView) view.findViewById(R.id.view_all_comments);
            holder.container = (LinearLayout)view.findViewById(R.id.container);
        }
        else
        {
            holder = (TopicViewHolder)view.getTag();
        }

        // Semi-transparent background
        Drawable bg = holder.container.getBackground();
        // Alpha 51 out of 255 makes the container background about 20% opaque. The container
        // layout must define a background, or getBackground returns null here.
        bg.setAlpha(51);

        holder.topicId = topic.getGroupId();
        ImageLoader.getInstance().displayImage(topic.getGroupPic(), holder.avatar);
        holder.participantCount.setText(String.format("%s人参与", topic.getGroupJoinNum()));
        holder.title.setText(String.format("%s", topic.getGroupName()));
        holder.commentCount.setText(String.format("%s个评论", topic.getGroupCmtNum()));
        // The group's current topic must be non-null, because its fields are read here and below
        // without a check.
        holder.tag.setText(String.format("#%s", topic.getGroupCurTopic().getTopicName()));
        // When the description is empty the TextView is cleared, so a recycled row does not
        // show the previous topic's description.
        if(!TextUtils.isEmpty(topic.getGroupCurTopic().getTopicDesc()))
            holder.description.setText((topic.getGroupCurTopic().getTopicDesc()));
        else
            holder.description.setText("");
        // The listener is replaced on every bind, so a recycled row always opens its current
        // group.
        holder.clickArea.setOnClickListener(new TopicClickListener(this, topic));

        // A null or empty comment list hides both comment rows and the view-all line.
        if(topic.getGroupCurTopic().getCmtList() != null && topic.getGroupCurTopic().getCmtList().size() > 0)
        {
            if (topic.getGroupCurTopic().getCmtList().size() == 1) {
                if (topic.getGroupCurTopic().getCmtList().get(0).getUser() != null) {
                    // Each user name is followed by a full-width colon before the comment text.
                    holder.firstCommentUser.setText(topic.getGroupCurTopic().getCmtList().get(0).getUser().getName() + "：");
                    holder.firstCommentText.setText((topic.getGroupCurTopic().getCmtList().get(0).getContent()));
                    holder.firstCommentRow.setVisibility(View.VISIBLE);
                    holder.secondCommentRow.setVisibility(View.GONE);
                    // The view-all line shows the group's total comment count, not the size of the
                    // list.
                    holder.viewAllComments.setText(String.format("全部%s条评论", topic.getGroupCmtNum()));
                    holder.viewAllComments.setVisibility(View.VISIBLE);
                } else {
                    // A single comment with no user hides the whole preview block.
                    holder.firstCommentRow.setVisibility(View.GONE);
                    holder.secondCommentRow.setVisibility(View.GONE);
                    holder.viewAllComments.setVisibility(View.GONE);
                }
            }
            else {
                // With two or more comments, only the first two are shown. The whole block is
                // hidden when either of those comments has no user.
                if (topic.getGroupCurTopic().getCmtList().get(0).getUser() != null && topic.getGroupCurTopic().getCmtList().get(1).getUser() != null) {
                    holder.firstCommentUser.setText(topic.getGroupCurTopic().getCmtList().get(0).getUser().getName() + "：");
                    holder.firstCommentText.setText((topic.getGroupCurTopic().getCmtList().get(0).getContent()));
                    holder.secondCommentUser.setText(topic.getGroupCurTopic().getCmtList().get(1).getUser().getName() + "：");
                    holder.secondCommentText.setText((topic.getGroupCurTopic().getCmtList().get(1).getContent()));
                    holder.firstCommentRow.setVisibility(View.VISIBLE);
                    holder.secondCommentRow.setVisibility(View.VISIBLE);
                    holder.viewAllComments.setVisibility(View.VISIBLE);
                    holder.viewAllComments.setText(String.format("全部%s条评论", topic.getGroupCmtNum()));
                } else {
                    holder.firstCommentRow.setVisibility(View.GONE);
                    holder.secondCommentRow.setVisibility(View.GONE);
                    holder.viewAllComments.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            holder.firstCommentRow.setVisibility(View.GONE);
            holder.secondCommentRow.setVisibility(View.GONE);
            holder.viewAllComments.setVisibility(View.GONE);
        }
        return view;
    }
}
