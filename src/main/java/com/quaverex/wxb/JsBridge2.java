/*
 * Exposes app features to page JavaScript through exec and several @JavascriptInterface methods.
 * WebView calls these on a background thread, so most work is wrapped in small task objects and
 * posted to a Handler bound to the constructing thread's looper. Results go back to the page by
 * loading javascript: URLs that call Js2app.callbackSuccess with a callback id and escaped values.
 * Camera, gallery, QR and location flows store their callback id in a field, start an activity for
 * result and finish in onActivityResult, which the host must forward. Payment sends an order
 * request, may run WeChat Pay, and then polls order status through the shared payRetries counter.
 */
package com.quaverex.wxb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quaverex.wxb.api.OrderPayResult;
import com.quaverex.wxb.api.PaymentPollingRequest;
import com.quaverex.wxb.event.StartVoiceBroadcastEvent;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.ui.LocationActivity;
import com.quaverex.wxb.ui.SelectImageActivity;
import com.quaverex.wxb.ui.UploadImageActivity;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.PhotoUtils;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;
import com.quaverex.wxb.view.WebViewWrapper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class JsBridge2 {
    /**
     * UnsupportedMethodTask also logs under this tag.
     */
    static final String TAG = JsBridge2.class.getSimpleName();
    /**
     * Copied from AppConstants.useMockData once, when the class loads, and used only to decide
     * whether exec logs its arguments.
     */
    private static boolean DEBUG = AppConstants.useMockData;

    protected BaseActivity activity;
    protected Fragment fragment;

    WebViewWrapper webView;
    Handler handler = new Handler();
    /**
     * Requests added to this application-wide queue are tagged with this bridge, so release can
     * cancel only this bridge's requests.
     */
    com.android.volley.RequestQueue requestQueue = MyApplication.getRequestQueue();

    /**
     * Set by openPhotoPicker before the camera starts and read when request code 1 returns. While
     * it is null, a camera result is dropped.
     */
    private String photoPath;
    /**
     * Each of these three ids holds the callback id of the latest request of its kind. A second
     * call made before the result arrives overwrites the id, so only the latest caller is
     * answered.
     */
    private String qrCallbackId;
    private String photoCallbackId;
    private String locationCallbackId;

    AMapLocationClient locationClient;
    AMapLocationListener locationListener;
    AMapLocationClientOption locationOption;

    /**
     * Must be set through setShareListener before the page calls needShare, because
     * ShareVisibilityTask calls it without a null check.
     */
    BooleanCallback shareListener;

    /**
     * Counts order status polls. It is set to 1 when polling starts, raised by OrderPollListener
     * after each unpaid response, and reset to 0 on success, give-up or a poll error.
     */
    int payRetries;

    /**
     * The host calls this when the page goes away. It cancels every queued request tagged with
     * this bridge, which covers the order request and the status polls, and it removes all pending
     * posts, including a scheduled poll retry.
     */
    public void release() {
        requestQueue.cancelAll(this);
        handler.removeCallbacksAndMessages(null);
    }

    public JsBridge2(WebViewWrapper webView, BaseActivity activity, Fragment fragment) {
        this.activity = activity;
        this.webView = webView;
        this.fragment = fragment;
    }

    /**
     * Single dispatcher for page calls. functionName picks a branch by exact match, callbackId is
     * passed on to branches that answer the page, and argsJson carries the parameters. An empty
     * name returns at once, and an unmatched name posts UnsupportedMethodTask, which only logs.
     * The outer catch logs any exception thrown by a branch.
     */
    @JavascriptInterface
    public void exec(final String functionName, final String callbackId, final String argsJson){
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "functionName:" + ToastUtil.formatForLog(functionName));
            Log.d(TAG, "argsJson:" + ToastUtil.formatForLog(argsJson));
        }
        try {
            if (functionName.equals("back")) {
                back();
                return;
            }
            if (functionName.equals("close")) {
                close();
                return;
            }
            if (functionName.equals("clearHistory")) {
                Log.e(TAG, "执行了clearHistory");
                clearHistory();
                return;
            }
            if (functionName.equals("refreshRootWebview")) {
                handler.post(new RefreshRootTask(this));
                return;
            }
            if (functionName.equals("register")) {
                // 登录参数
                try {
                    // If either key is missing or the JSON is bad, the error is only logged and
                    // the page gets no callback.
                    JSONObject jsonObject = new JSONObject(argsJson);
                    register(jsonObject.getString("phone"), jsonObject.getString("verifyCode"), callbackId);
                } catch (Exception e) {
                    Log.e(TAG, ToastUtil.formatForLog(argsJson));
                }
                return;
            }
            if (functionName.equals("pay")) {
                // 支付参数
                try {
                    JSONObject jsonObject = new JSONObject(argsJson);
                    String orderId = jsonObject.getString("orderId");
                    // need_pay is read as a string, parsed as a float and then truncated toward
                    // zero, so "12.9" becomes 12 and "0.5" becomes 0.
                    int needPay = (int) Float.parseFloat(jsonObject.getString("need_pay"));
                    float useRcoin = (float) jsonObject.getDouble("use_rcoin");
                    float useVcoin = (float) jsonObject.getDouble("use_vcoin");
                    String payType = jsonObject.getString("pay_type");
                    // The mode passed on is always WeChatPay.MODE_CALLBACK. A missing key in the
                    // parsing above aborts the whole branch before pay runs.
                    pay(orderId, WeChatPay.MODE_CALLBACK, useRcoin, useVcoin, needPay, callbackId);
                } catch (Exception e) {
                    Log.e(TAG, ToastUtil.formatForLog(argsJson));
                }
                return;
            }
            if (functionName.equals("getPOI")) {
                getPOI2(callbackId);
                return;
            }
            if (functionName.equals("startVoiceBroadcast")) {
                // Posted straight from the calling thread rather than through the handler.
                EventBus.getDefault().post(new StartVoiceBroadcastEvent());
                return;
            }
            if (functionName.equals("getQrCode")) {
                // 获取二维码
                getQrCode(callbackId);
                return;
            }
            if (functionName.equals("getPhoto")) {
                // Both flags default to false, and getPhoto still runs when argsJson is empty or
                // bad. If allow_select parses but upload_head is missing, allowSelect keeps its
                // parsed value and uploadHead stays false.
                boolean allowSelect = false;
                boolean uploadHead = false;
                try {
                    if (!TextUtils.isEmpty(argsJson)) {
                        JSONObject jsonObject = new JSONObject(argsJson);
                        allowSelect = jsonObject.getBoolean("allow_select");
                        uploadHead = jsonObject.getBoolean("upload_head");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getPhoto:" + ToastUtil.formatForLog(argsJson));
                }
                // 获取图片
                getPhoto(allowSelect, callbackId, uploadHead);
                return;
            }
            if (functionName.equals("startActivity")) {
                // 进入页面
                JSONObject jsonObject = new JSONObject(argsJson);
                String activity = jsonObject.optString("activity");
                if (activity.equals("comment")) {
                    startCommentListActivity(jsonObject.optString("iid"));
                } else if (activity.equals("shake")) {
                    startShakeActivity(jsonObject.optString("iid"));
                }
                return;
            }
            if (functionName.equals("getVersion")) {
                // 获取版本号
                getVersion(callbackId);
                return;
            }
            if (functionName.equals("setUid")) {
                // 设置用户id
                JSONObject jsonObject = new JSONObject(argsJson);
                String uid = jsonObject.optString("uid");
                // A missing uid becomes an empty string through optString. AppConstants.logEnabled
                // is only switched on when the uid has more than 4 characters, and it is never
                // switched off here.
                AppConstants.appName = uid;
                if (!TextUtils.isEmpty(uid) && uid.length() > 4){//校验userid,打开开关
                    AppConstants.logEnabled = true;
                }
                // The uid is set as the push alias whatever its length, and AliasResultCallback
                // ignores the outcome.
                JPushInterface.setAlias(activity.getApplicationContext(), uid, new AliasResultCallback(this));
                return;
            }
            if (functionName.equals("getUserMapPoi")) {
                Log.d(TAG, "调用了getUserMapPoi方法");
                getLocation(callbackId);
                return;
            }
            if (functionName.equals("shareLink")) {
                // 分享
                try {
                    JSONObject jsonObject = new JSONObject(argsJson);
                    String type = jsonObject.optString("type");
                    String imgUrl = jsonObject.optString("imgUrl");
                    String link = jsonObject.optString("link");
                    String desc = jsonObject.optString("desc");
                    String title = jsonObject.optString("title");
                    // optInt gives 0 when strict is missing, and optString gives an empty string
                    // for each missing text field. These values are passed to ShareTask unchanged.
                    int strict = jsonObject.optInt("strict");
                    share(type, title, desc, link, imgUrl, strict, callbackId);
                } catch (Exception e) {
                    Log.e(TAG, ToastUtil.formatForLog(argsJson));
                }
                return;
            }
            if (functionName.equals("feedback")) {
                feedback(callbackId);
                return;
            }
            if (functionName.equals("needShare")) {
                // 显示分享按钮状态
                try {
                    JSONObject jsonObject = new JSONObject(argsJson);
                    // showShare is static. It is written here on the JavaScript thread, then read
                    // and reset on the UI thread, which runOnUiThread reaches without going
                    // through the handler.
                    showShare = jsonObject.getBoolean("showShare");
                    activity.runOnUiThread(new ShareVisibilityTask(this));
                } catch (Exception e) {
                    Log.e(TAG, ToastUtil.formatForLog(argsJson) + "异常");
                }
                return;
            }
            // Reached only when no branch above matched, because every matched branch returns.
            handler.post(new UnsupportedMethodTask(this, functionName, argsJson));
        } catch (Exception e) {
            Log.e(TAG, "JsObject方法调用失败:" + functionName + argsJson);
        }
    }

    @JavascriptInterface
    public void getPOI2(String callbackId) {
        handler.post(new StartLocationTask(this, callbackId));
    }

    @JavascriptInterface
    public void getLocation(String callbackId) {
        // The answer for this id is sent from the request-code-6 branch of onActivityResult, which
        // reads locationCallbackId.
        locationCallbackId = callbackId;
        handler.post(new InvokeOwnerTask(this));
    }

    final void openLocationPicker() {
        final Intent intent = new Intent(activity, LocationActivity.class);
        // Request code 6 must match the location branch in onActivityResult, which builds the
        // lnglat and address message.
        activity.startActivityForResult(intent, 6);
    }

    public void setShareListener(BooleanCallback shareListener) {
        this.shareListener = shareListener;
    }

    @JavascriptInterface
    public void feedback(String callbackId) {
        handler.post(new ClearTask(this));
    }

    private void share(String type, String title, String desc,String link, String imgUrl, int strict, String callbackId) {
        handler.post(new ShareTask(this, type, title, desc, link, imgUrl, strict, callbackId));
    }

    private void register(String phone, String verifyCode, String callbackId) {
        handler.post(new RequestTask(this, phone, verifyCode));
    }

    /**
     * The loading indicator is shown on the calling thread before the request is posted. The error
     * listeners, the failure path of handlePayResult, the end of polling and a non-zero WeChat
     * result all hide it again.
     */
    private void pay(String orderId, int payType, float useRcoin, float useVcoin, int needPay, String callbackId) {
        activity.showLoading();
        handler.post(new PayTask(this, orderId, payType, useRcoin, useVcoin, needPay, callbackId));
    }

    /**
     * Used when the order response carries no prepay id. A successful submit starts polling with
     * payRetries at 1; otherwise loading is hidden and a failure toast is shown.
     */
    void handlePayResult(OrderPayResult paymentResponse, String orderId, String callbackId) {
        if (paymentResponse.isPaySubmitSucc()){
            // 轮询支付结果
            payRetries = 1;
            queryOrderStatus(orderId, callbackId);
        } else {
            activity.hideLoading();
            ToastUtil.show(activity, "使用余额支付失败");
        }
    }

    /**
     * 调用微信支付
     */
    final void startPayment(OrderPayResult paymentResponse, String orderId, String callbackId) {
        // WeChatPayCallback receives the outcome for this order and callback id, and it starts
        // polling on code 0.
        WeChatPay.getInstance().pay(activity, paymentResponse.getPrePayId(),
                new WeChatPayCallback(this, orderId, callbackId));
    }

    /**
     * Sends one status request. OrderPollListener then either stops or schedules
     * OrderPollRetryTask, which calls this method again, so polling repeats every 3 seconds until
     * it ends.
     */
    void queryOrderStatus(String orderId, String callbackId) {
        // 查询支付结果
        PaymentPollingRequest request = new PaymentPollingRequest(
                activity, orderId, new OrderPollListener(this, callbackId, orderId),
                new OrderErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }

    @JavascriptInterface
    public void getPhoto(boolean allowSelect, String callbackId, boolean uploadHead) {
        // The photo result comes back through request codes 1 and then 2 for the camera, or
        // through code 3 for the gallery. All of these answer photoCallbackId.
        photoCallbackId = callbackId;
        handler.post(new PhotoTask(this, allowSelect, uploadHead));
    }

    final void openPhotoPicker(boolean allowSelect, boolean uploadHead) {
        if (allowSelect) {
            Intent intent = new Intent(activity, SelectImageActivity.class);
            // Cropping is enabled only when uploadHead is true. The gallery screen is expected to
            // return uploaded_image_url under request code 3.
            intent.putExtra("extra_enable_cropper", uploadHead);
            intent.putExtra("extra_uploaded_image", true);
            activity.startActivityForResult(intent, 3);
            return;
        }
        // 调用相机
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        photoPath = PhotoUtils.getPhotoDir(activity) + File.separatorChar + "photo_" + timeStamp + ".jpg";
        PhotoUtils.startCamera(activity, null, photoPath, 1);
    }

    @JavascriptInterface
    public void getQrCode(String callbackId) {
        qrCallbackId = callbackId;
        handler.post(new ScanQrCodeTask(this));
    }

    @JavascriptInterface
    public void getVersion(String callbackId) {
        handler.post(new VersionCallbackTask(this, callbackId));
    }

    @JavascriptInterface
    public String getVersion() {
        // Returned synchronously to JavaScript. VersionCallbackTask also calls it when it builds
        // the async answer.
        return VersionUtils.getVersionName(activity);
    }

    @JavascriptInterface
    public int getVersionCode() {
        return VersionUtils.getVersionCode(activity);
    }

    @JavascriptInterface
    public void back() {
        handler.post(new BackTask(this));
    }

    @JavascriptInterface
    public void close() {
        handler.post(new CloseTask(this));
    }

    @JavascriptInterface
    public void clearHistory() {
        handler.post(new ClearHistoryTask(this));
    }

    @JavascriptInterface
    public void startCommentListActivity(String iid) {
        handler.post(new CommentActivityTask(this, iid));
    }

    @JavascriptInterface
    public void startShakeActivity(String iid) {
        handler.post(new ShakeActivityTask(this, iid));
    }

    // 转义后再拼入javascript单引号字符串
    static String escapeJs(String text) {
        // A null stays null, which String.format then writes into the script as the text null.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added afterwards for quotes and line
        // breaks are not doubled again; for example, a'b becomes a\'b. The % sign becomes \x25 so
        // that the percent-decoding of the javascript: URL cannot change the text.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("%", "\\x25");
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.i(TAG, resultCode + ":" + (data != null ? data.toString() : ""));
        // Only RESULT_OK is handled. A cancelled or failed result sends no callback, so the page's
        // callback is never called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (photoPath != null) {
                    // The media scanner is told about the new file, and the file is then passed to
                    // the upload screen as request 2. When photoPath is null, nothing happens.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(new File(photoPath))));
                    Intent intent = new Intent(activity, UploadImageActivity.class);
                    intent.putExtra("extra_enable_cropper", false);
                    intent.putExtra("extra_image_path", photoPath);
                    activity.startActivityForResult(intent, 2);
                }
                return;
            } else if (requestCode == 2) {
                String imageUrl = data
                        .getStringExtra("uploaded_image_url");
                String cmd = String.format(
                        "javascript:Js2app.callbackSuccess('%s', {'message':{'url':'%s'}});",
                        escapeJs(photoCallbackId), escapeJs(imageUrl));
                webView.getWebView().loadUrl(cmd);
                return;
            } else if (requestCode == 3) {
                String imageUrl = data
                        .getStringExtra("uploaded_image_url");
                String cmd = String.format(
                        "javascript:Js2app.callbackSuccess('%s', {'message':{'url':'%s'}});",
                        escapeJs(photoCallbackId), escapeJs(imageUrl));
                webView.getWebView().loadUrl(cmd);
                return;
            }

            // This branch parses the scanner result with IntentIntegrator. A null result or null
            // contents ends without any page callback.
            if (requestCode == 49374) {
                com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result == null) {
                    return;
                }
                if (result.getContents() != null) {
                    String contents = result.getContents();
                    String cmd = String.format(
                            "javascript:Js2app.callbackSuccess('%s', {'message':{'qrtext':'%s'}});",
                            escapeJs(qrCallbackId), escapeJs(contents));
                    webView.getWebView().loadUrl(cmd);
                    return;
                }
            } else if (requestCode == 6) {
                String building = data.getStringExtra("location_building");
                String city = data.getStringExtra("location_city");
                String district = data.getStringExtra("location_district");
                String citycode = data.getStringExtra("location_citycode");
                String adcode = data.getStringExtra("location_adcode");
                String latitude = data.getStringExtra("location_latitude");
                String longitude = data.getStringExtra("location_longitude");
                String province = data.getStringExtra("location_province");
                String address = data.getStringExtra("location_address");

                String cmd = String.format(
                        "javascript:Js2app.callbackSuccess('%s', {'message':{'lnglat':'%s','address':'%s','province':'%s','city':'%s','district':'%s','building':'%s','citycode':'%s','adcode':'%s'}});",
                        escapeJs(locationCallbackId), escapeJs(longitude + "," + latitude), escapeJs(address),
                        escapeJs(province), escapeJs(city), escapeJs(district), escapeJs(building),
                        escapeJs(citycode), escapeJs(adcode));
                Log.d(TAG, cmd);
                webView.getWebView().loadUrl(cmd);
            }
        }
    }

    /**
     * Static and shared by every bridge instance. needShare sets it, and ShareVisibilityTask
     * resets it to false after each delivery.
     */
    static boolean showShare = false;
}
