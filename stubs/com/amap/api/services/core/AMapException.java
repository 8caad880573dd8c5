// Stand-in for the AMap search SDK's AMapException (search server, which can't be had here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code a successful search reports to its listener. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
