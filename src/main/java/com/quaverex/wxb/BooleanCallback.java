/*
 * Single-method callback through which a caller is handed one boolean result.
 */
package com.quaverex.wxb;

public interface BooleanCallback {
    void onResult(boolean result);
}
