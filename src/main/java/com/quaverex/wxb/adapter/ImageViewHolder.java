/*
 * Caches a grid tile's image view, stored as the tile's tag.
 */
package com.quaverex.wxb.adapter;

import android.widget.ImageView;

public class ImageViewHolder {
    public ImageView imageView;
}
