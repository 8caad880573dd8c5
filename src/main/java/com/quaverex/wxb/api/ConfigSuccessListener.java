/*
 * Applies a freshly fetched AppConfig to the app. Each value it needs is copied into the shared
 * AppConfig2 instance, one value also goes into the static AppConstants.platformType, and then a
 * refresh is scheduled. The AppConfig is posted on the default EventBus only after all of that, so
 * subscribers that react to it already find AppConfig2 updated.
 */
package com.quaverex.wxb.api;

import android.util.Log;

import com.android.volley.Response;
import com.quaverex.wxb.config.AppConfig;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;

import de.greenrobot.event.EventBus;

class ConfigSuccessListener implements Response.Listener<AppConfig> {
    @Override
    public void onResponse(AppConfig config) {
        Log.d(ConfigRequest.TAG, "获取在线配置成功");

        // One shared instance, so the setters below write into the object the rest of the app
        // reads.
        AppConfig2 config2 = AppConfig2.getInstance();

        // Each pairing below is the only link between an AppConfig getter and an AppConfig2
        // setter; match them by the getter called, not by similar names.
        config2.setMenuItems(config.getBanners());
        config2.setShortcutItems(config.getTopicBanners());

        config2.setCaptchaPattern(config.getVerifyCodeRegex());
        config2.setPassportLoginPattern(config.getUrlLoginRegex());
        config2.setHomePattern(config.getUrlHomeRegex());
        config2.setUserPagePattern(config.getUrlUserCenterRegex());
        config2.setOrdersPattern(config.getUrlUserOrderRegex());
        config2.setMessagePattern(config.getUrlMessageCenterRegex());
        config2.setSettingPattern(config.getUrlSettingRegex());
        config2.setCommentPattern(config.getUrlCommentListRegex());
        config2.setOrderCreatePattern(config.getUrlSelectCustomerRegex());
        config2.setRechargePattern(config.getUrlPayRegex());
        config2.setMoneyPattern(config.getUrlBalanceRegex());
        config2.setDrawMoneyPattern(config.getUrlWithdrawRegex());
        config2.setSkipLoginPattern(config.getUrlCheckLoginRegex());
        config2.setLotteryPattern(config.getUrlWinnersListRegex());
        config2.setDetailPattern(config.getUrlInsDetailRegex());
        config2.setTopicPattern(config.getUrlDayDayHaveRegex());

        config2.setNotificationEnabled(config.isShowFlightFloatingWindowOnline());

        config2.setShareTitle(config.getCtripFlightRegex());
        config2.setShareContent(config.getQunarFlightRegex());
        config2.setShareImageUrl(config.getFlightDelayInsuranceUrl());
        config2.setShareLink(config.getCtripMessage());
        config2.setShareIcon(config.getQunarMessage());

        config2.setCityList(config.getNewUserGiftInfo());

        config2.setAccountToken(config.getSplashImageUrl());
        config2.setSessionToken(config.getSplashImageUrlHuawei());
        config2.setCustomerServiceUrl(config.getSplashImageTimeStart());
        config2.setHelpUrl(config.getSplashImageTimeEnd());

        config2.setLoginRequired(config.isNeedForceUpdate());

        config2.setLoginUrl(config.getLoginUrl());

        config2.setSearchRadius(config.getVoiceDistance());

        // Receives the same getVoiceDistance value that setSearchRadius got above; being static,
        // it is readable without the AppConfig2 instance.
        AppConstants.platformType = config.getVoiceDistance();

        config2.setRefreshInterval(config.getBannerShowTime());

        config2.storeVersionInfo(config.getUpdateInfo());
        config2.setPayInfo(config.getYueFanCitys());

        config2.setRegisterUrl(config.getReportTrafficLeft());
        config2.setForgotPasswordUrl(config.getReportTrafficRight());
        config2.setServiceUrl(config.getReportTrafficIcon());

        // Called after every setter above, so whatever it schedules works from the values of this
        // response.
        config2.scheduleRefresh();

        EventBus.getDefault().post(config);
    }
}
