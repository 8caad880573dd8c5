// Stand-in for Umeng's social SDK (share service, which can't be had here).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
