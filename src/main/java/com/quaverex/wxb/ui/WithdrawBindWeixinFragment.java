/*
 * Shows the WeChat withdrawal cash code passed in as the "extra_cash_code" argument, four
 * HTML-formatted tips, and a button that copies the code. Copying records analytics event "62",
 * puts the shown text on the clipboard and opens an AutoDismissDialog that confirms the copy.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.util.ToastUtil;

public class WithdrawBindWeixinFragment extends BaseFragment implements View.OnClickListener {
    final private String tag = FreeInsuranceFragment.class.getSimpleName();
    private RequestQueue requestQueue;
    private AccountManager userSession;
    private TextView cashCodeView;
    private TextView tipOneView;
    private TextView tipTwoView;
    private TextView tipThreeView;
    private TextView tipFourView;
    private Button copyButton;
    protected Context context11;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context11 is kept for onClick, which only runs while this view exists.
        context11 = getActivity();
        userSession = AccountManager.getInstance();
        requestQueue = MyApplication.getRequestQueue();

        View view = inflater.inflate(R.layout.frag_withdraw_bind_weixin, container, false);
        cashCodeView = (TextView) view.findViewById(R.id.tv_withdraw_code);
        copyButton = (Button) view.findViewById(R.id.btn_copy_code);
        tipOneView = (TextView) view.findViewById(R.id.tv_btw_one);
        tipTwoView = (TextView) view.findViewById(R.id.tv_btw_two);
        tipThreeView = (TextView) view.findViewById(R.id.tv_btw_three);
        tipFourView = (TextView) view.findViewById(R.id.tv_btw_four);

        tipOneView.setText(Html.fromHtml(getString(R.string.tip_one)));
        tipTwoView.setText(Html.fromHtml(getString(R.string.tip_two)));
        tipThreeView.setText(Html.fromHtml(getString(R.string.tip_three)));
        tipFourView.setText(Html.fromHtml(getString(R.string.tip_four)));


        // Arguments must be set before the view is created; without them getArguments() returns
        // null and getString throws.
        Bundle args = this.getArguments();
        String cashCode = args.getString("extra_cash_code");
        cashCodeView.setText(cashCode);
        copyButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels anything queued with this fragment as tag; requestQueue is still null if the
        // view was never created.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy_code:
                Analytics.trackEvent(context11,"62");
                // Reads the text back from the view, so it is whatever was set from the argument;
                // a missing key leaves it empty.
                String text = cashCodeView.getText().toString();
                ToastUtil.copyToClipboard(context11, text);
                AutoDismissDialog tipDialog = new AutoDismissDialog(context11);
                tipDialog.show();
                // The message is set on a dialog that is already showing.
                tipDialog.setMessage("提现码已复制到剪切板");
                break;
        }
    }
}
