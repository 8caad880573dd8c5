/*
 * A plain holder with package-private fields and no methods: whoever inflates a row assigns the
 * views here and later reads them back.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * The views of one row of LotteryListAdapter, looked up once when the row is inflated.
 */
class LotteryViewHolder {
    View root;
    TextView period;
    RoundedImageView avatar;
    TextView nickname;
    TextView prize;
    TextView address;
    TextView participantCount;
    TextView luckyNum;
    TextView attendTime;
    TextView publishTime;
}
