/*
 * Binds LotteryInfo records to ListView rows for a list of lottery results, reusing each inflated
 * row through a LotteryViewHolder stored as the row's tag. getView fills in the period, the
 * winner's nickname, the prize, the IP text, the participant count, the lucky number and two
 * timestamps from the item and its UserInfo. It then loads the winner's avatar through the shared
 * ImageLoader. Every time value on the item is treated as Unix seconds. Site-relative avatar paths
 * are made absolute on the server host and written back into the UserInfo.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LotteryInfo;
import com.quaverex.wxb.config.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 显示开奖公告
 */
public class LotteryListAdapter extends ArrayAdapter<LotteryInfo> {
    private String tag = getClass().getSimpleName();
    private LayoutInflater inflater;
    @SuppressWarnings("unused")
    private Context context;

    /**
     * Passes 0 as the layout resource because getView inflates its own layout; getItem reads from
     * the list handed to ArrayAdapter here.
     */
    public LotteryListAdapter(Context context, List<LotteryInfo> items) {
        super(context, 0, items);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LotteryViewHolder holder;
        LotteryInfo item = getItem(position);

        // With no recycled row, a new one is inflated with attachToRoot false, since the ListView
        // adds the row itself. Its child views are looked up once and cached in the holder.
        if (convertView == null) {
            view = inflater.inflate(R.layout.lottery_list_item_layout, parent,
                    false);

            holder = new LotteryViewHolder();
            view.setTag(holder);
            holder.root = view;
            holder.period = (TextView) view.findViewById(R.id.lottery_list_item_period);
            holder.avatar = (RoundedImageView) view.findViewById(R.id.lottery_list_iitem_avatar);
            holder.nickname = (TextView) view.findViewById(R.id.lottery_list_item_nickname);
            holder.prize = (TextView) view.findViewById(R.id.lottery_list_item_prize);
            holder.address = (TextView) view.findViewById(R.id.lottery_list_item_address);
            holder.participantCount = (TextView) view.findViewById(R.id.lottery_list_item_participantcount);
            holder.luckyNum = (TextView) view.findViewById(R.id.lottery_list_item_luckynum_number);
            holder.attendTime = (TextView) view.findViewById(R.id.lottery_list_item_attend_time);
            holder.publishTime = (TextView) view.findViewById(R.id.lottery_list_item_publish_time);
        } else {
            // A recycled row still shows an earlier item, so every field below is overwritten on
            // each bind.
            view = convertView;
            holder = (LotteryViewHolder) convertView.getTag();

        }

        UserInfo userInfo = item.getUser();

        // getPhaseTime is in seconds, so it is multiplied by 1000L to get milliseconds as a long.
        // The yyyyMMdd pattern yields an eight-digit day string in the default time zone, and
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        holder.period.setText(sdf.format(new Date(item.getPhaseTime() * 1000L)));
        // 中奖
        holder.nickname.setText(userInfo.getNickname());
        // Concatenating with an empty string turns the number into text; passing an int straight
        // to setText would be read as a string resource id.
        holder.prize.setText("" + item.getLotteryMoney());
        holder.address.setText(item.getUserIp());
        holder.participantCount.setText("" + item.getTotalPeople());
        holder.luckyNum.setText("" + item.getLuckyNum());

        // Both timestamps share a minute-precision pattern and are also converted from seconds.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        holder.attendTime.setText(String.format("参与时间：%s", sdf2.format(new Date(item.getAttendTime() * 1000L))));
        holder.publishTime.setText(String.format("开奖时间：%s", sdf2.format(new Date(item.getLotteryPublishTime() * 1000L))));

        // 头像
        if (TextUtils.isEmpty(userInfo.getPortraitUrl())) {
            // A null or empty URL shows the bundled default, which also replaces any avatar left
            // over in a recycled row.
            holder.avatar.setImageResource(R.drawable.avatar_default);
        } else {
            Pattern pattern = Pattern.compile("^/resource/img/avator/");
            java.util.regex.Matcher matcher = pattern.matcher(userInfo
                    .getPortraitUrl());
            boolean rs = matcher.find();
            if (rs) {
                userInfo.setPortraitUrl("http://m."
                        + AppConstants.serverHost
                        + userInfo.getPortraitUrl());
            }
            // ImageLoader fetches the image asynchronously and sets it on the avatar view when it
            // is ready.
            ImageLoader.getInstance().displayImage(userInfo.getPortraitUrl(),
                    holder.avatar);
        }
        return view;
    }

}
