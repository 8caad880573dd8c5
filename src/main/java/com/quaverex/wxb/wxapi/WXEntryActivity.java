/*
 * Entry activity that receives WeChat responses and hands each one straight to the Umeng callback
 * handling in its parent class.
 */
package com.quaverex.wxb.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 分享
 */
public class WXEntryActivity extends WXCallbackActivity{

	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
	}
}
