/*
 * Handles the nearby response behind the remind button. It first refreshes two global flags from
 * the uid and upCarStatus, then routes the user. A non-"0" uid with status 1 either shares or
 * opens settings, depending on the button text. A non-"0" uid with any other status opens a
 * car-info web page, and a uid of "0" opens the login page in a web view. The button is made
 * clickable again at the end.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;

class InviteOrSettingsResponseListener implements Response.Listener<NearbyResponse> {

    final MarkerMapFragment fragment;

    InviteOrSettingsResponseListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NearbyResponse response) {
        // Any uid other than the literal "0" enables the flag; a null uid also enables it, because
        // equals on the literal returns false.
        AppConstants.logEnabled = !"0".equals(response.getUid());
        AppConstants.crashReportEnabled = response.getUpCarStatus() == 1;
        if (AppConstants.logEnabled) {
            if (AppConstants.crashReportEnabled) {
                // Sharing happens only when the button text equals the invite label exactly; any
                // other text opens SettingsActivity.
                if ("邀请好友".equals(fragment.remindButton.getText())) {
                    ShareUtil.share(fragment.getActivity(), fragment.shareTitle, fragment.shareDesc, fragment.shareUrl,
                            fragment.shareImageUrl, null);
                } else {
                    Intent intent = new Intent(fragment.context, SettingsActivity.class);
                    fragment.startActivity(intent);
                }

            } else {
                String dest = "http://m." + AppConstants.serverHost + "/zhuanche/carinfo?_f=map_voice";
                IntentNavigator.startWebView(fragment.context, dest);
            }

        } else {
            String url = AppConfig2.getInstance().getLoginUrl();
            // Both non-online branches build the same login URL from serverHost, whatever
            // useDevHost is; in the online environment the URL from AppConfig2 is kept.
            if (AppConstants.isOnlineEnv == false && AppConstants.useDevHost == false) {
                url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
            } else if (AppConstants.isOnlineEnv == false && AppConstants.useDevHost == true) {
                url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
            }
            IntentNavigator.startWebView(fragment.context, url);
        }
        // Runs on every path, so each routing choice leaves the button tappable again.
        fragment.remindButton.setClickable(true);
    }
}
