/*
 * Binds TopicDetail items to history rows. Each row shows the bold topic name, up to two comment
 * previews and the total comment count. Comment previews have the first hash-delimited span cut
 * out of them, unless that span is the entire text. Rows are recycled through a
 * TopicHistoryViewHolder stored as the view tag, and each row gets a new TopicHistoryClickListener
 * for its current item.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.TopicDetail;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicHistoryAdapter extends ArrayAdapter<TopicDetail> {

    private LayoutInflater inflater;
    Context context;

    public TopicHistoryAdapter(Context context, List<TopicDetail> topics) {
        super(context, 0, topics);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new row is inflated and its holder built only when no view is recycled; otherwise the
     * tagged holder is reused.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TopicDetail topicDetail = this.getItem(i);

        TopicHistoryViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.topic_history_row, viewGroup, false);
            holder = new TopicHistoryViewHolder();
            view.setTag(holder);

            holder.root = view;
            holder.tagText = (TextView) view.findViewById(R.id.title);
            holder.firstReplyText = (TextView) view.findViewById(R.id.first_reply);
            holder.secondReplyText = (TextView) view.findViewById(R.id.second_reply);
            holder.viewMoreText = (TextView) view.findViewById(R.id.view_more);
        } else {
            holder = (TopicHistoryViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, so a recycled row always opens the topic it now
        // shows.
        view.setOnClickListener(new TopicHistoryClickListener(this, topicDetail));

        holder.tagText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tagText.setText(String.format("#%s", topicDetail.getTopicName()));
        // A null or empty comment list hides both preview lines.
        if(topicDetail.getCmtList() != null && topicDetail.getCmtList().size() != 0)
        {
            holder.firstReplyText.setVisibility(View.VISIBLE);
            if(topicDetail.getCmtList().size() == 1)
            {

                // The pattern is greedy, so it spans from the first '#' to the last '#'. In "a #x#
                // b #y# c" the match is "#x# b #y#".
                Pattern pattern = Pattern.compile("(#.*#)");
                Matcher matcher = pattern.matcher(topicDetail.getCmtList().get(0).getContent());
                if(matcher.find()){
                    // indexOf on the matched text returns the same index as the match start,
                    // because no earlier occurrence can begin before the first '#'.
                    int start = topicDetail.getCmtList().get(0).getContent().indexOf(matcher.group(0));
                    int end = topicDetail.getCmtList().get(0).getContent().indexOf(matcher.group(0))+matcher.group(0).length();
                    // If the hash span fills the whole comment, the text is shown unchanged rather
                    // than blanked. For example, "#tag#" stays "#tag#".
                    if(start ==0 && topicDetail.getCmtList().get(0).getContent().length()==end){
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent());
                    }else if(start ==0 && topicDetail.getCmtList().get(0).getContent().length()!=end){
                        // A leading span is dropped, so "#tag#hello" shows "hello".
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(end));
                    }else if(start !=0 && topicDetail.getCmtList().get(0).getContent().length()==end){
                        // A trailing span is dropped, so "hello#tag#" shows "hello".
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(0,start));
                    }else if(start !=0 && topicDetail.getCmtList().get(0).getContent().length()!=end){
                        // A span in the middle is cut out and the two sides are joined, so "hi
                        // #tag# there" gives "hi  there", with both spaces kept.
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(0, start)+topicDetail.getCmtList().get(0).getContent().substring(end));
                    }
                }else {
                    holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent());

                }

                // With a single comment, the second line is hidden so a recycled row does not keep
                // a stale second reply.
                holder.secondReplyText.setVisibility(View.GONE);


            } else if(topicDetail.getCmtList().size() > 1)
            {
                // The first comment goes through the same four cases as in the single-comment
                // branch; only the first two comments are ever shown.
                holder.secondReplyText.setVisibility(View.VISIBLE);

                Pattern pattern = Pattern.compile("(#.*#)");
                Matcher matcher = pattern.matcher(topicDetail.getCmtList().get(0).getContent());
                if(matcher.find()){
                    int start = topicDetail.getCmtList().get(0).getContent().indexOf(matcher.group(0));
                    int end = topicDetail.getCmtList().get(0).getContent().indexOf(matcher.group(0))+matcher.group(0).length();
                    if(start ==0 && topicDetail.getCmtList().get(0).getContent().length()==end){
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent());
                    }else if(start ==0 && topicDetail.getCmtList().get(0).getContent().length()!=end){
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(end));
                    }else if(start !=0 && topicDetail.getCmtList().get(0).getContent().length()==end){
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(0,start));
                    }else if(start !=0 && topicDetail.getCmtList().get(0).getContent().length()!=end){
                        holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent().substring(0, start)+topicDetail.getCmtList().get(0).getContent().substring(end));
                    }
                }else {
                    holder.firstReplyText.setText(topicDetail.getCmtList().get(0).getContent());

                }


                // The second comment is stripped the same way.
                pattern = Pattern.compile("(#.*#)");
                // Uses the same four cases as the first comment, but writes into the second reply
                // line.
                matcher = pattern.matcher(topicDetail.getCmtList().get(1).getContent());
                if(matcher.find()){
                    int start = topicDetail.getCmtList().get(1).getContent().indexOf(matcher.group(0));
                    int end = topicDetail.getCmtList().get(1).getContent().indexOf(matcher.group(0))+matcher.group(0).length();
                    if(start ==0 && topicDetail.getCmtList().get(1).getContent().length()==end){
                        holder.secondReplyText.setText(topicDetail.getCmtList().get(1).getContent());
                    }else if(start ==0 && topicDetail.getCmtList().get(1).getContent().length()!=end){
                        holder.secondReplyText.setText(topicDetail.getCmtList().get(1).getContent().substring(end));
                    }else if(start !=0 && topicDetail.getCmtList().get(1).getContent().length()==end){
                        holder.secondReplyText.setText(topicDetail.getCmtList().get(1).getContent().substring(0,start));
                    }else if(start !=0 && topicDetail.getCmtList().get(1).getContent().length()!=end){
                        holder.secondReplyText.setText(topicDetail.getCmtList().get(1).getContent().substring(0, start)+topicDetail.getCmtList().get(1).getContent().substring(end));
                    }
                }else {
                    holder.secondReplyText.setText(topicDetail.getCmtList().get(1).getContent());
                }


            }
        }else
        {
            holder.firstReplyText.setVisibility(View.GONE);
            holder.secondReplyText.setVisibility(View.GONE);
        }


        // The count comes from the topic's own total, not from the size of the comment list.
        holder.viewMoreText.setText(String.format("%s个评论 >", topicDetail.getTopicCmtNum()));


        return view;
    }


}
