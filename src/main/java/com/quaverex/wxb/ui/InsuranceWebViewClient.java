/*
 * Shows a loading container while a page loads and hides it when loading finishes.
 * shouldOverrideUrlLoading tests each requested URL against configured regular expressions in a
 * fixed order. On the first match it opens the matching native screen and returns true, so the web
 * view does not load the URL. With no match, or after any exception, it returns false and the web
 * view loads the URL itself. The patterns are read from AppConfig2 on every call, and an empty
 * pattern turns its rule off.
 */
package com.quaverex.wxb.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView 客户端处理类，按配置的链接规则拦截页面跳转并打开对应页面
 */
class InsuranceWebViewClient extends WebViewClient {
	/**
	 * Supplies the loading container, the login manager, the last-refresh time, the context and
	 * the log tag used below.
	 */
	final InsuranceDetailFragment fragment;
	
	InsuranceWebViewClient(InsuranceDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onPageStarted(WebView webview, String s,
			Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
		fragment.container.setVisibility(View.VISIBLE);
	}

	public void onPageFinished(WebView webview,
			String s) {
		super.onPageFinished(webview, s);				
		fragment.container.setVisibility(View.GONE);
	}

	public boolean shouldOverrideUrlLoading(
			WebView webview, String s) {
		AppConfig2 appConfig = AppConfig2.getInstance();
		try {
			String s1 = appConfig.getLoginPattern();
			// The login rule is tested first, so a URL it matches is never routed by a later rule.
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				// 处理用户是否登陆
				boolean flag = fragment.insuranceManager.isLoggedIn();
				// A logged-in user whose last refresh was more than 20 s ago gets a refresh
				// instead of the login screen. For example, loadedAt 0 and now 25000 gives 25000 >
				// 20000, so the manager refreshes and loadedAt becomes 25000. Every other case
				// opens the login screen.
				long l = System.currentTimeMillis();
				boolean flag1;
				if (l - fragment.loadedAt > 20000L)
					flag1 = true;
				else
					flag1 = false;
				if (flag && flag1) {
					fragment.loadedAt = l;
					fragment.insuranceManager.refresh();
					return true;
				}
				IntentNavigator.startLogin(fragment.context);
				return true;
			}
			// The tab rules run in the order first, third, second, fourth, fifth and open the main
			// screen at index 0, 2, 1, 3 and 4. If two of these patterns match the same URL, the
			// earlier one wins.
			s1 = appConfig.getFirstTabPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.startMain(fragment.context, 0);
				return true;
			}
			s1 = appConfig.getThirdTabPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.startMain(fragment.context, 2);
				return true;
			}
			s1 = appConfig.getSecondTabPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.startMain(fragment.context, 1);
				return true;
			}
			s1 = appConfig.getFourthTabPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.startMain(fragment.context, 3);
				return true;
			}
			s1 = appConfig.getFifthTabPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.startMain(fragment.context, 4);
				return true;
			}
			// Each capture rule needs a group 1 in its pattern. Without one, matcher.group(1)
			// throws, and the catch below turns that into a false return.
			s1 = appConfig.getCommentListPattern();
			Matcher matcher;
			if (!TextUtils.isEmpty(s1)) {
				Pattern pattern = Pattern.compile(s1);
				matcher = pattern.matcher(s);
				if (matcher.find()) {
					s1 = matcher.group(1);
					// A URL that contains ins_type anywhere, not only as a parameter name, selects
					// the true variant.
					if (s.contains("ins_type")) 
			         {
			             IntentNavigator.openCommentListOrWinners(fragment.context, s1, true);
			         } else
			         {
			             IntentNavigator.openCommentListOrWinners(fragment.context, s1, false);
			         }
					return true;
				}
			}
			s1 = appConfig.getCommentListWinners2Pattern();
			if (!TextUtils.isEmpty(s1)) {
				Pattern pattern = Pattern.compile(s1);
				matcher = pattern.matcher(s);
				if (matcher.find()) {
					s1 = matcher.group(1);
					IntentNavigator.openCommentListWinners2(
							fragment.context, s1);
					return true;
				}
			}
		s1 = appConfig.getCommentListWinners0Pattern();
        if(!TextUtils.isEmpty(s1))
        {
            Pattern pattern = Pattern.compile(s1);
            matcher = pattern.matcher(s);
            if(matcher.find())
            {
                s1 = matcher.group(1);
                IntentNavigator.openCommentListWinners0(fragment.context, s1);
                return true;
            }
        }
			
			// The home rule opens the same first tab as the first-tab rule, but it is tested only
			// after the comment rules.
			s1 = appConfig.getHomePattern();
						if (!TextUtils.isEmpty(s1)
								&& Pattern.compile(s1).matcher(s)
										.find()) {
							
							IntentNavigator.startMain(fragment.context, 0);
						    return true;
						}
			s1 = appConfig.getCustomSelectPattern();
			if (!TextUtils.isEmpty(s1)) {
				Pattern pattern = Pattern.compile(s1);
				matcher = pattern.matcher(s);
				if (matcher.find()) {
					s1 = matcher.group(1);
					// 类型为 1040 时打开固定网页
					if (s1.equals("1040")) {
						IntentNavigator.startWebView(fragment.context,
								AppConstants.TYPE_1040_URL);
					} else {
						IntentNavigator.openCustomSelect(
								fragment.context, s1);
					}
					return true;
				}
			}
			s1 = appConfig.getTransferPaymentPattern();
			if (!TextUtils.isEmpty(s1)) {
				Pattern pattern = Pattern.compile(s1);
				matcher = pattern.matcher(s);
				if (matcher.find()) {
					s1 = matcher.group(1);
					IntentNavigator.openTransferPayment(
							fragment.context, s1);
					// This is the only rule that also finishes the host activity after it launches
					// its screen.
					fragment.getActivity().finish();
					return true;
				}
			}
			s1 = appConfig.getBalancePattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.openBalance(fragment.context);
				return true;
			}
			s1 = appConfig.getWithdrawPattern();
			if (!TextUtils.isEmpty(s1)
					&& Pattern.compile(s1).matcher(s)
							.find()) {
				IntentNavigator.openWithdraw(fragment.context);
				return true;
			}
		} catch (Exception ex) {
			// A malformed pattern or a missing capture group ends up here. The exception is logged
			// and the method falls through to return false.
			Log.e(fragment.logTag,
					ex.toString());
		}
		return false;
	}
}
