// Stand-in for Umeng's update SDK (an app update server, which can't be had here): no update is
// ever offered, so this carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
