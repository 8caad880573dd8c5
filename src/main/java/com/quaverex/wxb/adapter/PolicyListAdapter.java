/*
 * Builds the rows of the policy list from InsuranceOrder items and routes taps on them. Rows whose
 * insurance id is "1040" use a header layout that opens a web page. Every other row is bound
 * through a ViewHolder in getNormalView, which styles it from the order's display colour, id range
 * and status via applyStatusStyle. Taps on a row or on its action button end in
 * handleStatusAction, which maps the order's status to one IntentNavigator call.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceOrder;
import com.quaverex.wxb.config.OrderStatus;
import com.quaverex.wxb.util.IntentNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PolicyListAdapter extends ArrayAdapter<InsuranceOrder> {

    private String tag = getClass().getSimpleName();
    /**
     * Package-visible so the click listeners can reach it; HeaderClickListener and
     * ActionClickListener pass it on to IntentNavigator.
     */
    Context context;
    private LayoutInflater inflater;

    public PolicyListAdapter(Context context, List<InsuranceOrder> items) {
        super(context, 0, items);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 for the header row and 0 for normal rows, so the list hands a recycled view back
     * only to the same kind of row. This test must stay identical to the one in getView, and it
     * throws if getInsuranceId returns null.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getInsuranceId().equals("1040") ? 1 : 0;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns, here 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getInsuranceId().equals("1040") ?
                getSpecialView(position, convertView, parent) :
                getNormalView(position, convertView, parent);
    }

    /**
     * Header rows carry no per-order data, so a recycled header view is reused as it is and only
     * the click listener is attached.
     */
    public View getSpecialView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_list_header_item, parent, false);
        }
        convertView.setOnClickListener(new HeaderClickListener(this));
        return convertView;
    }

    public View getNormalView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views are looked up once; later binds reuse the holder stored
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_list_item, parent, false);
            holder = new ViewHolder(this);
            convertView.setTag(holder);

            holder.titleText     = (TextView)     convertView.findViewById(R.id.user_text);
            holder.endTimeText   = (TextView)     convertView.findViewById(R.id.end_time_text);
            holder.cardLayout    = (LinearLayout) convertView.findViewById(R.id.card_linear);
            holder.detailText    = (TextView)     convertView.findViewById(R.id.detail_text);
            holder.awardDateText = (TextView)     convertView.findViewById(R.id.award_date);
            holder.statusText    = (TextView)     convertView.findViewById(R.id.status_text);
            holder.actionButton  = (Button)       convertView.findViewById(R.id.action_button);
            holder.nameText      = (TextView)     convertView.findViewById(R.id.name_text);
            holder.badgeImage    = (ImageView)    convertView.findViewById(R.id.badge_image);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InsuranceOrder item = getItem(position);
        // The raw status code is turned into an OrderStatus once and used below for the labels,
        // the colours and the badge.
        OrderStatus status = OrderStatus.fromCode(item.getStatus());

        if (status == OrderStatus.qualificationExpire ||
                status == OrderStatus.basicInfoPendingUserExpire ||
                status == OrderStatus.onePreProofPendingUserExpire ||
                status == OrderStatus.payPendingUserExpire ||
                status == OrderStatus.twoPreProofPendingUserExpire
                )
            ;
        else
            holder.titleText.setText(String.format("服务对象：%s", item.getCustomerName()));

        // The display colour comes as three components in red, green, blue order; a list of any
        // other length leaves the card background unchanged.
        ArrayList<Integer> rgbArr = item.getInsDisplayRGB();
        if (rgbArr != null && rgbArr.size() == 3)
            holder.cardLayout.setBackgroundColor(
                    Color.rgb(rgbArr.get(0), rgbArr.get(1), rgbArr.get(2)));

        // Falls back to a fixed label when the order has no display text.
        holder.nameText.setText(
                item.getInsDisplayRGBContent() == null ? "服务" : item.getInsDisplayRGBContent());

        SimpleDateFormat yyyy_MM_dd_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat yyyy_MM_dd_1 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Ids from 4000 to 8000 inclusive show an extra period label. The insurance id must be
        // numeric, since parseLong throws on anything else.
        if (Long.parseLong(item.getInsuranceId()) >= 4000 &&
                Long.parseLong(item.getInsuranceId()) <= 8000) {
            holder.awardDateText.setVisibility(View.VISIBLE);
            // The phase start is in seconds and is multiplied by 1000 to give the milliseconds
            // Date expects. It is then printed as eight yyyyMMdd digits inside the period label.
            String awardDate = yyyy_MM_dd_1.format(new Date(item.getPhaseStartT() * 1000L));
            holder.awardDateText.setText(String.format("(%s期)", awardDate));
        } else {
            holder.awardDateText.setVisibility(View.GONE);
        }

        holder.detailText.setText(item.getInsuranceName());

        // Runs after the display colour was applied, so the grey card that closed and expired
        // statuses set overrides the order's own colour.
        applyStatusStyle(item.getInsuranceId(), holder, status);

        if (item.getCustomerName() != null &&
                item.getCustomerName().equals("我自己")) {
            holder.titleText.setText(String.format("开始时间：%s",
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceStartTime() * 1000L))));
            holder.endTimeText.setText(String.format("结束时间：%s",
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceEndTime() * 1000L))));
        }

        // Gift orders show the customer plus one combined start-to-end line; all other orders show
        // separate start and end lines. Both times are seconds, multiplied by 1000 and printed as
        // yyyy-MM-dd HH:mm.
        if ("gift_ins".equals(item.getInsDisplayType())) {
            holder.titleText.setText(String.format("服务对象:%s", item.getCustomerName()));
            holder.endTimeText.setText(String.format("服务期：%s 至%s",
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceStartTime() * 1000L)),
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceEndTime() * 1000L))));
        } else {
            holder.titleText.setText(String.format("开始时间：%s",
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceStartTime() * 1000L))));
            holder.endTimeText.setText(String.format("结束时间：%s",
                    yyyy_MM_dd_2.format(new Date(item.getInsuranceEndTime() * 1000L))));
        }

        // Listeners are created on every bind, so a recycled row acts on the order now at this
        // position rather than the one it showed before.
        convertView.setOnClickListener(new DetailClickListener(this, holder));
        holder.actionButton.setOnClickListener(new ActionClickListener(this, item));
        // The badge is set in both directions, so a recycled row does not keep a badge left over
        // from a paid order.
        if (status == OrderStatus.claimSuccessPayed || status == OrderStatus.claimSuccessPayedStillInsuring)
            holder.badgeImage.setVisibility(View.VISIBLE);
        else
            holder.badgeImage.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Maps an order status to status text, its colour and possibly a grey card; cases without a
     * label clear the status text.
     */
    private void applyStatusStyle(String insuranceId, ViewHolder holder, OrderStatus status) {
        // Text colours are ARGB ints with full alpha; the grey card colour is RGB 203, 212, 215.
        switch (status) {
            case STATUS_UNSET:
                holder.statusText.setText("");
                break;
            case basicInfoPendingUser:
                holder.statusText.setTextColor(0xFF666666);
                holder.statusText.setText("待开启");
                break;
            // These expired states only grey the card and clear the label; the text colour is left
            // as it was.
            case basicInfoPendingUserExpire:
            case qualificationExpire:
            case twoPreProofPendingUserExpire:
                holder.cardLayout.setBackgroundColor(Color.rgb(203, 212, 215)); // #cbd4d7
                holder.statusText.setText("");
                break;
            case claimFailedCanClaimAgain:
                holder.statusText.setTextColor(0xFF999999);
                holder.statusText.setText("补偿失败待处理");
                break;
            case claimFailedCannotClaimAgain:
                holder.cardLayout.setBackgroundColor(Color.rgb(203, 212, 215));
                holder.statusText.setTextColor(0xFF999999);
                holder.statusText.setText("补偿失败");
                break;
            // Greys the card, then splits on the id: ids from 4000 to 8000 get the 已开奖 label in
            // green, and others get 已结束 in grey. parseInt throws for a non-numeric id.
            case claimPeriodExpire:
                holder.cardLayout.setBackgroundColor(Color.rgb(203, 212, 215));
                if (Integer.parseInt(insuranceId) >= 4000 && Integer.parseInt(insuranceId) <= 8000) {
                    holder.statusText.setTextColor(0xFF7EB610);
                    holder.statusText.setText("已开奖");
                } else {
                    holder.statusText.setTextColor(0xFF666666);
                    holder.statusText.setText("已结束");
                }
                break;
            case claimReviewPendingCompany:
                holder.statusText.setTextColor(0xFFFF9500);
                holder.statusText.setText("审核中");
                break;
            case claimSuccessPayPendingCompany:
                holder.statusText.setTextColor(0xFFFF9500);
                holder.statusText.setText("");
                break;
            case claimSuccessPayed:
                // Same id split as claimPeriodExpire, but without greying the card.
                if (Integer.parseInt(insuranceId) >= 4000 && Integer.parseInt(insuranceId) <= 8000) {
                    holder.statusText.setTextColor(0xFF7EB610);
                    holder.statusText.setText("已开奖");
                } else {
                    holder.statusText.setTextColor(0xFF666666);
                    holder.statusText.setText("已结束");
                }
                break;
            // Paid but still running shows the 进行中 label in grey, while insuring shows the same
            // label in green.
            case claimSuccessPayedStillInsuring:
                holder.statusText.setTextColor(0xFF666666);
                holder.statusText.setText("进行中");
                break;
            case insuring:
                holder.statusText.setTextColor(0xFF7EB610);
                holder.statusText.setText("进行中");
                break;
            // Both user-pending proof states share the 待补充资料 label in grey.
            case onePreProofPendingUser:
            case postProofPendingUser:
                holder.statusText.setTextColor(0xFF666666);
                holder.statusText.setText("待补充资料");
                break;
            // Expired proof states grey the card and show 已关闭 in light grey.
            case onePreProofPendingUserExpire:
            case postProofPendingUserExpire:
                holder.cardLayout.setBackgroundColor(Color.rgb(203, 212, 215));
                holder.statusText.setTextColor(0xFFCCCCCC);
                holder.statusText.setText("已关闭");
                break;
            // Pending payment is the only status here with red text.
            case payPendingUser:
                holder.statusText.setTextColor(0xFFF92D2D);
                holder.statusText.setText("待支付");
                break;
            case payPendingUserExpire:
                holder.cardLayout.setBackgroundColor(Color.rgb(203, 212, 215));
                holder.statusText.setTextColor(0xFF666666);
                holder.statusText.setText("支付过期");
                break;
            // Any status without a case here, including ones that only handleStatusAction lists,
            // ends with an empty label.
            default:
                holder.statusText.setText("");
                break;
        }
    }

    /**
     * Called from ActionClickListener, and through the action button from DetailClickListener,
     * with the adapter's context. Each listed status opens one screen for the order's id. Statuses
     * that are not listed, such as payPendingUserExpire, make the click do nothing.
     */
    final void handleStatusAction(Context context, InsuranceOrder order) {
        OrderStatus status = OrderStatus.fromCode(order.getStatus());

        switch (status) {
            // This is the only status that opens the order detail screen.
            case onePreProofPendingUser:
                IntentNavigator.openOrderDetail(context, order.getOrderId());
                break;
            // This and preProofReviewFailedCanReqReviewAgain are the two statuses that open the
            // order status screen.
            case twoPreProofPendingUser:
                IntentNavigator.openOrderStatus(context, order.getOrderId());
                break;
            case postProofPendingUser:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case postProofPendingUserExpire:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            // Pending payment opens the transfer payment screen. Every other status listed below
            // it opens the general order screen via openOrder, except
            // preProofReviewFailedCanReqReviewAgain.
            case payPendingUser:
                IntentNavigator.openTransferPayment(context, order.getOrderId());
                break;
            case qualification:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case preProofReviewFailedCanReqReviewAgain:
                IntentNavigator.openOrderStatus(context, order.getOrderId());
                break;
            case preProofReviewFailedRefunded:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case preProofReviewFailedAbandoned:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case preProofReviewPendingCompany:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case preProofReviewFailedRefundPendingCompany:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case insuring:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case insuringExpire:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimReviewPendingCompany:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimSuccessPayPendingCompany:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimSuccessPayed:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimSuccessPayedStillInsuring:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimPeriodExpire:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimFailedCanClaimAgain:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            case claimFailedCannotClaimAgain:
                IntentNavigator.openOrder(context, order.getOrderId());
                break;
            default:
                ;
        }
    }
}
