// Stand-in for Umeng's social SDK (share service, which can't be had here).
package com.umeng.socialize.bean;

public class CallbackConfig {

    /** Any listener that a social service can hold and later let go. */
    public interface ICallbackListener {
    }
}
