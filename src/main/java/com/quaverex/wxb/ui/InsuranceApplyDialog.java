/*
 * Dialog with two states, set by showUnavailableState and showSubmittedState. The label on the
 * cancel-id button decides what a tap does: the first tap logs an analytics event and switches
 * state, and the second opens a web page and closes the dialog. The checkbox stores a
 * per-app-version flag in shared preferences, and the confirm button only dismisses.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.VersionUtils;

/**
 * Tells the user the insurance is not available in their city yet and lets them apply for it.
 */
public class InsuranceApplyDialog extends Dialog implements
        android.view.View.OnClickListener,
        android.widget.CompoundButton.OnCheckedChangeListener {

    private Context context;
    private CheckBox ignoreCheckBox;
    private TextView tipView;
    private Button confirmButton;
    private Button actionButton;
    private TextView titleView;
    private final SharedPreferences prefs;
    /**
     * Writes made through this editor are saved with commit when the checkbox changes.
     */
    private final SharedPreferences.Editor prefsEditor;

    public InsuranceApplyDialog(Context context) {
        super(context, R.style.default_dialog);
        this.context = context;
        // Preferences file "zxonline", opened in private mode.
        prefs = this.context.getSharedPreferences("zxonline", Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable: a back press or an outside tap does not close it, so only the buttons
        // dismiss it.
        setCancelable( false );
        setContentView(R.layout.dialog_apply);
        ignoreCheckBox = (CheckBox) findViewById(R.id.ignore_version);
        tipView = (TextView) findViewById(R.id.update_content);
        confirmButton = (Button) findViewById(R.id.confirm);
        actionButton = (Button) findViewById(R.id.cancel);
        titleView = (TextView) findViewById(R.id.update_head_text);
        confirmButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        ignoreCheckBox.setOnCheckedChangeListener(this);

        // Every creation starts in the unavailable state.
        showUnavailableState();
    }

    /**
     * Second step: after this, the cancel-id button no longer carries the apply label, so onClick
     * takes its web-page branch.
     */
    private void showSubmittedState() {
        titleView.setText("您已成功提交开通申请！^_^");
        tipView.setText("为了开通后第一时间联系到您，\n请先注册账号");
        confirmButton.setText("我已注册");
        actionButton.setText("立即注册");
    }

    /**
     * Sets the apply label that onClick compares against to tell the two states apart. Any change
     * to that text must also be made to the comparison there.
     */
    private void showUnavailableState() {
        titleView.setText("抱歉，您所在的城市暂未开通误工互助保障^_^");
        tipView.setText("开通后立享\n高危点地图&语音实时提醒\n免费领取最高1200元误工费");
        confirmButton.setText("我知道了");
        actionButton.setText("申请开通");
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm:
            dismiss();
            break;

        case R.id.cancel:
            // Example: the first tap while the apply label shows logs event "78" with the current
            // city and switches to the submitted state. The next tap finds a different label,
            // opens the page and dismisses.
            if (actionButton.getText().equals("申请开通")) {
                // Records the application with the city, then switches
                // to the submitted state without closing.
                Analytics.trackEventWithParam(context, "78", "city", AppConstants.city);
                showSubmittedState();
            } else {
                // The page URL is built from serverHost with an "m." prefix.
                String linkUrl = "http://m." + AppConstants.serverHost + "/zhuanche/user";
                IntentNavigator.startWebView(context, linkUrl);
                dismiss();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (titleView != null) {
            showUnavailableState();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is "ignore_version" plus the current app version, so a check applies only to
        // this version. Both branches store isChecked, and commit writes synchronously.
        if (isChecked) {
            prefsEditor.putBoolean("ignore_version" +
                    VersionUtils.getVersion(context), true);
            prefsEditor.commit();
        } else {
            prefsEditor.putBoolean("ignore_version" +
                    VersionUtils.getVersion(context), false);
            prefsEditor.commit();
        }
    }
}
