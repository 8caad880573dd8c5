// Stand-in for Umeng's social SDK (share service, which can't be had here): content to share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
