/*
 * Launches the app's screens from one place. Each method builds an explicit Intent with its extras
 * and starts it, sending the user to login or to card binding first when AccountManager says that
 * step is needed. The support-chat path is asynchronous and runs through the helper classes:
 * startChatSupport picks a chat username and logs out a different account through
 * ChatLogoutCallback. It then logs in through ChatLoginResultCallback, and if login fails it
 * creates the account on a background thread whose ChatRegisterCallback tries the login again. The
 * chat username that last logged in, kept in ImageLoaderHelper, decides whether a logout is
 * needed.
 */
package com.quaverex.wxb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.BindBankCardActivity;
import com.quaverex.wxb.ui.CommentListActivity;
import com.quaverex.wxb.ui.CommentListActivity2;
import com.quaverex.wxb.ui.FeedbackActivity;
import com.quaverex.wxb.ui.LoginActivity;
import com.quaverex.wxb.ui.MainActivity;
import com.quaverex.wxb.ui.MyBalanceActivity;
import com.quaverex.wxb.ui.PayZhuanCheActivity;
import com.quaverex.wxb.ui.SelectCustomActivity;
import com.quaverex.wxb.ui.ShakeActivity;
import com.quaverex.wxb.ui.WebViewActivity;
import com.quaverex.wxb.ui.WithdrawActivity;
import com.quaverex.wxb.account.AccountManager;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Create intent by keeping keys and other stuffs all in one place.
 */
public class IntentNavigator {

    /**
     * Passes notify as false, so MainActivity gets only the tab extra, with no flags and no notify
     * extra.
     */
    public static void startMain(Context context, int tabName) {
        startMainWithFlags(context, tabName, false);
    }

    public static void startMainWithFlags(Context context, int tabName, boolean notify) {
        Intent main = new Intent(context, MainActivity.class);
        // With notify set, the notify extra is added and the task is cleared, so MainActivity
        // starts alone in a new task; this also lets a non-activity context start it.
        if (notify) {
            main.putExtra(AppConstants.notifyChannel, notify);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The tab index is always sent, whether or not notify is set. The routers number tabs as
        // the sliding menu did (1 orders, 3 messages, 4 settings); MainActivity has all three
        // under its "my" tab, 2.
        main.putExtra("extra_tab", tabName == 1 || tabName == 3 || tabName == 4 ? 2 : tabName);
        context.startActivity(main);
    }

    public static void startWebView(Context context, String url) {
        startWebViewWithFlags(context, url, false);
    }

    public static void startWebViewWithFlags(Context context, String url, boolean notify) {
        Intent webview = new Intent(context, WebViewActivity.class);
        webview.putExtra("extra_url", url);
        // Activities are ContextThemeWrappers. Other contexts, such as a service or the
        // application, need FLAG_ACTIVITY_NEW_TASK to start an activity, so here the task is also
        // cleared and the notify value is passed along.
        if (!(context instanceof ContextThemeWrapper)) {
            webview.putExtra(AppConstants.notifyChannel, notify);
            webview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(webview);
    }

    public static void startLogin(Context context) {
        startLogin(context, null);
    }

    public static void startLogin(Context context, Intent targetIntent) {
        // Passes -1, which means no result is wanted.
        startLoginForResult(context, targetIntent, -1);
    }

    public static void startLoginForResult(Context context, Intent targetIntent, int reqCode) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("extra_login_target_intent", targetIntent);
        // Only an Activity can receive a result. A negative reqCode, such as the -1 from
        // startLogin, makes startActivityForResult act like startActivity. A null targetIntent is
        // still put as the extra.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(loginIntent, reqCode);
        } else {
            context.startActivity(loginIntent);
        }
    }

    public static void openWallet(Context context) {

        Intent seal = new Intent(context, WebViewActivity.class);
        seal.putExtra("extra_url", AppConstants.checkinUrl);
        // When the user is logged out, the wallet page intent is not started; it goes to
        // LoginActivity as its target intent.
        if (!AccountManager.getInstance().isLoggedIn()) {
            IntentNavigator.startLogin(context, seal);
        } else {
            context.startActivity(seal);
        }
    }

