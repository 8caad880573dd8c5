// Stand-in for Umeng's social SDK (WeChat share, which can't be had here).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
