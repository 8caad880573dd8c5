/*
 * Gives fragment screens a context field, a back button wired by setContentView, paired analytics
 * calls in onResume and onPause, and one lazily made loading dialog that several method names show
 * or hide.
 */
package com.quaverex.wxb.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.LoadingProgressDialog;

/**
 * Base of the screens that hold fragments; the FragmentActivity counterpart of BaseActivity.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public final String logTag = this.getClass().getSimpleName();

    public Context context;

    private View backView;
    private LoadingProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which recreates saved fragments that may already read it.
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        backView = findViewById(R.id.btn_back);
        // Layouts without btn_back get no back handling.
        if (backView != null) {
            backView.setOnClickListener(new BaseFragmentBackClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The class name marks the page, and onPageEnd in onPause closes the same name.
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
        // One dialog is made on first use and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Before any showLoading there is nothing to dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * dismissLoading, showProgress and hideProgress are other names for the same two calls.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Closes the loading dialog so that it does not outlive the screen.
     */
    protected void releaseResources() {
        hideLoading();
    }
}
