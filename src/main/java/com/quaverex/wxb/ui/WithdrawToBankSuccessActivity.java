/*
 * Shows a withdrawal result screen: the user's bank name with the card's last four digits, the
 * amount from the "extra_with_draw_money" extra, and a done button.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseActivity;

public class WithdrawToBankSuccessActivity extends BaseActivity {
    private RequestQueue requestQueue;
    private AccountManager userSession;
    private TextView accountView;
    private TextView amountView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_to_bank_success);
        requestQueue = MyApplication.getRequestQueue();
        userSession = AccountManager.getInstance();
        ((TextView) findViewById(R.id.tv_title_title)).setText("提现详情");


        String accoutStr = null;
        String ustAccoutStr = null;
        UserInfo2 userInfo = userSession.getUserInfo();
        // Without user info both strings stay null and the account line is empty.
        if (userInfo != null) {
            accoutStr = userInfo.getBankName();
            ustAccoutStr = userInfo.getBankCardNumber();
        }
        String showName = accoutStr;
        // Only cards longer than four chars get the suffix; "1234567890" adds a tail marker and
        // "7890" after the bank name.
        if (!TextUtils.isEmpty(ustAccoutStr) && ustAccoutStr.length() > 4) {
            String lastNum = ustAccoutStr.substring(ustAccoutStr.length() - 4);
            showName = accoutStr + " 尾号" + lastNum;
        }
        accountView = (TextView) findViewById(R.id.tv_account);
        amountView = (TextView) findViewById(R.id.tv_amount);
        doneButton = (Button) findViewById(R.id.btn_action_done);

        accountView.setText(showName);
        // A missing extra reads as 0 and shows as "0.00"; 12.5 shows as "12.50" followed by the
        // yuan sign. String.format uses the default locale, which decides the decimal separator.
        float withdrawAmount = this.getIntent().getFloatExtra("extra_with_draw_money", 0);
        amountView.setText(String.format("%.2f", withdrawAmount)+"元");

        doneButton.setOnClickListener(new BankWithdrawCloseListener(this));

    }
}
