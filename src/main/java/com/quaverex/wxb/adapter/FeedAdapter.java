/*
 * Binds Comment2 items to feed rows and reuses recycled rows through a FeedItemViewHolder stored
 * as the row's tag. Each getView call sets every view it touches, showing or hiding the tag, VIP
 * badge, highlight marker, first image and quote block, because a recycled row still carries the
 * last item's state. Row taps go to the FeedItemListener; image taps open a full-screen viewer.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment2;
import com.quaverex.wxb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Feed list adapter: avatar, name, time, tag, text, VIP badge, highlight, first image and an optional
 * quoted block.
 */
public class FeedAdapter extends ArrayAdapter<Comment2> {

	private String TAG = FeedAdapter.class.getSimpleName();
	private LayoutInflater inflater;

	Context context;
	/**
	 * FeedItemClickListener reads this at click time, so a listener set after binding still
	 * receives taps.
	 */
	FeedItemListener listener;
	
	public FeedAdapter(Context context, List<Comment2> objects) {
		super(context, 0, objects);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setListener(FeedItemListener l) {
		listener = l;
	}


	@Override
	public View getView(int position, View _convertView, ViewGroup parent) {
		Comment2 comment = getItem(position);
		View convertView;
		FeedItemViewHolder holder;
		// A new row is inflated and its children are looked up once; recycled rows reuse the
		// holder from the tag.
		if (_convertView == null) {
			convertView = inflater.inflate(R.layout.item_feed_layout, parent, false);
			holder = new FeedItemViewHolder();
			convertView.setTag(holder);
			holder.root = convertView;
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.vipView = (TextView) convertView.findViewById(R.id.vip);
			// View ids and field names differ here: timeView is bound to R.id.flag and shown only
			// for highlighted items, contentView to R.id.date holds the date, and tagView to
			// R.id.content holds the tag.
			holder.timeView = (TextView) convertView.findViewById(R.id.flag);
			holder.contentView = (TextView)convertView.findViewById(R.id.date);
			holder.tagView = (TextView)convertView.findViewById(R.id.content);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.image_layout);
			holder.secondImage = (ImageView)convertView.findViewById(R.id.second_image);
			holder.quoteText = (TextView)convertView.findViewById(R.id.quote);
			holder.commentText = (TextView)convertView.findViewById(R.id.text);
		} else {
			convertView = _convertView;
			holder = (FeedItemViewHolder) convertView.getTag();
		}
		
		// A new listener on every bind makes a recycled row report its current item.
		convertView.setOnClickListener(new FeedItemClickListener(this, comment));
		
		if (TextUtils.isEmpty(comment.getAvatar())) {
			holder.avatar.setImageResource(R.drawable.header_default);
		} else {
			if (Pattern.compile("^/resource/img/avator/").matcher(comment.getAvatar()).find()){
		        ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + comment.getAvatar(), holder.avatar);
			} else {
				ImageLoader.getInstance().displayImage(comment.getAvatar(), holder.avatar);
			}
		}
		
		// Nicknames over 10 characters are cut with substring(0, 11) plus "...", so a 15-character
		// name shows its first 11 characters and the ellipsis. getNickname must be non-null here.
		if (comment.getNickname().length() > 10) {
			holder.nameView.setText(comment.getNickname().substring(0, 11) + "...");
		} else {
			holder.nameView.setText(comment.getNickname());
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		// createTime is in seconds and is multiplied by 1000L to get milliseconds for Date.
		holder.contentView.setText(String.format("%1$s", sdf.format(new Date(comment.getCreateTime() * 1000L))));
		holder.commentText.setText(comment.getContent());
		
		if (!TextUtils.isEmpty(comment.getTag())) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setText(comment.getTag());
		} else {
			holder.tagView.setVisibility(View.GONE);
		}
		
		if (comment.isVip()){
			holder.vipView.setVisibility(View.VISIBLE);
		} else {
			holder.vipView.setVisibility(View.GONE);
		}
		
		if (comment.isHighlighted()) {
			holder.timeView.setVisibility(View.VISIBLE);
			// setBackgroundColor reads -1043 as a packed ARGB int; the else branch restores the
			// selector drawable on recycled rows.
			convertView.setBackgroundColor(-1043);
		} else {
			holder.timeView.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.drawable.listview_selector);
		}
		
		// Only the first image is shown; a tap opens it full screen and a long press opens the
		// save dialog.
		ArrayList<String> imageList = comment.getImages();
		if (imageList != null && imageList.size() > 0){
			holder.image.setVisibility(View.VISIBLE);
			String imageUrl = imageList.get(0);
			ImageLoader.getInstance().displayImage(imageUrl, holder.image);
			holder.image.setOnClickListener(new FullScreenClickListener(this, imageUrl));
			holder.image.setOnLongClickListener(new ImageLongClickListener(this, imageUrl));
		} else {
			holder.image.setVisibility(View.GONE);
		}
		
		// The quote block shows the first quoted image, if there is one. It also shows a line
		// built from R.string.quote_second with the quoted nickname and content, each passed
		// through ToastUtil.formatText, then parsed as HTML.
		if (comment.hasQuote()) {
			holder.imageLayout.setVisibility(View.VISIBLE);
			ArrayList<String> subImageList = comment.getQuoteImages();
			if (subImageList != null && subImageList.size() > 0){
				holder.secondImage.setVisibility(View.VISIBLE);
				String subImageUrl = subImageList.get(0);
				ImageLoader.getInstance().displayImage(subImageUrl, holder.secondImage);
				holder.secondImage.setOnClickListener(new SubImageClickListener(this, subImageUrl));
			} else {
				holder.secondImage.setVisibility(View.GONE);
			}
			String secondNickname = ToastUtil.formatText(comment.getQuoteNickname());
			String secondContent = ToastUtil.formatText(comment.getQuoteContent());
			String quoteText = context.getString(R.string.quote_second, secondNickname, secondContent);
			Spanned spannedQuoteText = Html.fromHtml(quoteText);
			holder.quoteText.setText(spannedQuoteText);
		} else {
			holder.imageLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
