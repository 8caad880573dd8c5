/*
 * Switches SelectImageActivity's image grid to the folder tapped in the folder popup. It also
 * shows that folder's name and closes the popup.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.quaverex.wxb.config.ImageFolder;

class FolderItemClickListener implements AdapterView.OnItemClickListener{
	final SelectImageActivity activity;
	final PopupWindow popupWindow;
	
	FolderItemClickListener(SelectImageActivity activity,PopupWindow popupWindow){
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
       //更新ui,更新adapter
       ImageFolder imageFolder = (ImageFolder) parent.getItemAtPosition(position);
       // The grid adapter and the folder label are both updated before the popup closes. The
       // popup's list items must be ImageFolder objects, as the cast above requires.
       activity.imageAdapter.setData(imageFolder);
       activity.folderText.setText(imageFolder.name);
       popupWindow.dismiss();
	}

}
