/*
 * Caches one folder row's child views as the row's tag, so findViewById is not called again for
 * each row.
 */
package com.quaverex.wxb.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageGridHolder {
    public ImageView thumbnail;
    public CheckBox checkBox;
    public TextView nameText;
    public TextView countText;
}
