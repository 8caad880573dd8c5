/*
 * Connects a WebView's page events to the views held by a WebViewWrapper. Full-screen video swaps
 * the web view for videoContainer, and the wrapper keeps the shown view and its callback between
 * onShowCustomView and onHideCustomView. The video poster and loading view are built once and
 * cached. Title and progress go to the hosting Activity, so wrapper.context must be an Activity,
 * and progress above 95 reveals the content while it is still loading. Location requests ask the
 * user, and JavaScript prompts go first to a WebViewEx.
 */
package com.quaverex.wxb.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quaverex.wxb.R;

public class CustomWebChromeClient extends WebChromeClient {

    private Bitmap defaultVideoPoster;
    private View loadingProgressView;

    final WebViewWrapper wrapper;

    public CustomWebChromeClient(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onShowCustomView(View view,
            CustomViewCallback callback) { // 支持播放视频全屏
        wrapper.webView.setVisibility(View.GONE);

        // if a view already exists then immediately terminate the new one
        if (wrapper.customView != null) {
            // Only one full-screen view is shown at a time; a second one is reported hidden at
            // once.
            callback.onCustomViewHidden();
            return;
        }
        wrapper.videoContainer.addView(view);
        wrapper.customView = view;
        // Kept so onHideCustomView can tell WebView the full-screen view has closed.
        wrapper.customViewCallback = callback;
        wrapper.videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // Makes a hide without a matching show, or a repeated hide, a no-op.
        if (wrapper.customView == null) {
            return;
        }

        wrapper.customView.setVisibility(View.GONE);
        wrapper.videoContainer.removeView(wrapper.customView);
        // Cleared before the callback so a later onShowCustomView is accepted again.
        wrapper.customView = null;
        wrapper.videoContainer.setVisibility(View.GONE);
        wrapper.customViewCallback.onCustomViewHidden();
        wrapper.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public Bitmap getDefaultVideoPoster() { // 视频加载时的图片
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(wrapper.getResources(),
                    R.drawable.ic_video_play);
        }
        return defaultVideoPoster;
    }

    @Override
    public View getVideoLoadingProgressView() { // 视频加载时的进度条
        if (loadingProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(wrapper.context);
            // Inflated without a parent and cached, so every call returns the same view instance.
            loadingProgressView = inflater.inflate(R.layout.layout_loading_progress, null);
        }
        return loadingProgressView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) { // 标题随网页头部title变化
        ((Activity) wrapper.context).setTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) { // 进度条变化
        ((Activity) wrapper.context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                newProgress * 100); // 进度条
        if (!wrapper.contentLoaded) {
            // E.g. progress 96 while the loading view shows swaps it for the content and hides any
            // error view; if the loading view is already gone, nothing changes.
            if (newProgress > 95 && wrapper.loadingView.getVisibility() == View.VISIBLE) {
                wrapper.contentView.setVisibility(View.VISIBLE);

                wrapper.loadingView.setVisibility(View.GONE);
                wrapper.errorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        // Not cancelable, so the user must pick a button; the false retain flag means the choice
        // is not remembered.
        new AlertDialog.Builder(wrapper.context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public boolean onJsPrompt (WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view instanceof WebViewEx) {
            // A true result means WebViewEx answered the prompt itself; otherwise default handling
            // runs.
            if (((WebViewEx) view).handleJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
