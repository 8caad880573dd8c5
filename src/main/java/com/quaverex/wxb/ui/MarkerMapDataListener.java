/*
 * Applies a home-button configuration to the map fragment's views. The response is kept on the
 * fragment, then each optional section is handled on its own. The gift and message icons pick a
 * drawable from an icon code, the three shortcut images are loaded from URLs or hidden, the gift
 * notice drives the card and its expand icon, and the service button sets the mode icon and label.
 * A null section leaves its views as they were, except the notice and the service button, which
 * have explicit fallbacks.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.GiftButton;
import com.quaverex.wxb.config.GiftNotice;
import com.quaverex.wxb.config.HomeButtons;
import com.quaverex.wxb.config.MessageButton;
import com.quaverex.wxb.config.ServiceButton;
import com.quaverex.wxb.config.ShortcutLeft;
import com.quaverex.wxb.config.ShortcutRightFirst;
import com.quaverex.wxb.config.ShortcutRightSecond;
import com.quaverex.wxb.util.DensityUtil;

class MarkerMapDataListener implements Response.Listener<HomeButtons> {

    final MarkerMapFragment fragment;

    MarkerMapDataListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HomeButtons response) {
        fragment.homeConfig = response;
        GiftNotice giftNotice = response.getGift();
        GiftButton giftButton = response.getGiftButton();
        MessageButton msgButton = response.getMsgButton();
        ServiceButton serviceButton = response.getServiceButton();
        ShortcutLeft newsIcon=response.getShortcutLeft();
        ShortcutRightFirst leftIcon=response.getShortcutRightFirst();
        ShortcutRightSecond rightIcon=response.getShortcutRightSecond();
        if (giftButton != null) {
            String icon = giftButton.getIcon();
            // Only the icon code "1" selects share_wexin2; any other value, including null,
            // selects share_weixin.
            if ("1".equals(icon)) {
                fragment.shareIcon.setBackgroundResource(R.drawable.share_wexin2);
            } else {
                fragment.shareIcon.setBackgroundResource(R.drawable.share_weixin);
            }
        }
        if (msgButton != null) {
            String icon = msgButton.getIcon();
            // Only "11" selects the tip variant of the message icon; every other code selects the
            // normal one.
            if ("11".equals(icon)) {
                fragment.messageIcon.setImageResource(R.drawable.icon_mesage_tip);
            } else {
                fragment.messageIcon.setImageResource(R.drawable.icon_mesage_normal);
            }
        }
        if (newsIcon != null) {
            String iconNews=newsIcon.getIcon();
            String iconNewsUrl=newsIcon.getUrl();
            // A shortcut is shown only when both its image URL and its target URL are non-empty;
            // null or "" in either hides it. The image itself loads asynchronously through
            // ImageLoader. The same rule applies to the other two shortcuts below.
            if(TextUtils.isEmpty(iconNews)||TextUtils.isEmpty(iconNewsUrl)){
                fragment.newsIcon.setVisibility(View.GONE);
            }else{
                ImageLoader.getInstance().displayImage(iconNews, fragment.newsIcon);
                fragment.newsIcon.setVisibility(View.VISIBLE);
            }
        }
        if (leftIcon != null) {
            String iconLeft=leftIcon.getIcon();
            String iconLeftUrl=leftIcon.getUrl();
            if(TextUtils.isEmpty(iconLeft)|| TextUtils.isEmpty(iconLeftUrl)) {
                fragment.leftIcon.setVisibility(View.GONE);
            }else{
                ImageLoader.getInstance().displayImage(iconLeft, fragment.leftIcon);
                fragment.leftIcon.setVisibility(View.VISIBLE);
            }

        }
        if (rightIcon != null) {
            String iconRight = rightIcon.getIcon();
            String iconRightUrl = rightIcon.getUrl();

            if(TextUtils.isEmpty(iconRight)|| TextUtils.isEmpty(iconRightUrl)){
                fragment.rightIcon.setVisibility(View.GONE);
            }else{
                ImageLoader.getInstance().displayImage(iconRight, fragment.rightIcon);
                fragment.rightIcon.setVisibility(View.VISIBLE);
            }

        }
        if (giftNotice != null) {
            // Stops any running card animation before its visibility is set below.
            fragment.cardLayout.clearAnimation();
            // The notice id is stored even when the content is empty and the card ends up hidden.
            fragment.markerId = giftNotice.getNotifyId();
            // With empty content, both the card and its expand icon are hidden. Both branches give
            // lowerPanel a zero top margin, since dp2px of 0 is 0.
            if (TextUtils.isEmpty(giftNotice.getContent())) {
                fragment.cardExpandIcon.setVisibility(View.GONE);
                fragment.cardLayout.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DensityUtil.dp2px(fragment.context, 0), 0, 0);
                fragment.lowerPanel.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(0, DensityUtil.dp2px(fragment.context, 0), 0, 0);
                fragment.lowerPanel.setLayoutParams(params2);

                ImageLoader.getInstance().displayImage(giftNotice.getIcon(), fragment.cardIcon);
                fragment.cardAction.setText(giftNotice.getContent());
                // In mode 1, cardExpanded decides which view shows: true shows the expand icon and
                // hides the card, false does the reverse. In every other mode the card shows.
                if (MarkerMapFragment.currentMode == 1) {
                    if (fragment.cardExpanded) {
                        fragment.cardLayout.setVisibility(View.GONE);
                        fragment.cardExpandIcon.setVisibility(View.VISIBLE);
                    } else {
                        fragment.cardLayout.setVisibility(View.VISIBLE);
                        fragment.cardExpandIcon.setVisibility(View.GONE);
                    }
                } else {
                    fragment.cardLayout.setVisibility(View.VISIBLE);
                    fragment.cardExpandIcon.setVisibility(View.GONE);
                }
            }
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtil.dp2px(fragment.context, 0), 0, 0);
            fragment.lowerPanel.setLayoutParams(params);
            // The card is set visible and then gone, so it ends hidden; the expand icon is not
            // touched in this branch.
            fragment.cardLayout.setVisibility(View.VISIBLE);
            fragment.cardLayout.setVisibility(View.GONE);
        }
        if (serviceButton != null) {
            ImageLoader.getInstance().displayImage(serviceButton.getIcon(), fragment.modeIcon);
            fragment.myLunchText.setText(serviceButton.getContent());
        } else {
            // The fallback label reads "提升\n600元" only when both logEnabled and crashReportEnabled
            // are set (the nearby-response listeners set them); otherwise it reads "领取\n1200元".
            if (!AppConstants.logEnabled) {
                fragment.myLunchText.setText("领取\n1200元");
            } else if (AppConstants.crashReportEnabled) {
                fragment.myLunchText.setText("提升\n600元");
            } else {
                fragment.myLunchText.setText("领取\n1200元");
            }
            // The fallback sets modeIcon's background drawable, whereas the branch above loads an
            // image into it.
            fragment.modeIcon.setBackgroundResource(R.drawable.mode_lunch);
        }
    }
}
