/*
 * Saves the chosen pager image when the dialog item is picked, then dismisses the dialog. The URL
 * is looked up in the adapter's current list by the position the long-press listener stored.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

import com.quaverex.wxb.util.ToastUtil;

class ImagePagerSaveDialogListener
    implements android.content.DialogInterface.OnClickListener {
    final ImagePagerLongClickListener listener;

    ImagePagerSaveDialogListener(ImagePagerLongClickListener imagepagerlongclicklistener) {
        listener = imagepagerlongclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        ToastUtil.saveImage(listener.adapter.context, (String)listener.adapter.imageUrls.get(listener.position));
        dialoginterface.dismiss();
    }
}
