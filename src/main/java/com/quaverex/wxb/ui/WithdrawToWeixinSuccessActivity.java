/*
 * Shows the WeChat withdrawal result screen with no title bar and a fixed title. Only the done
 * panel is visible, with a spinning loading icon. It reads can_draw_to_wx from the launching
 * Intent, shows a 5-second countdown and posts the first CountdownHandler tick one second later.
 * The back button is wired to SuccessCloseClickListener.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

public class WithdrawToWeixinSuccessActivity extends BaseActivity {

    LinearLayout successPanel;
    LinearLayout failPanel;
    LinearLayout waitPanel;
    LinearLayout retryPanel;
    LinearLayout donePanel;

    boolean canDrawToWx;
    private Button backButton;
    private ImageView loadingIcon;
    private Animation spinAnimation;
    TextView countdownText;
    /**
     * Starts at 5 and is shown as "5s" before the first tick.
     */
    int countdownSeconds = 5;
    Handler timerHandler = new CountdownHandler(this);
    private TextView descriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView; calling it later throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_to_wexin_success);
        Intent intent = getIntent();
        // Defaults to false when the launching Intent has no such extra.
        canDrawToWx = intent.getBooleanExtra("can_draw_to_wx", false);
        TextView titleText = (TextView) findViewById(R.id.share_title_text);
        titleText.setText("余额提现");

        this.successPanel = (LinearLayout) findViewById(R.id.content_main_success);
        this.failPanel = (LinearLayout) findViewById(R.id.content_main_fail);
        this.waitPanel = (LinearLayout) findViewById(R.id.content_main_wait);
        this.retryPanel = (LinearLayout) findViewById(R.id.content_main_retry);
        this.donePanel = (LinearLayout) findViewById(R.id.content_main_done);
        this.loadingIcon = (ImageView) findViewById(R.id.img_succ_loading_id);
        this.backButton = (Button) findViewById(R.id.btn_back);

        countdownText = (TextView) findViewById(R.id.txt_countdown_text_id);
        descriptionText = (TextView) findViewById(R.id.txt_tx_submit_desc_id);
        descriptionText.setText(Html.fromHtml(getString(R.string.tip_arrival_morning)));

        countdownText.setText(countdownSeconds + "s");

        backButton.setOnClickListener(new SuccessCloseClickListener(this));

        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.spin);
        loadingIcon.startAnimation(spinAnimation);

        // Of the five panels only donePanel is shown, and the other four start hidden.
        successPanel.setVisibility(View.GONE);
        failPanel.setVisibility(View.GONE);
        waitPanel.setVisibility(View.GONE);
        retryPanel.setVisibility(View.GONE);
        donePanel.setVisibility(View.VISIBLE);

        // A message with what = 1 is delivered after 1000 ms to the CountdownHandler built with
        // this activity.
        Message msg = timerHandler.obtainMessage(1);
        timerHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (spinAnimation != null && loadingIcon != null && spinAnimation.hasStarted()) {
            loadingIcon.clearAnimation();
            loadingIcon.startAnimation(spinAnimation);
        }
    }
}
