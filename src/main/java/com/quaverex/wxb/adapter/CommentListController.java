/*
 * Fills a CommentListView with one row per reply of a Comment. Callers first bind the view with
 * setListView and give data with setData, then call refresh, which clears the view and inflates
 * the rows. Each row is one TextView whose styled text joins the replier's nickname, an optional
 * quoted nickname, the reply text and a relative time such as "5分钟前". The nickname and quote parts
 * carry click spans.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.Reply;
import com.quaverex.wxb.listener.CallbackSpan;
import com.quaverex.wxb.listener.ToastClickHandler;
import com.quaverex.wxb.view.CommentListView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommentListController {

	private Context context;
	private CommentListView listView;
	private Comment data;

	/**
	 * Starts with an empty Comment so data is non-null before setData is called.
	 */
	public CommentListController(Context context) {
		this.context = context;
		this.data = new Comment();
	}

	public void setListView(CommentListView listView) {
		if (listView == null) {
			throw new IllegalArgumentException("CommentListView is null....");
		}
		this.listView = listView;
	}

	/**
	 * A null argument is replaced by an empty Comment, which keeps data non-null for refresh.
	 */
	public void setData(Comment data) {
		this.data = data == null ? new Comment() : data;
	}

	private View buildCommentView(final int position) {
		View itemView = View.inflate(context, R.layout.item_commentlist_item_layout, null);
		TextView title = (TextView) itemView.findViewById(R.id.tv_commentitemlayout_title);

		Reply reply = (Reply) data.getReplyList().get(position);
		String nickname = reply.getCmtUser().getNickname();
		long replyTime = reply.getCreateTime();
		// createTime is treated as epoch seconds because it is subtracted from the current time in
		// seconds, so a reply made 90 seconds ago gives tempTime 90 and "1分钟前".
		long currentTime = System.currentTimeMillis() / 1000;
		long tempTime = currentTime - replyTime;
		String showTime = formatTimeAgo(tempTime);
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
		String at = "";
		if(reply.getQuoteNickname() != null){
			at = reply.getQuoteNickname();
		}
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		SpannableString ss_name = createSpan((nickname), 0);
		ssb.append(ss_name);

		// With no quoted nickname the text is nickname + "：" + content; otherwise the colon, "@",
		// quoted name and a space form one clickable span with flag 1.
		if (TextUtils.isEmpty(at)) {
			ssb.append("：");
			String content = reply.getContent();
			ssb.append(content);
			// The span is end-inclusive, so the time text appended below also falls inside it.
			ssb.setSpan(
					new ForegroundColorSpan(Color.parseColor("#666666")),
					ssb.toString().indexOf(content), ssb.toString().length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		} else {
			SpannableString ss = createSpan(("：" + "@" + at + " "), 1);
			ssb.append(ss);
			ssb.append(reply.getContent());
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), ssb.toString().indexOf("@" + at),
					ssb.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		
		ssb.append("  " + showTime);
		ssb.setSpan(
				new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 
				ssb.toString().indexOf(showTime), ssb.toString().length(), 
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		title.setText(ssb);
		
		return itemView;
	}
	
	/**
	 * Picks the largest unit that fits, using whole-number division with 30-day months and 360-day
	 * years: 7200 seconds is past 3600 but under 86400, so 7200 / 3600 gives "2小时前".
	 */
	private String formatTimeAgo(long time) {
		if (time < 60) {
			return time + "秒" + "前";
		} else if (time < 3600){
			return time / 60 + "分钟" + "前";
		} else if (time < 86400){
			return time / 3600 + "小时" + "前";
		} else if (time < 2592000){
			return time / 86400 + "天" + "前";
		} else if (time < 31104000) {
			return time / 2592000 + "月前";
		} else {
			return time / 31104000 + "年前";
		}
	}
	
	/**
	 * Wraps the whole string in one CallbackSpan; flag is 0 for the nickname and 1 for the quoted
	 * part.
	 */
	private SpannableString createSpan(String str,final int flag) {
		SpannableString span = new SpannableString(str);
		span.setSpan(new CallbackSpan(new ToastClickHandler(span, ""), flag), 0,
				span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	public void refresh() {
		if (listView == null) {
			throw new NullPointerException("listview is null, please bindListView first...");
		}
		// Removing old rows first lets refresh be called again without duplicating them.
		listView.removeAllViews();

		// With no commenting user or no replies, the view is left empty.
		if (data == null || data.getCmtUser() == null || data.getReplyList().size() == 0) {
			return;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0, size = data.getReplyList().size(); i < size; i++) {
			View item = buildCommentView(i);
			if (item == null) {
				throw new NullPointerException("listview item layout is null, please check getView()...");
			}
			listView.addView(item, i, lp);
		}
	}
	
}