    public static void openCommentList(Context context, String iid) {

        openCommentListOrWinners(context, iid, false);
    }

    public static void openCommentListWinners2(Context context, String iid) {

        Intent winners = new Intent(context, CommentListActivity2.class);
        winners.putExtra("extra_iid", iid);
        // These CommentListActivity2 launches differ only in extra_winners_list: 2 here, 0 in
        // openCommentListWinners0 and 1 from openCommentListOrWinners.
        winners.putExtra("extra_winners_list", 2);
        context.startActivity(winners);
    }

    public static void openCommentListWinners0(Context context, String iid) {
        Intent winners = new Intent(context, CommentListActivity2.class);
        winners.putExtra("extra_iid", iid);
        winners.putExtra("extra_winners_list", 0);
        context.startActivity(winners);
    }

    public static void openShake(Context context, String iid) {
        Intent shake = new Intent(context, ShakeActivity.class);
        shake.putExtra("extra_iid", iid);
        context.startActivity(shake);

    }

    public static void openCommentListOrWinners(Context context, String iid, boolean needWinners) {
        // When needWinners is false, the plain CommentListActivity opens with no list-type extra.
        if (!needWinners) {
            Intent commentIntent = new Intent(context, CommentListActivity.class);
            commentIntent.putExtra("extra_iid", iid);
            context.startActivity(commentIntent);
        } else {
            Intent commentIntent = new Intent(context, CommentListActivity2.class);
            commentIntent.putExtra("extra_iid", iid);
            commentIntent.putExtra("extra_winners_list", 1);
            context.startActivity(commentIntent);
        }
    }

    public static void openCustomSelect(Context context, String iid) {

        Intent commentIntent = new Intent(context, SelectCustomActivity.class);
        commentIntent.putExtra("extra_iid", iid);
        context.startActivity(commentIntent);
    }

    public static String buildShareUrl(Context context, String iid) {

        // The context argument is not used; for example, iid 42 gives insUrl followed by
        // "?iid=42".
        String shareUrl = AppConstants.insUrl + "?iid=" + iid;
        return shareUrl;
    }

    public static void openShareUrl(Context context, String iid) {

        startWebView(context, buildShareUrl(context, iid));
    }

