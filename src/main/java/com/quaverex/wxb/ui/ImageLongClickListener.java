/*
 * Opens a one-item choice dialog when the full-screen image is long-pressed. Picking the item
 * hands off to SaveImageDialogListener, which saves the activity's image URL.
 */
package com.quaverex.wxb.ui;

import android.app.AlertDialog;
import android.view.View;

class ImageLongClickListener implements android.view.View.OnLongClickListener {
    final FullScreenImageActivity activity;

    ImageLongClickListener(FullScreenImageActivity fullscreenimageactivity) {
        activity = fullscreenimageactivity;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setItems(new String[]{
            "\u4FDD\u5B58\u56FE\u7247\u5230\u624B\u673A"
        }, new SaveImageDialogListener(this));
        builder.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
