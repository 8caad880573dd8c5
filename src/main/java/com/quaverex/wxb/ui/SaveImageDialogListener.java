/*
 * Saves the full-screen activity's single image URL when the long-press dialog item is picked,
 * ignoring the item index, then closes the dialog.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

import com.quaverex.wxb.util.ToastUtil;

class SaveImageDialogListener
    implements android.content.DialogInterface.OnClickListener {
    final ImageLongClickListener listener;

    SaveImageDialogListener(ImageLongClickListener imagelongclicklistener) {
        listener = imagelongclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        ToastUtil.saveImage(listener.activity.context, listener.activity.imageUrl);
        dialoginterface.dismiss();
    }
}