    public static void openOrderDetail(Context context, String orderId) {

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("order_id", orderId));
        // URLEncodedUtils.format form-encodes the pair, so an order id of "A 1&2" becomes
        // "order_id=A+1%262".
        startWebView(context, AppConstants.preProofUrl + "?" + URLEncodedUtils.format(params, "UTF-8"));
    }

    public static void openOrderStatus(Context context, String orderId) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("order_id", orderId));
        startWebView(context, AppConstants.twoPreProofUrl + "?" + URLEncodedUtils.format(params, "UTF-8"));
    }

    public static void openOrder(Context context, String orderId) {
        openOrderWithFinishIntent(context, orderId, null);
    }

    public static void openOrderWithFinishIntent(Context context, String orderId, Intent target) {

        Intent orderDetail = new Intent(context, WebViewActivity.class);
        // Unlike openOrderDetail, the order id here is concatenated directly into the URL.
        orderDetail.putExtra("extra_url", AppConstants.insDetailUrl + "?order_id=" + orderId);
        // The finish intent is added only when one is given; openOrder passes null and so sends
        // none.
        if (target != null) {
            orderDetail.putExtra("extra_finish_intent", target);
        }
        context.startActivity(orderDetail);
    }

    public static void openTransferPayment(Context context, String orderId) {
        Intent detail = new Intent(context, PayZhuanCheActivity.class);
        detail.putExtra("extra_order_id", orderId);
        context.startActivity(detail);
    }

    /**
     * Package-private so the chat callback classes log under the same tag.
     */
    static String TAG = IntentNavigator.class.getSimpleName();

    public static void openFeedback(Context context) {
        Intent feedbackIntent = new Intent(context, FeedbackActivity.class);
        feedbackIntent.putExtra("img_selected", imageSelected).putExtra("message_to", messageTo);
        startChatSupport(context, feedbackIntent);
    }

    private static void startChatSupport(Context context, Intent feedbackIntent) {

        String supportPhone = Helper.getHotline(context);
        // An appName longer than 10 characters gives "zcbbv1_" plus that name. A shorter one falls
        // back to the hotline, so hotline 12345 gives "zcbbv1_12345".
        String username = AppConstants.appName.length() > 10 ? "zcbbv1_" + AppConstants.appName : "zcbbv1_" + supportPhone;
        String password = "CHAT_PASSWORD_PLACEHOLDER";

        // A match with the username stored by ChatLoginResultCallback means no account switch is
        // needed, so the code goes straight to the login check.
        if (username.equals(ImageLoaderHelper.getInstance().getChatUsername())) {
            openChatWithLogin(context, feedbackIntent, username, password);
        } else {


            // When the SDK is logged in as another account, it logs out first; ChatLogoutCallback
            // calls openChatWithLogin only after the logout succeeds.
            if (EMChat.getInstance().isLoggedIn()) {
                EMChatManager.getInstance().logout(new ChatLogoutCallback(context, feedbackIntent, username));
            } else {
                //not logged in, so just go on to log in
                openChatWithLogin(context, feedbackIntent, username, password);
            }
        }
    }

    static void loginAndOpenChat(Context context, Intent feedbackIntent, String username, String password) {

        // Reached from ChatLoginResultCallback.onError. It creates the account, and
        // ChatRegisterCallback then tries to log in again whatever the registration result was.
        createAccountAsync(username, password, new ChatRegisterCallback(context, feedbackIntent, username, password));
    }

    private static void createAccountAsync(String username, String password, EMCallBack emCallBack) {
        // createAccountOnServer is a blocking call, so it runs on a new thread, and the callback
        // then fires on that thread.
        new Thread(new AccountCreateTask(username, password, emCallBack)).start();
    }

    public static void openChatWithLogin(Context context, Intent feedbackIntent, String username, String password) {
        // Login finishes asynchronously, so in that branch the intent is started from
        // ChatLoginResultCallback.onSuccess instead.
        if (EMChat.getInstance().isLoggedIn()) {
            //已经登陆，直接打开客服界面
            android.util.Log.d(TAG, "loginHuanxinServer: 已经登陆，直接打开客服界面");
            context.startActivity(feedbackIntent);


        } else {
            //否则，先登陆服务器
            EMChatManager.getInstance().login(username, password, new ChatLoginResultCallback(username, context, feedbackIntent, password));

        }
    }

    public static void openBalance(Context context) {

        // A logged-out user gets LoginActivity with no target intent, unlike in openWallet.
        if (AccountManager.getInstance().isLoggedIn()) {
            Intent walletIntent = new Intent(context, MyBalanceActivity.class);
            context.startActivity(walletIntent);
        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }

    }

    /**
     * Both values start at 0 and are sent by openFeedback as img_selected and message_to.
     */
    private static int imageSelected = 0;
    private static int messageTo = 0;


    public static void openWithdraw(Context context) {
        if (AccountManager.getInstance().isLoggedIn()) {
            // Without a bank card, the withdraw intent is still built but is handed to
            // BindBankCardActivity under extra_target_intent_activity instead of being started.
            if (AccountManager.getInstance().getUserInfo().hasBankCard()) {
                Intent showIntent = new Intent(context, WithdrawActivity.class);
                context.startActivity(showIntent);
            } else {
                Intent showIntent = new Intent(context, WithdrawActivity.class);
                Intent bindIntent = new Intent(context, BindBankCardActivity.class);
                bindIntent.putExtra("extra_target_intent_activity", showIntent);
                context.startActivity(bindIntent);
            }
        } else {
            // A logged-out user is sent to login with no target, so neither the withdraw screen
            // nor card binding is queued.
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
    }
}
