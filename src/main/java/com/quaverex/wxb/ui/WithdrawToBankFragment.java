/*
 * Bank-card withdrawal tab. When inflated it shows a loading state and sends an
 * InsuranceProfileRequest and a WechatLimitRequest, both tagged with this fragment. A UserInfo2
 * event on the EventBus switches to the content view and shows the bank name with the card's last
 * four digits, read from AccountManager. Submitting checks the typed amount against the stored
 * balance and, if it is valid, sends a DrawMoneyRequest. View references, the bus registration and
 * queued requests all last from onViewInflated to onDestroyView.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.DrawMoneyRequest;
import com.quaverex.wxb.api.InsuranceProfileRequest;
import com.quaverex.wxb.api.WechatLimitRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseTabFragment;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class WithdrawToBankFragment extends BaseTabFragment implements View.OnClickListener {
    private AccountManager userSession;
    RequestQueue requestQueue;
    private ViewGroup contentView;
    private ViewGroup loadingView;
    private ViewGroup noNetworkView;
    private TextView balanceView;
    private Button submitButton;
    private TextView ruleView;
    EditText amountInput;


    int statusIndex;
    int requestCount;

    public WithdrawToBankFragment() {
        super(R.layout.frag_withdraw_bank);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        requestQueue = MyApplication.getRequestQueue();
        userSession = AccountManager.getInstance();
        noNetworkView = (ViewGroup) view.findViewById(R.id.view_stub_failed);
        loadingView = (ViewGroup) view.findViewById(R.id.view_stub_loading);
        contentView = (ViewGroup) view.findViewById(R.id.content_layout);
        balanceView = (TextView) view.findViewById(R.id.tv_balance);
        amountInput = (EditText) view.findViewById(R.id.input_amount);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        ruleView = (TextView) view.findViewById(R.id.tip_rule);

        ruleView.setText(Html.fromHtml(getString(R.string.tip_rule)));
        submitButton.setOnClickListener(this);
        noNetworkView.setOnClickListener(new WithdrawToBankClickListener(this));

        // BaseFragment registers in onActivityCreated, before this tab's content is inflated.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids a second registration, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(this);
        }

        onAction();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // amountInput is null until onViewInflated runs, and this hint can arrive before that; the
        // keyboard is hidden only when the tab leaves view.
        if (!isVisibleToUser && amountInput != null) {
            KeyboardUtil.hideKeyboard(activity, amountInput);
        }
    }

    /**
     * Puts the tab in the loading state, then queues both loads; each success and error listener
     * holds this fragment.
     */
    final void onAction() {
        showStatus(LoadStatus.STATUS_LOADING);
        InsuranceProfileRequest reqeust = new InsuranceProfileRequest(activity, new WithdrawToBankSuccessListener(this), new WithdrawToBankErrorListener(this));
        reqeust.setTag(this);
        requestQueue.add(reqeust);

        WechatLimitRequest userRequest = new WechatLimitRequest(new BankAccountListener(this), new BankAccountErrorListener(this));
        userRequest.setTag(this);
        requestQueue.add(userRequest);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in onViewInflated.
        EventBus.getDefault().unregister(this);
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }

        super.onDestroyView();
    }


    /**
     * After each call exactly one of the loading, content and failure views is visible; any other
     * LoadStatus leaves visibility unchanged.
     */
    void showStatus(LoadStatus status) {
        switch (status) {
            case STATUS_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                break;
            case STATUS_GOT_DATA:
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                break;
            case STATUS_NO_NETWORK:
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void onEvent(UserInfo2 userInfo) {
        showStatus(LoadStatus.STATUS_GOT_DATA);
        UserInfo2 myUserInfo = userSession.getUserInfo();
        String bankName = myUserInfo.getBankName();
        String bankCardNum = myUserInfo.getBankCardNumber();
        String showName = bankName;
        if (!TextUtils.isEmpty(bankCardNum) && bankCardNum.length() > 4) {
            String lastNum = bankCardNum.substring(bankCardNum.length() - 4);
            showName = bankName + "(" + lastNum + ")";
        }
        balanceView.setText(showName);
    }

    /**
     * With a stored balance of 100: "" highlights the field and asks for an amount, "0" or "150"
     * are highlighted and rejected, "abc" fails Float.parseFloat and only shows a toast, and
     * "50.5" sends a DrawMoneyRequest for 50.5 that also passes the amount to
     * WithdrawSubmitListener.
     */
    @Override
    public void onClick(View v) {
        String amountS;
        switch (v.getId()) {
            case R.id.btn_submit:
                Analytics.trackEvent(activity,"61");
                amountS = amountInput.getText().toString();
                if (TextUtils.isEmpty(amountS)) {
                    ToastUtil.highlightInput(amountInput);
                    ToastUtil.showToast(activity, "请输入提现金额");
                    break;
                }
                UserInfo2 userInfo2 = userSession.getUserInfo();
                try {
                    float amount = Float.parseFloat(amountS);
                     if (amount <= 0 || amount > userInfo2.getBalance()) {
                       ToastUtil.highlightInput(amountInput);
                       ToastUtil.showToast(activity, "请输入正确的提现金额");
                        // This break leaves the switch, so no request is sent.
                        break;
                    }
                    DrawMoneyRequest request = new DrawMoneyRequest(activity, amount, new WithdrawSubmitListener(this, amount), new WithdrawSubmitErrorListener(this));
                    request.setTag(this);
                    requestQueue.add(request);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(activity, "请输入正确的提现金额");
                }
                break;
        }
    }
}
