/*
 * Pairs an AMap PoiItem with a public, mutable selected flag.
 */
package com.quaverex.wxb.config;

import com.amap.api.services.core.PoiItem;

public class SelectablePoi {

    public PoiItem poiItem;

    public boolean selected;
}
