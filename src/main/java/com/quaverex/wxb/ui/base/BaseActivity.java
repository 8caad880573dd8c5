/*
 * Base activity that sets up a back button, reports page starts and ends and resume and pause to
 * MobclickAgent analytics, and owns one lazily created loading dialog. setContentView looks for
 * R.id.btn_back in each layout it sets and attaches BackClickListener when that view is present. A
 * subclass gets back handling just by including that id in its layout. showLoading and hideLoading
 * share the single loadingDialog field, so hideLoading does nothing until showLoading has run
 * once.
 */
package com.quaverex.wxb.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.LoadingProgressDialog;

public abstract class BaseActivity extends Activity {

    public final String logTag = this.getClass().getSimpleName();

    public Context context;

    private View backView;
    private LoadingProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before super.onCreate runs, so code reached from the superclass call
        // already sees it.
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup runs after the layout is set, so btn_back must be in the layout passed here;
        // a layout without it leaves backView null and gets no listener.
        backView = findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each subclass is reported as its
        // own page, and onPause ends that same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 显示正在加载的对话框
     */
    public void showLoading() {
        // The dialog is built on the first call and reused; later calls only show it again.
        if (loadingDialog == null) {
            if (context == null) {
                context = getParent();
            }
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (context == null) {
                context = getParent();
            }
            loadingDialog.dismiss();
        }
    }

}
