/*
 * Loads image folders through ImageScanner off the UI thread. Back on the UI thread, it stores
 * them in SelectImageActivity, shows the first folder in the image adapter and builds the folder
 * popup.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.config.ImageFolder;
import com.quaverex.wxb.task.ParallelAsyncTask;
import com.quaverex.wxb.util.ImageScanner;

import java.util.List;

class LoadImageFoldersTask extends ParallelAsyncTask<Void, Void, List<ImageFolder>>{
	final SelectImageActivity activity;
	
	LoadImageFoldersTask(SelectImageActivity activity){
		this.activity = activity;
	}
	
	 @Override
     protected List<ImageFolder> doInBackground(Void... params) {
         return ImageScanner.getInstance(activity).loadImageFolders();
     }

     @Override
     protected void onPostExecute(List<ImageFolder> imageFolders) {
         super.onPostExecute(imageFolders);
         activity.folders = imageFolders;
         // With no folders, the grid is left unchanged and no new popup is built.
         // PopupToggleClickListener then shows nothing unless a popup already exists.
         if(activity.folders == null || activity.folders.size() == 0){
        	 return;
         }
         //默认
         ImageFolder folder = activity.folders.get(0);
         activity.imageAdapter.setData(folder);

         activity.folderPopup = activity.createFolderPopup();
     }
}
