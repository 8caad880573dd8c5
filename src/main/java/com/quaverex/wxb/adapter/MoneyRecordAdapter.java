/*
 * Lists BalanceRecord entries as rows of title, timestamp and signed amount, keeping each row's
 * views in a RecordViewHolder tag. Titles are cut at their first '#', and times show to the
 * second. The colour and the "+" sign of the amount depend on whether it is above zero.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.BalanceRecord;
import com.quaverex.wxb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoneyRecordAdapter extends ArrayAdapter<BalanceRecord> {
    private Context context;
    private LayoutInflater inflater;

    public MoneyRecordAdapter(Context context, List<BalanceRecord> items) {
        super(context, 0, items);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.money_record_item, viewGroup, false);
            holder = new RecordViewHolder(this);
            view.setTag(holder);
            holder.title = (TextView) view.findViewById(R.id.txt_record_title);
            holder.time = (TextView) view.findViewById(R.id.txt_time_ago);
            holder.amount = (TextView) view.findViewById(R.id.txt_amount);
        } else {
            holder = (RecordViewHolder) view.getTag();
        }
        BalanceRecord record = getItem(i);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // The trim is written back into the record, so the list item keeps the short title and
        // later binds find no '#'. For example, "Refund#A12" becomes "Refund", and a title that
        // starts with '#' becomes empty.
        if(record.getTitle().contains("#")){
            //将#以前的文字显示出来
            record.setTitle(record.getTitle().substring(0,record.getTitle().indexOf("#")));
        }

        holder.title.setText(record.getTitle());
        // Record time is in seconds; multiplying by 1000L gives the milliseconds Date needs, shown
        // in the device's time zone.
        holder.time.setText(format.format(new Date(record.getTime()*1000L)));
        // Only amounts above zero get the "+" sign and msg_text_color. Zero takes the else branch,
        // so it is shown without a sign in amount_text_color.
        if (record.getAmount() > 0) {
            holder.amount.setTextColor(context.getResources().getColor(R.color.msg_text_color));
            holder.amount.setText(String.format("+%s元", ToastUtil.formatAmount(record.getAmount())));
        } else {
            holder.amount.setTextColor(context.getResources().getColor(R.color.amount_text_color));
            holder.amount.setText(String.format("%s元", ToastUtil.formatAmount(record.getAmount())));
        }
        return view;
    }

}
