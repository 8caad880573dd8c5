/*
 * Configures the Umeng social SDK for sharing a title, text, link and image. share registers
 * WeChat chat and Moments, QQ, QZone and Sina handlers, gives each platform its own content
 * object, then opens the share board. shareToCircle registers only the Moments handler and posts
 * straight to Moments without a board. unregister removes a listener, and all three methods use
 * the same "com.umeng.share" descriptor.
 */
package com.quaverex.wxb.util;

import android.app.Activity;

import com.umeng.socialize.bean.CallbackConfig.ICallbackListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.quaverex.wxb.config.AppConstants;

public class ShareUtil {
	public static void share(Activity activity, String contentTitle, String content, String targetUrl, String imageUrl, SnsPostListener listener) {
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		
    	// Two WeChat handlers are registered: this one for chat, and the next one, with
    	// setToCircle(true), for Moments.
    	UMWXHandler wxHandler = new UMWXHandler(activity, AppConstants.wxAppId, AppConstants.wxAppSecret);
		wxHandler.addToSocialSDK();
		wxHandler = new UMWXHandler(activity, AppConstants.wxAppId, AppConstants.wxAppSecret);
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		// Limits the share board to these four platforms, in this order.
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
		
		// The QQ and QZone handlers are built with the same app id and key pair.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		mController.getConfig().setSsoHandler(qZoneSsoHandler);
		
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
		sinaSsoHandler.addToSocialSDK();
		mController.getConfig().setSsoHandler(sinaSsoHandler);
		
		// One image built from imageUrl is shared by every platform's content below.
		UMImage umImage = new UMImage(activity, imageUrl);
		// Each platform gets its own content object carrying the same title, text, target URL and
		// image. The WeChat and Moments objects take the image through setShareImage, and the rest
		// through setShareMedia.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(contentTitle);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(umImage);
		mController.setShareMedia(weixinContent);
		
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(contentTitle);
		circleMedia.setShareImage(umImage);
		circleMedia.setTargetUrl(targetUrl);
		mController.setShareMedia(circleMedia);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(contentTitle);
		qzone.setShareContent(content);
		qzone.setTargetUrl(targetUrl);
		qzone.setShareMedia(umImage);
		mController.setShareMedia(qzone);
		
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(contentTitle);
		qqShareContent.setShareContent(content);
		qqShareContent.setTargetUrl(targetUrl);
		qqShareContent.setShareMedia(umImage);
		mController.setShareMedia(qqShareContent);
		
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(contentTitle);
		sinaContent.setShareContent(content);
		sinaContent.setTargetUrl(targetUrl);
		sinaContent.setShareMedia(umImage);
		mController.setShareMedia(sinaContent);
		
		// Shows the share board; listener receives the post callbacks for whichever platform the
		// user picks.
		mController.openShare(activity, listener);
	}
	
	/**
	 * Removes a listener from the service obtained with the same descriptor used for sharing.
	 */
	public static void unregister(ICallbackListener listener) {
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.unregisterListener(listener);
	}
	
	/**
	 * Skips the share board: only the Moments handler and Moments content are set before
	 * directShare posts to WEIXIN_CIRCLE.
	 */
	public static void shareToCircle(Activity activity, final String contentTitle, final String content, String targetUrl, final String imageUrl, SnsPostListener listener) {
		UMWXHandler wxHandler = new UMWXHandler(activity, AppConstants.wxAppId, AppConstants.wxAppSecret);
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(contentTitle);
		circleMedia.setShareContent(content);
		UMImage localImage = new UMImage(activity, imageUrl);
		circleMedia.setShareImage(localImage);
		circleMedia.setTargetUrl(targetUrl);
		mController.setShareMedia(circleMedia);
		mController.directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
	}
}
