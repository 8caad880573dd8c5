/*
 * Renders a BindInfo: when bound, it shows the market id as the invite code with the copy button
 * visible; when not bound, it shows a not-yet-open message and hides the button. The owner pushes
 * data in through setBindInfo, which re-renders at once, and onCreateView renders whatever is
 * already stored. Clicks on the copy button go to InviteCodeCopyListener. Requests tagged with
 * this fragment are cancelled when its view is destroyed.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.BindInfo;
import com.quaverex.wxb.ui.base.BaseFragment;

/***
 * 邀请码显示规则： 1，如果未开通，显示未开通信息。 2，如果已开通，显示邀请码和复制按钮
 */
public class MarketBindInfoFragment extends BaseFragment {

    Context activity;
    private TextView titleView2;
    TextView inviteCodeText;

    private Button actionButton;

    private BindInfo bindInfo;
    private AccountManager accountManager;
    private com.android.volley.RequestQueue requestQueue;   
    
    /**
     * onCreateView运行在main线程内
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        activity = this.getActivity();

        View view = inflater.inflate(R.layout.fragment_app_market, container, false);

        requestQueue = MyApplication.getRequestQueue();

        accountManager = AccountManager.getInstance();
        
        titleView2 = (TextView) view.findViewById(R.id.titlebar_1);

        inviteCodeText = (TextView) view.findViewById(R.id.invite_code_text);

        actionButton = (Button) view.findViewById(R.id.invite_code_copy_btn);

        actionButton.setOnClickListener(new InviteCodeCopyListener(this));


        onAction();
        return view;
    }

    /**
     * 取消请求队列
     */
    @Override
    public void onDestroyView() {
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        super.onDestroyView();
    }

    public void setBindInfo(BindInfo bindInfo) {
        this.bindInfo = bindInfo;
        onAction();
    }


    private void onAction() {
        // With no bindInfo nothing is changed, so the text and button keep their layout defaults.
        if (bindInfo != null) {
            if (bindInfo.isBinded()) {
                inviteCodeText.setText(bindInfo.getMarketId());
                actionButton.setVisibility(View.VISIBLE);
            } else {
                inviteCodeText.setText("还未开放邀请码，敬请期待");
                actionButton.setVisibility(View.GONE);
            }
        }
    }


}
