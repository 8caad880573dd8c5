/*
 * Renders SceneInfo location reports as ListView rows, caching child views in a ReportViewHolder
 * kept as each row's tag. getView picks a greyed-out or normal colour scheme from getWhich and
 * builds the content as a coloured bracketed prefix, chosen by getType, followed by the address.
 * It also loads the avatar and the media thumbnail and shows the straight-line distance from the
 * device position in AppConstants. Label, span and divider state live in fields that persist
 * between getView calls, so one row's output can depend on rows bound before it. Thumbnail taps go
 * to MediaClickListener and play-icon taps to ThumbClickListener, and both read the context field.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.config.UserBrief;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ReportListAdapter extends ArrayAdapter<SceneInfo> {
    private final String tag = getClass().getSimpleName();
    private ForegroundColorSpan labelSpan;
    private SpannableStringBuilder spannableLabel;
    private String label;
    /**
     * Cleared after the first greyed-out bind and never set back to true here, so in the adapter's
     * lifetime only one greyed-out bind shows its divider, whatever its position.
     */
    private boolean firstItem = true;
    private LayoutInflater inflater;
    /**
     * Package-private so the click listeners in this package can start activities with it.
     */
    final Context context;

    public ReportListAdapter(Context context, List<SceneInfo> items) {
        super(context, 0, items);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.report_list_item_layout, parent, false);
            holder = new ReportViewHolder(this);
            holder.divider = convertView.findViewById(R.id.report_list_item_divider);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.time = (TextView) convertView.findViewById(R.id.report_list_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.report_list_item_content);
            holder.extraLabel = (TextView) convertView.findViewById(R.id.issue_list_item_report_label);
            holder.distance = (TextView) convertView.findViewById(R.id.report_list_item_distance);
            holder.mediaThumb = (ImageView) convertView.findViewById(R.id.report_list_item_thumb);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.video_play_icon);
            holder.mediaContainer = (FrameLayout) convertView.findViewById(R.id.issue_list_item_mediacontainer);
            holder.root = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }

        SceneInfo item = getItem(position);
        // Logs the getWhich value on every bind, which happens on each scroll.
        Log.d(tag, "getView: " + item.getWhich());
        // Starts as the bare address and is replaced below when the type is 1, 2 or 3.
        label = item.getAddr();

        // Only a getWhich of exactly 1 gets the normal style; any other value, including 0, is
        // greyed out.
        if (item.getWhich() != 1) {
            // only the first greyed-out item rendered shows its divider
            if (firstItem) {
                holder.divider.setVisibility(View.VISIBLE);
                firstItem = false;
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // greyed-out style
            holder.content.setTextColor(Color.parseColor("#CCCCCC"));
            // Both branches set all three colours, because recycled rows keep whatever style the
            // previous item left.
            holder.distance.setTextColor(Color.parseColor("#FF9979"));
            holder.root.setBackgroundColor(Color.parseColor("#FAFAFA"));
            if (item.getType() == 1) {
                // The greyed colours are the normal hues with alpha byte 0x60 prepended
                // (#AARRGGBB), which draws them at about 96/255, roughly 38% opacity.
                labelSpan = new ForegroundColorSpan(Color.parseColor("#60ED6A48"));
                label = "【高危地点】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                // The span ends at the prefix length, so for type 1 only its 6 chars are coloured
                // and the address keeps the TextView colour set above. SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge from taking the colour.
                spannableLabel.setSpan(labelSpan, 0,
                        "【高危地点】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getType() == 2) {
                labelSpan = new ForegroundColorSpan(Color.parseColor("#60feb400"));
                // This prefix is 8 chars long, so the span covers indices 0 to 7.
                label = "【在查违章停车】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                spannableLabel.setSpan(labelSpan, 0,
                        "【在查违章停车】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getType() == 3) {
                labelSpan = new ForegroundColorSpan(Color.parseColor("#602998FF"));
                // Also 8 chars, coloured the same way as the other types.
                label = "【交警临时执法】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                spannableLabel.setSpan(labelSpan, 0,
                        "【交警临时执法】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // normal style
            holder.content.setTextColor(Color.parseColor("#666666"));
            holder.distance.setTextColor(Color.parseColor("#ee7354"));
            holder.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Same prefixes and span ranges as the greyed branch, using the fully opaque colours.
            if (item.getType() == 1) {
                labelSpan = new ForegroundColorSpan(Color.parseColor("#ED6A48"));
                label = "【高危地点】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                spannableLabel.setSpan(labelSpan, 0,
                        "【高危地点】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getType() == 2) {
                labelSpan = new ForegroundColorSpan(Color.parseColor("#feb400"));
                label = "【在查违章停车】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                spannableLabel.setSpan(labelSpan, 0,
                        "【在查违章停车】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getType() == 3) {
                labelSpan = new ForegroundColorSpan(Color.parseColor("#2998FF"));
                label = "【交警临时执法】" + item.getAddr();
                spannableLabel = new SpannableStringBuilder(label);
                spannableLabel.setSpan(labelSpan, 0,
                        "【交警临时执法】".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        {
            // avatar
            UserBrief userBrief = item.getUser();
            // A relative path is expanded only for this load and, unlike in LotteryListAdapter, is
            // not written back to the UserBrief.
            if (TextUtils.isEmpty(userBrief.getPortraitURL())) {
                // set default avatar
                holder.avatar.setImageResource(R.drawable.avatar_default);
            } else {
                Pattern pattern = Pattern.compile("^/resource/img/avator/");
                java.util.regex.Matcher matcher = pattern.matcher(userBrief.getPortraitURL());
                boolean rs = matcher.find();
                if (rs) {
                    ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + userBrief.getPortraitURL(), holder.avatar);
                } else {
                    ImageLoader.getInstance().displayImage(userBrief.getPortraitURL(), holder.avatar);
                }
            }
            // media
            String picUrl = item.getScenePic();
            // Visibility is set in both branches because a recycled row may still show the
            // previous item's media.
            if (!TextUtils.isEmpty(picUrl)) {
                holder.mediaContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getVideo())) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(picUrl, holder.mediaThumb);
                // A new listener per bind captures this row's item and URL, so a recycled
                // thumbnail never opens an earlier item's media.
                holder.mediaThumb.setOnClickListener(new MediaClickListener(this, item, picUrl));
                // The play icon sits over the thumbnail and simply forwards its tap, so both open
                // the same media.
                holder.playIcon.setOnClickListener(new ThumbClickListener(this, holder));
            } else {
                holder.mediaContainer.setVisibility(View.GONE);
            }
            // text
            if (TextUtils.isEmpty(userBrief.getNickname())) {
                // A null or empty nickname falls back to a fixed anonymous label.
                holder.nickname.setText("匿名");
            } else {
                holder.nickname.setText(userBrief.getNickname());
            }

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
            // Item time is in seconds and is converted to milliseconds before formatting to month,
            // day and minute.
            holder.time.setText(String.format("%1$s", sdf.format(new Date(item.getTime() * 1000L))));
            // Shows the spannable built in the style branch above.
            holder.content.setText(spannableLabel);
            // A device position of exactly 0,0 is treated as unknown, so the distance is left
            // blank.
            if (AppConstants.latitude == 0 && AppConstants.longitude == 0) {
                holder.distance.setText("");
            } else {
                LatLng myPoint = new LatLng(
                        AppConstants.latitude,
                        AppConstants.longitude);
                LatLng scenePoint = new LatLng(
                        item.getLatitude(),
                        item.getLongitude());
                DecimalFormat df = new DecimalFormat("0.00");
                // calculateLineDistance returns metres as a float, and dividing by 1000 gives km.
                // For example, 1234.5 m becomes 1.2345, which the 0.00 pattern shows as 1.23km.
                String value = df.format(AMapUtils
                        .calculateLineDistance(scenePoint,
                                myPoint) / 1000);
                holder.distance.setText("距您" + value + "km");
            }
        }
        return convertView;
    }
}
