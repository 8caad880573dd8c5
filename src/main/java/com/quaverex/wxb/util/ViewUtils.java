/*
 * Converts a dp length into pixels for the given context by handing it to DensityUtil.dip2px.
 */
package com.quaverex.wxb.util;

import android.content.Context;

/**
 * View measures.
 */
public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
