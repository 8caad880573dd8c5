/*
 * Maps an order status to the button's visibility, label, background drawable and text colour in
 * one switch. Seven statuses ending in Expire, plus STATUS_UNSET and claimPeriodExpire, hide the
 * button. Every other listed status shows it in one of three looks: btn_red_round_bg_normal with
 * text 0xFFEE7354, btn_yellow_bg with text 0xFFFFFFFF, or btn_gray_bg with text 0xFF666666.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.OrderStatus;

public class OrderStatusButton extends Button {
    /**
     * The constructors leave the appearance from XML; only setStatus changes it.
     */
    private OrderStatus status = OrderStatus.STATUS_UNSET;

    public OrderStatusButton(Context context) {
        super(context);
    }

    public OrderStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(OrderStatus status){
        this.status = status;
        // A null status throws NullPointerException at this switch, after the field has already
        // been stored.
        switch (this.status){
            case STATUS_UNSET:
                setVisibility(GONE);
                break;
            // 申请补偿 always comes with the red round background. Visible cases set VISIBLE
            // explicitly, so a button hidden by an earlier status shows again.
            case insuring:
                setVisibility(VISIBLE);
                setText("申请补偿");
                setBackgroundResource(R.drawable.btn_red_round_bg_normal);
                setTextColor(0xFFEE7354);
                break;
            // insuringExpire is the only Expire status that stays visible, and it shows 申请补偿 just
            // as insuring does.
            case insuringExpire:
                setVisibility(VISIBLE);
                setText("申请补偿");
                setBackgroundResource(R.drawable.btn_red_round_bg_normal);
                setTextColor(0xFFEE7354);
                break;
            // 立即开启 always uses btn_yellow_bg with text 0xFFFFFFFF, the same look payPendingUser
            // uses for 立即支付.
            case onePreProofPendingUser:
                setVisibility(VISIBLE);
                setText("立即开启");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case onePreProofPendingUserExpire:
                setVisibility(GONE);
                break;
            // Cases waiting on the company's review or refund, and the abandoned one, show 查看详情 on
            // the gray background.
            case preProofReviewPendingCompany:
                setVisibility(VISIBLE);
                setText("查看详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            // A failed review that can be retried gets the same 立即开启 look as the pending steps.
            case preProofReviewFailedCanReqReviewAgain:
                setVisibility(VISIBLE);
                setText("立即开启");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case preProofReviewFailedRefundPendingCompany:
                setVisibility(VISIBLE);
                setText("查看详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            case preProofReviewFailedRefunded:
                setVisibility(VISIBLE);
                setText("查看详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            case preProofReviewFailedAbandoned:
                setVisibility(VISIBLE);
                setText("查看详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            case basicInfoPendingUser:
                setVisibility(VISIBLE);
                setText("立即开启");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case basicInfoPendingUserExpire:
                setVisibility(GONE);
                break;
            case twoPreProofPendingUser:
                setVisibility(VISIBLE);
                setText("立即开启");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case twoPreProofPendingUserExpire:
                setVisibility(GONE);
                break;
            case qualification:
                setVisibility(VISIBLE);
                setText("立即开启");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case qualificationExpire:
                setVisibility(GONE);
                break;
            // 查看进度 covers the two claim cases still waiting on the company.
            case claimReviewPendingCompany:
                setVisibility(VISIBLE);
                setText("查看进度");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            case postProofPendingUser:
                setVisibility(VISIBLE);
                setText("申请补偿");
                setBackgroundResource(R.drawable.btn_red_round_bg_normal);
                setTextColor(0xFFEE7354);
                break;
            case postProofPendingUserExpire:
                setVisibility(GONE);
                break;
            case claimSuccessPayPendingCompany:
                setVisibility(VISIBLE);
                setText("查看进度");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            // A paid claim with the service still running keeps 申请补偿, while claimSuccessPayed
            // shows 详情.
            case claimSuccessPayedStillInsuring:
                setVisibility(VISIBLE);
                setText("申请补偿");
                setBackgroundResource(R.drawable.btn_red_round_bg_normal);
                setTextColor(0xFFEE7354);
                break;
            case claimSuccessPayed:
                setVisibility(VISIBLE);
                setText("详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            // Hidden like the Expire statuses, although its name does not end in Expire.
            case claimPeriodExpire:
                setVisibility(GONE);
                break;
            case claimFailedCanClaimAgain:
                setVisibility(VISIBLE);
                setText("申请补偿");
                setBackgroundResource(R.drawable.btn_red_round_bg_normal);
                setTextColor(0xFFEE7354);
                break;
            // A claim that cannot be repeated shows 详情 on the gray background instead of 申请补偿.
            case claimFailedCannotClaimAgain:
                setVisibility(VISIBLE);
                setText("详情");
                setBackgroundResource(R.drawable.btn_gray_bg);
                setTextColor(0xFF666666);
                break;
            case payPendingUser:
                setVisibility(VISIBLE);
                setText("立即支付");
                setBackgroundResource(R.drawable.btn_yellow_bg);
                setTextColor(0xFFFFFFFF);
                break;
            case payPendingUserExpire:
                setVisibility(GONE);
                break;
            // A status with no case here leaves the text, colour and visibility as they were.
            default:break;
        }
    }

}
