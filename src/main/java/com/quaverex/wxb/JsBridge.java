/*
 * Receives calls from the web page's JavaScript and mostly turns them into task objects posted to
 * the handler, so the real work runs on the thread that built the bridge rather than on the
 * JavaScript thread. Results go back to the page by loading
 * "javascript:Js2app.callbackSuccess(callId, ...)" URLs into the web view. The call id is kept in
 * fields such as photoCallback and qrCallback until onActivityResult can answer. For payment, pay
 * shows progress and posts WechatPayTask, and checkBalanceThenPay starts status polling through
 * requestPayStatus. PayResultCallback repeats that polling using payRetryCount. release cancels
 * this bridge's tagged requests and any pending handler tasks.
 */
package com.quaverex.wxb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quaverex.wxb.api.OrderPayResult;
import com.quaverex.wxb.api.PaymentPollingRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.ui.MainActivity;
import com.quaverex.wxb.ui.SelectImageActivity;
import com.quaverex.wxb.ui.UploadImageActivity;
import com.quaverex.wxb.util.PhotoUtils;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class JsBridge {

    final static String TAG = JsBridge.class.getSimpleName();
    /**
     * Uses the looper of the thread that constructs the bridge. JavaScript interface methods run
     * on another thread, so they post work here.
     */
    Handler handler = new Handler();
    /**
     * Read once when the bridge is created. MyApplication throws NullPointerException if
     * initServices has not created the queue, which happens outside the main process.
     */
    RequestQueue requestQueue = MyApplication.getRequestQueue();
    ResultListener resultListener;
    protected MainActivity activity;
    WebView webView;
    /**
     * Static, so the value set by the needShare action is seen by every bridge instance.
     */
    static boolean shareEnabled = false;

    /**
     * Fixed when the class loads. When it is true, exec logs every params string it receives.
     */
    static private boolean debugEnabled = AppConstants.useMockData;

    /**
     * Output file of the last camera request. openPhotoPicker sets it and onActivityResult reads
     * it for request code 1.
     */
    private String photoPath;
    /**
     * Call id of the latest getPhoto call. A second call made before the first result arrives
     * overwrites it, so only the latest caller is answered.
     */
    private String photoCallback;
    private AMapLocationClient locationClient;
    /**
     * 配置参数信息
     */
    private AMapLocationClientOption locationOption;

    /**
     * Cancels only queued requests tagged with this bridge, as requestPayStatus tags them.
     * Removing every handler callback also drops a pending PayRetryTask, which ends polling.
     */
    public void release() {
        requestQueue.cancelAll(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Single entry point for the page. action selects the branch, call_id is the id later passed
     * to Js2app.callbackSuccess, and params is a JSON string. A null or empty action does nothing.
     * Exceptions not caught inside a branch are logged by the outer catch, so the page never
     * receives a failure callback.
     */
    @JavascriptInterface
    public void exec(String action, String call_id, String params) {

        if (!TextUtils.isEmpty(action)) {

            if (debugEnabled) {
                Log.d(TAG, ToastUtil.toLogString(params));
            }


            //以下为日常JS 调用本地相关方法
            try {
                if (action.equals("back")) { //回退
                    back();
                } else if (action.equals("close")) {    //关闭当前页
                    close();
                } else if (action.equals("clearHistory")) {    //清除历史记录

                    Log.e(TAG, "执行了clearHistory");
                    clearHistory();
                } else if (action.equals("register")) {   //请求后台注册  校验手机号码 以及验证码
                    // Both keys are required. A missing key throws JSONException, which is logged,
                    // and register is not called.
                    try {
                        JSONObject obj = new JSONObject(params);
                        String phone = obj.getString("phone");
                        String verifyCode = obj.getString("verifyCode");
                        register(phone, verifyCode, call_id);
                    } catch (Exception e) {
                        Log.e(TAG, ToastUtil.toLogString(params));
                    }
                } else if (action.equals("pay")) {   //调起支付
                    // need_pay is read as a string and parsed, and the coin amounts are read as
                    // numbers. The total is cut to int, so "12.9" becomes 12. The pay_type read
                    // has no use except that getString throws when the key is missing, and then
                    // pay is skipped.
                    try {
                        JSONObject obj = new JSONObject(params);
                        String orderId = obj.getString("orderId");
                        float total = Float.parseFloat(obj.getString("need_pay"));
                        float useRMoney = (float) obj.getDouble("use_rcoin");
                        float useBMoney = (float) obj.getDouble("use_vcoin");
                        obj.getString("pay_type");
                        pay(orderId, WeChatPay.MODE_CALLBACK, useRMoney, useBMoney, (int) total, call_id);
                    } catch (Exception e) {
                        Log.e(TAG, ToastUtil.toLogString(params));
                    }
                } else if (action.equals("getPOI")) { //获取定位信息
                    Log.d(TAG, "调用了getPoi方法");
                    getPOI2(call_id);
                } else if (action.equals("getQrCode")) {  //扫描二维码
                    getQrCode(call_id);
                } else if (action.equals("getPhoto")) {  //调取相机或相册

                    // The default is the camera. Empty params, or params that fail to parse, still
                    // reach getPhoto with false, while a parse failure is logged.
                    boolean allowSelect = false;
                    try {
                        if (!TextUtils.isEmpty(params)) {
                            JSONObject obj = new JSONObject(params);
                            allowSelect = obj.getBoolean("allow_select");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, ToastUtil.toLogString(params));
                    }
                    getPhoto(allowSelect, call_id);
                } else if (action.equals("startActivity")) {
                    // There is no inner try here, so malformed JSON goes to the outer catch.
                    // optString returns "" for a missing key, so menu is never null, and an
                    // unknown value does nothing.
                    JSONObject obj = new JSONObject(params);
                    String menu = obj.optString("activity");
                    if (menu.equals("comment")) {
                        startCommentListActivity(obj.optString("iid"));
                    } else if (menu.equals("shake")) {
                        startShakeActivity(obj.optString("iid"));
                    }
                } else if (action.equals("getVersion")) {
                    getVersion(call_id);
                } else if (action.equals("setUid")) {  //设置推送别名
                    JSONObject jsonObject = new JSONObject(params);
                    String uid = jsonObject.optString("uid");
                    // A missing uid becomes "" through optString, and setAlias is still called
                    // with it. TagAliasLogCallback receives the outcome.
                    JPushInterface.setAlias(activity.getApplicationContext(), uid, new TagAliasLogCallback(this));
                } else if (action.equals("shareLink")) {
                    try {
                        JSONObject obj = new JSONObject(params);
                        String shareType = obj.optString("type");
                        String imgUrl = obj.optString("imgUrl");
                        String url = obj.optString("link");
                        String content = obj.optString("desc");
                        String title = obj.optString("title");
                        share(shareType, title, content, url, imgUrl);
                    } catch (Exception e) {
                        Log.e(TAG, ToastUtil.toLogString(params));
                    }
                } else if (action.equals("feedback")) {
                    feedback(call_id);
                } else if (action.equals("needShare")) {  //H5传过来，可以进行分享
                    try {
                        JSONObject obj = new JSONObject(params);
                        // The static flag is written on the JavaScript thread. FlagResetRunnable
                        // is then run on the UI thread to act on it.
                        shareEnabled = obj.getBoolean("showShare");
                        activity.runOnUiThread(new FlagResetRunnable(this));
                    } catch (Exception e) {
                        Log.e(TAG, ToastUtil.toLogString(params) + "异常");
                    }
                } else {
                    // Any action not listed above is handed, with its params, to
                    // UnsupportedMethodTask2 on the handler thread.
                    handler.post(new UnsupportedMethodTask2(this, action, params));
                }
            } catch (Exception e) {
                Log.e(TAG, "JsObject方法调用失败:" + action + params);
            }
        }
    }


    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public JsBridge(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The argument is not read. All the work is in ClearCacheTask, run on the handler thread.
     */
    @JavascriptInterface
    public void feedback(String param) {

        handler.post(new ClearCacheTask(this));
    }

    private void share(String shareType, String title, String content, String url, String photoUrl) {

        handler.post(new SimpleShareTask(this, shareType, title, content, url, photoUrl));
    }

    /**
     * Number of status polls made for the current payment. It is set to 1 by checkBalanceThenPay,
     * raised by PayResultCallback on each failed poll, and reset to 0 on success or when polling
     * gives up at 5.
     */
    int payRetryCount;

    private void register(String phone, String verifyCode, String callId) {

        handler.post(new PayTask2(this, phone, verifyCode));

    }

    /**
     * Progress is shown before the task is posted. checkBalanceThenPay hides it on failure, and
     * PayResultCallback hides it when polling ends.
     */
    private void pay(String orderId, int network, float r_coin, float v_coin, int money, String callId) {

        this.activity.showProgress();
        handler.post(new WechatPayTask(this, orderId, network, r_coin, v_coin, money, callId));
    }

    final void checkBalanceThenPay(final OrderPayResult body, final String actionName, final String callId) {
        // Worked trace: polling starts at 1, and each failed poll raises the count and retries
        // after 3 s. At counts 1 to 4 a retry follows, and the poll made at 5 gives up. That is 5
        // polls with about 12 s of waiting in total.
        if (body.isPaySubmitSucc() /* 余额支付成功 */) {
            payRetryCount = 1; //订单提交成功，重试次数为 1
            requestPayStatus(actionName, callId);    //发起查询请求
        } else {
            this.activity.hideProgress();
            ToastUtil.showToast(activity, "使用余额支付失败");
        }
    }

    /**
     * 通过网关支付
     */
    final void payViaGateway(OrderPayResult body, String actionName, final String callId) {

        // The prepay id from the order result is passed to WeChatPay. PayResultCallback2 keeps the
        // action name and call id for the reply.
        WeChatPay.getInstance().pay(activity, body.getPrePayId(), new PayResultCallback2(this, actionName, callId));
    }

    /**
     * 请求支付状态
     */
    final void requestPayStatus(final String actionName, final String callId) {

        // Each poll is a new request. Success and retry handling live in PayResultCallback, and
        // network errors go to RequestErrorHandler.
        PaymentPollingRequest request = new PaymentPollingRequest(this.activity, actionName, new PayResultCallback(this,
                callId, actionName), new RequestErrorHandler(this));
        // The tag lets release cancel this request through cancelAll(this).
        request.setTag(this);
        requestQueue.add(request);
    }

    /**
     * 调起图片上传
     *
     * @param allowSelect true:选择已有图片 false: 使用相机拍照
     */
    @JavascriptInterface
    public void getPhoto(boolean allowSelect, String callId) {
        photoCallback = callId;
        // The call id is saved first because the result arrives later in onActivityResult, not as
        // a return value.
        handler.post(new SetFlagTask(this, allowSelect));
    }

    /**
     * Request code 3 opens the gallery picker, and request code 1 opens the camera. Both codes are
     * matched in onActivityResult.
     */
    final void openPhotoPicker(boolean allowSelect) {

        if (allowSelect) {

            Intent intent = new Intent(activity, SelectImageActivity.class);
            intent.putExtra("extra_enable_cropper", false);
            intent.putExtra("extra_uploaded_image", true);

            this.activity.startActivityForResult(intent, 3);

        } else {

            // The file name uses local time to the second, for example photo_yyyyMMdd_HHmmss.jpg,
            // inside the PhotoUtils photo directory.
            String ts = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            photoPath = PhotoUtils.getPhotoDir(activity) + File.separatorChar + "photo_" + ts
                    + ".jpg";
            PhotoUtils.startCamera(activity, null, photoPath, 1);
        }
    }


    /**
     * Call id of the latest getQrCode call. It is read when the scanner result comes back.
     */
    private String qrCallback;

    /**
     * 打开二维码扫描器
     */
    @JavascriptInterface
    public void getQrCode(String callId) {
        qrCallback = callId;
        handler.post(new OpenScanTask(this));
    }

    /**
     * 相机(1)的照片先上传(2)；上传、相册(3)与扫描器(49374)的结果交回页面
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera shot is not reported yet. The saved file is sent on for upload, and the page is
        // answered only when request 2 completes. Results that are not RESULT_OK, and unknown
        // request codes, fall through with no callback.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && photoPath != null) {
            activity.startActivityForResult(new Intent(activity, UploadImageActivity.class).putExtra("extra_image_path", photoPath), 2);
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 2 || requestCode == 3)) {
            // Both the id and the uploaded URL go through JsBridge2.escapeJs before being put
            // inside the single-quoted literals of the script.
            webView.loadUrl(String.format("javascript:Js2app.callbackSuccess('%s', {'message':{'url':'%s'}});",
                    JsBridge2.escapeJs(photoCallback), JsBridge2.escapeJs(data.getStringExtra("uploaded_image_url"))));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 49374) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A scan that produced no text gives null contents, and then the page gets no
            // callback.
            if (result != null && result.getContents() != null) {
                webView.loadUrl(String.format("javascript:Js2app.callbackSuccess('%s', {'message':{'qrtext':'%s'}});",
                        JsBridge2.escapeJs(qrCallback), JsBridge2.escapeJs(result.getContents())));
            }
        }
    }

    /**
     * 获取本地的版本号码
     */
    @JavascriptInterface
    public void getVersion(String param) {
        // Async form: the version goes back through VersionTask using the given call id. The
        // overloads below return their value straight to JavaScript.
        handler.post(new VersionTask(this, param));
    }

    @JavascriptInterface
    public String getVersion() {

        return VersionUtils.getVersionName(activity);
    }

    @JavascriptInterface
    public int getVersionCode() {

        return VersionUtils.getVersionCode(activity);
    }

    /**
     * back, close and clearHistory only post tasks, so WebView and activity navigation never run
     * on the JavaScript thread.
     */
    @JavascriptInterface
    public void back() {
        handler.post(new BackTask2(this));
    }

    @JavascriptInterface
    public void close() {
        handler.post(new FinishTask(this));
    }

    @JavascriptInterface
    public void clearHistory() {
        handler.post(new ClearHistoryTask2(this));
    }


    @JavascriptInterface
    public void startCommentListActivity(String param) {
        handler.post(new OpenTask(this, param));
    }

    @JavascriptInterface
    public void startShakeActivity(String param) {
        handler.post(new ActionTask(this, param));
    }

    /**
     * Replaced on every getPOI2 call, so only the most recent call id receives the next location
     * result.
     */
    private AMapLocationListener locationListener;

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public void getPOI2(String param) {
        // The client and its options are built on the first call and reused afterwards. The
        // options ask for high accuracy, an address and a single fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.activity.getApplicationContext());
        }
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
        }
        // A new listener is attached before each start, which ties this fix to this call's id.
        locationListener = new LocationCallbackListener(this, param);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }


}
