// Stand-in for the JPush SDK (a push service, which can't be had here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 is success. */
    void gotResult(int code, String alias, Set<String> tags);
}
