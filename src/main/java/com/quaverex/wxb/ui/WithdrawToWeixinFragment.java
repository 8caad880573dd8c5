/*
 * Lets the user withdraw balance to WeChat using an amount field, an SMS verification code and a
 * submit button. On inflate it queues a WechatLimitRequest and a UidValidateRequest, each with its
 * own listeners. The SMS button asks for a code only once an amount is entered. Submit checks the
 * inputs in a fixed order and then sends a SendRedpackRequest. Every request is tagged with the
 * fragment, so onDestroyView can cancel any that are still pending.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SendRedpackRequest;
import com.quaverex.wxb.api.UidValidateRequest;
import com.quaverex.wxb.api.WechatLimitRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.ui.base.BaseTabFragment;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.GetVerifySmsButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WithdrawToWeixinFragment extends BaseTabFragment implements View.OnClickListener {

    EditText amountInput;
    EditText smsCodeInput;
    Button submitButton;
    TextView hintText;
    private TextView noticeText;
    private GetVerifySmsButton verifyButton;
    LinearLayout verifyLayout;
    private AccountManager walletManager;
    RequestQueue requestQueue;
    WithdrawInfoListener host;
    int requestCode;
    int sourceType;

    public WithdrawToWeixinFragment() {
        super(R.layout.fragment_withdraw_to_weixin);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        this.walletManager = AccountManager.getInstance();
        this.requestQueue = MyApplication.getRequestQueue();
        this.amountInput = (EditText) view.findViewById(R.id.fmt_withdraw_to_weixin_input_amount);
        this.submitButton = (Button) view.findViewById(R.id.fmt_withdraw_to_weixin_submit);
        this.hintText = (TextView) view.findViewById(R.id.fmt_withdraw_to_weixin_weekday);

        this.noticeText = (TextView) view.findViewById(R.id.fmt_withdraw_to_weixin_notice);
        this.noticeText.setText(Html.fromHtml(getString(R.string.tip_wx_hint)));

        this.verifyButton = (GetVerifySmsButton) view.findViewById(R.id.fmt_withdraw_vbtn_id);
        this.verifyLayout = (LinearLayout) view.findViewById(R.id.fmt_withdraw_ll_vcode);
        this.smsCodeInput = (EditText) view.findViewById(R.id.fmt_withdraw_vcode);


        // The hosting activity must implement WithdrawInfoListener, or this cast throws
        // ClassCastException.
        this.host = (WithdrawInfoListener) getActivity();
        this.verifyButton.setOnClickListener(this);

        float balance = walletManager.getUserInfo().getBalance();
        if (balance > 200.0F) {
        }

        // Both startup requests are queued together without waiting for each other, and their
        // results reach the listener classes given here.
        WechatLimitRequest wxLimitRequest = new WechatLimitRequest(
                new WeixinWithdrawHintListener(this),
                new WeixinWithdrawErrorListener(this));

        // Tagging the request with this lets onDestroyView cancel it with cancelAll(this).
        wxLimitRequest.setTag(this);
        requestQueue.add(wxLimitRequest);

        UidValidateRequest request = new UidValidateRequest(this.activity,
                new WeixinButtonStateListener(this),
                new LastWithdrawErrorListener(this));

        request.setTag(this);
        requestQueue.add(request);

        KeyboardUtil.setupNumericInput(this.amountInput);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // The numeric input set up in onViewInflated is released before the view is torn down.
        // Tagged requests are cancelled afterwards, so their listeners are not called against a
        // destroyed view.
        KeyboardUtil.releaseNumericInput(activity, amountInput);

        super.onDestroyView();

        // Null only if onViewInflated never ran.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    /**
     * Requests an SMS code for the account's phone when mock data is on or debug mode is off; in
     * every other case it only shows a toast.
     */
    private void onAction() {

        if (AppConstants.useMockData || !MyApplication.debugEnabled) {
            String phone = AccountManager.getInstance().getUserInfo().getPhone();
            this.verifyButton.requestVerifyCode(phone);
            this.verifyButton.setVerifyCodeListener(new WithdrawTextListener(this));
        } else {
            ToastUtil.showToast(activity, "请使用真实终端进行操作");
        }
    }

    /**
     * Turns a seconds-since-epoch string into a yyyy年MM月dd日 date in the default time zone. The
     * value is multiplied by 1000 because Date takes milliseconds, so "86400" becomes 86400000 ms,
     * one day after the epoch. Null or empty input returns "", and unparseable input also returns
     * "" after the exception is logged.
     */
    final String formatDate(String dateText) {
        String result = "";
        try {
            if (TextUtils.isEmpty(dateText)) {
                return result;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
            long timestamp = Long.parseLong(dateText);
            Date date = new Date(timestamp * 1000);
            result = format.format(date);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The SMS button needs a non-empty amount first; an empty amount focuses that field
            // and shows a toast instead of requesting a code.
            case R.id.fmt_withdraw_vbtn_id:
                if (TextUtils.isEmpty(this.amountInput.getEditableText().toString())) {

                    String msg = "请输入提现金额";
                    ToastUtil.focusView(this.amountInput);
                    ToastUtil.showToast(activity, msg);

                    break;
                }
                onAction();
                break;

            case R.id.fmt_withdraw_to_weixin_submit:
                Analytics.trackEvent(this.activity, "63");

                // Checks run in order: amount present, SMS code present, amount parses, 0 < amount
                // ≤ balance, amount ≤ 200. The first failure focuses the field, shows a toast and
                // leaves the switch.
                String amountText = this.amountInput.getEditableText().toString();
                if (TextUtils.isEmpty(amountText)) {

                    String msg = "请输入提现金额";
                    ToastUtil.focusView(this.amountInput);
                    ToastUtil.showToast(activity, msg);

                    break;
                }

                String smsCode = this.smsCodeInput.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    String msg = "请输入短信验证码";
                    ToastUtil.showToast(activity, msg);
                    ToastUtil.focusView(this.verifyLayout);

                    break;
                }

                try {
                    float balance = walletManager.getUserInfo().getBalance();
                    float txAmount = Float.parseFloat(amountText);
                    // For example, with a balance of 150, an amount of 180 is rejected here. With
                    // a balance of 500, 250 passes here but is stopped by the 200 cap below. Zero
                    // or a negative amount is rejected here.
                    if (txAmount <= 0 || txAmount > balance) {
                        String msg = "请输入正确的提现金额";
                        ToastUtil.focusView(this.amountInput);
                        ToastUtil.showToast(activity, msg);

                        break;
                    }

                    if (txAmount > 200) {
                        String msg = "微信一次最多提现200元";
                        ToastUtil.focusView(this.amountInput);
                        ToastUtil.showToast(activity, msg);

                        break;
                    }

                    // Reached only when every check has passed; the response and the error go to
                    // WeixinWithdrawResponseListener and WeixinWithdrawErrorHandler.
                    SendRedpackRequest request = new SendRedpackRequest(activity,
                            txAmount,
                            smsCode,
                            new WeixinWithdrawResponseListener(this),
                            new WeixinWithdrawErrorHandler(this));

                    request.setTag(this);
                    requestQueue.add(request);

                } catch (Exception e) {
                    if (AppConstants.useMockData) {
                        Log.w(logTag, e.toString());
                    }
                    String msg = "请输入正确的提现金额";
                    ToastUtil.focusView(this.amountInput);
                    ToastUtil.showToast(activity, msg);
                }
                break;
        }
    }
}
