/*
 * Click handler for one image tile. It holds the image bound when the tile was drawn and passes it
 * to the adapter's item callback, if one was supplied.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.ImageBean;

class ImageClickListener2 implements android.view.View.OnClickListener {
    final ImageGridAdapter adapter;
    final ImageBean item;

    ImageClickListener2(ImageGridAdapter adapter, ImageBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(item);
        }
    }
}
