/*
 * Maps an order status to a Chinese status label and a text colour in one switch, the label
 * counterpart of OrderStatusButton. It never changes visibility.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaverex.wxb.config.OrderStatus;

public class OrderStatusTextView extends TextView {
    /**
     * Starts as STATUS_UNSET, but the text is set only when setStatus is called.
     */
    private OrderStatus status = OrderStatus.STATUS_UNSET;

    public OrderStatusTextView(Context context) {
        super(context);
    }

    public OrderStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus( OrderStatus status){
        this.status = status;
        // A null status throws NullPointerException here; there is no default branch, so any
        // status without a case leaves text and colour unchanged.
        switch (status){
            case basicInfoPendingUser:
                this.setTextColor(0xFF666666);
                this.setText("待开启");
                break;
            // 0xFFCCCCCC with 已过期 marks exactly four statuses: basicInfo-, onePreProof-,
            // twoPreProof- and postProofPendingUserExpire. The other expiry statuses use different
            // colours and labels.
            case basicInfoPendingUserExpire:
                this.setTextColor(0xFFCCCCCC);
                this.setText("已过期");
                break;
            // 0xFF999999 is shared by the three statuses that end the claim path; only
            // claimFailedCanClaimAgain says 补偿失败 instead of 服务结束.
            case claimFailedCanClaimAgain:
                this.setTextColor(0xFF999999);
                this.setText("补偿失败");
                break;
            case claimFailedCannotClaimAgain:
                this.setTextColor(0xFF999999);
                this.setText("服务结束");
                break;
            case claimPeriodExpire:
                this.setTextColor(0xFF999999);
                this.setText("服务结束");
                break;
            // The two claim statuses still waiting on the company share 补偿中 in 0xFFFF9600.
            case claimReviewPendingCompany:
                this.setTextColor(0xFFFF9600);
                this.setText("补偿中");
                break;
            case claimSuccessPayPendingCompany:
                this.setTextColor(0xFFFF9600);
                this.setText("补偿中");
                break;
            case claimSuccessPayed:
                this.setTextColor(0xFF666666);
                this.setText("已补偿");
                break;
            case claimSuccessPayedStillInsuring:
                this.setTextColor(0xFF666666);
                this.setText("已补偿");
                break;
            // insuring is the only status using 0xFF7EB610.
            case insuring:
                this.setTextColor(0xFF7EB610);
                this.setText("服务中");
                break;
            case insuringExpire:
                this.setTextColor(0xFF666666);
                this.setText("服务已到期");
                break;
            case onePreProofPendingUser:
                this.setTextColor(0xFF666666);
                this.setText("待开启");
                break;
            case onePreProofPendingUserExpire:
                this.setTextColor(0xFFCCCCCC);
                this.setText("已过期");
                break;
            // payPendingUser is the only status using 0xFFF92D2D; its expired form drops to
            // 0xFF666666.
            case payPendingUser:
                this.setTextColor(0xFFF92D2D);
                this.setText("待支付");
                break;
            case payPendingUserExpire:
                this.setTextColor(0xFF666666);
                this.setText("支付超时");
                break;
            case postProofPendingUser:
                this.setTextColor(0xFF666666);
                this.setText("待提交认证信息");
                break;
            case postProofPendingUserExpire:
                this.setTextColor(0xFFCCCCCC);
                this.setText("已过期");
                break;
            case preProofReviewFailedAbandoned:
                this.setTextColor(0xFF666666);
                this.setText("开启失败");
                break;
            case preProofReviewFailedCanReqReviewAgain:
                this.setTextColor(0xFF666666);
                this.setText("开启失败");
                break;
            case preProofReviewFailedRefundPendingCompany:
                this.setTextColor(0xFF666666);
                this.setText("开启失败,正在退款");
                break;
            case preProofReviewFailedRefunded:
                this.setTextColor(0xFF666666);
                this.setText("开启失败,已退款");
                break;
            case preProofReviewPendingCompany:
                this.setTextColor(0xFF666666);
                this.setText("正在审核");
                break;
            // qualification uses 0xFFEE7354, the same text colour as the button's 申请补偿 look.
            case qualification:
                this.setTextColor(0xFFEE7354);
                this.setText("已保留资格");
                break;
            case qualificationExpire:
                this.setTextColor(0xFF666666);
                this.setText("资格已过期");
                break;
            case twoPreProofPendingUser:
                this.setTextColor(0xFF666666);
                this.setText("待开启");
                break;
            case twoPreProofPendingUserExpire:
                this.setTextColor(0xFFCCCCCC);
                this.setText("已过期");
                break;
            // Only the text is cleared; the colour set by the previous status stays.
            case STATUS_UNSET:
                this.setText("");
                break;
        }
    }
}
