/*
 * Saves the long-pressed image through ToastUtil.saveImage, using the FeedAdapter context reached
 * through outer.outer, then closes the dialog. which is ignored because the dialog has one item.
 */
package com.quaverex.wxb.adapter;

import android.content.DialogInterface;

import com.quaverex.wxb.util.ToastUtil;

class SaveImageDialogListener implements DialogInterface.OnClickListener{

	final ImageLongClickListener outer; 
	
	SaveImageDialogListener(ImageLongClickListener l) {
		this.outer = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToastUtil.saveImage(outer.outer.context, outer.imageUrl);
		dialog.dismiss();
	}
}
