/*
 * Callback that receives the image bound to a tapped grid tile.
 */
package com.quaverex.wxb.adapter;

import com.quaverex.wxb.config.ImageBean;

public interface OnItemClickListener {

    void onItemClick(ImageBean item);
}
