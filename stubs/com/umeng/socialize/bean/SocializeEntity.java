// Stand-in for Umeng's social SDK (share service, which can't be had here): what was shared; no
// share reaches a platform here, so it carries nothing.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
