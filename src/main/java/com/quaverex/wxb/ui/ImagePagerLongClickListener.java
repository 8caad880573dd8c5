/*
 * Opens a one-item choice dialog when a pager photo is long-pressed. The item's handler saves the
 * URL at the page position that was fixed when the page was built.
 */
package com.quaverex.wxb.ui;

import android.app.AlertDialog;
import android.view.View;

class ImagePagerLongClickListener
    implements android.view.View.OnLongClickListener {
    final ImagePagerAdapter adapter;
    final int position;

	ImagePagerLongClickListener(ImagePagerAdapter imagepageradapter,
			int position) {
        adapter = imagepageradapter;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setItems(new String[]{
            "\u4FDD\u5B58\u56FE\u7247\u5230\u624B\u673A"
        }, new ImagePagerSaveDialogListener(this));
        builder.show();
        // Consumes the long press so that no click follows it.
        return true;
    }
}
