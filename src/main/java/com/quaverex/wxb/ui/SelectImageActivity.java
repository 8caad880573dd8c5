/*
 * Image picker that lists local photo folders in a grid. A background task started in onCreate
 * loads the folders and is cancelled on destroy, and a popup switches the folder shown. The camera
 * path saves a timestamped photo, asks the media scanner to index it, then either returns its path
 * or, when the intent asks for an upload, chains to UploadImageActivity and passes the uploaded
 * URL back. Request code 1 marks the camera result and 2 the upload result.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.ImageGridAdapter;
import com.quaverex.wxb.config.ImageFolder;
import com.quaverex.wxb.task.ParallelAsyncTask;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.util.DensityUtil;
import com.quaverex.wxb.util.PhotoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectImageActivity extends BaseFragmentActivity {
	GridView imageGrid;
	com.quaverex.wxb.adapter.ImageGridAdapter imageAdapter;
	TextView folderText;
	List<ImageFolder> folders;
	PopupWindow folderPopup;
	int folderIndex = 0;
	int pageNumber = 0;
	String photoPath;
	private ParallelAsyncTask<Void, Void, List<ImageFolder>> loadTask;
	private boolean uploadAfterCapture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		folderText = (TextView) findViewById(R.id.folder_text);
		uploadAfterCapture = getIntent().getBooleanExtra(
				"extra_uploaded_image", false);
		folderText.setOnClickListener(new PopupToggleClickListener(this));
		imageGrid = (GridView) findViewById(R.id.image_grid);
		imageAdapter = new ImageGridAdapter(this, true,
				new ImageUploadResultListener(this), new ImageActionListener(this));
		imageGrid.setAdapter(imageAdapter);
		loadImages();
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			// Passing false lets a running background step finish instead of interrupting it.
			loadTask.cancel(false);
		}
		super.onDestroy();
	}

	/**
	 * 调用摄像头拍照
	 */
	final void openCamera() {
		// The yyyyMMdd_HHmmss timestamp gives each capture its own file name down to the second.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		photoPath = PhotoUtils.getPhotoDir(context) + File.separatorChar
				+ "photo_" + timeStamp + ".jpg";
		// Request code 1 routes the result to the camera branch of onActivityResult.
		PhotoUtils.startCamera((Activity) context, null, photoPath, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				// When no path was prepared here, this falls back to the image_path extra returned
				// with the result.
				if (photoPath == null) {
					photoPath = data
							.getStringExtra("image_path");
				}
				if (photoPath != null) {
					// The scan broadcast makes the new file visible to gallery queries.
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(new File(photoPath))));
				}
				returnResult();
			} else if (requestCode == 2) {
				// upload image success
				Intent intent = new Intent();
				// Passes the URL from the upload screen straight back to this activity's caller.
				intent.putExtra("uploaded_image_url",
						data.getStringExtra("uploaded_image_url"));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	final void returnResult() {
		// With the upload flag set, the cropper flag from this activity's own intent is forwarded,
		// and the upload screen's result comes back as request code 2.
		if (uploadAfterCapture) {
			Intent uploadIntent = new Intent(context, UploadImageActivity.class);
			uploadIntent
					.putExtra("extra_enable_cropper", getIntent()
							.getBooleanExtra(
									"extra_enable_cropper",
									false));
			uploadIntent.putExtra("extra_image_path", photoPath);
			startActivityForResult(uploadIntent, 2);
		} else {
			Intent intent = new Intent();
			intent.putExtra("image_path", photoPath);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

	}

	private void loadImages() {
		loadTask = new LoadImageFoldersTask(this);
		loadTask.execute();
	}

	/**
	 * The popup is focusable and outside-touchable and has a background drawable, the combination
	 * PopupWindow needs to close on outside taps. Its height is fixed at 400 dp.
	 */
	final PopupWindow createFolderPopup() {
		View content = LayoutInflater.from(this).inflate(
				R.layout.popup_select_folder, null);
		PopupWindow popupWindow = new PopupWindow(content,
				WindowManager.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 400), true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ListView listView = (ListView) content
				.findViewById(R.id.folder_list_view);
		// This is the ImageGridAdapter from the ui package, not the adapter-package class of the
		// same simple name used by the grid.
		com.quaverex.wxb.ui.ImageGridAdapter folderListAdapter = new com.quaverex.wxb.ui.ImageGridAdapter(this, this,
				listView);
		listView.setAdapter(folderListAdapter);
		folderListAdapter.setFolders(folders);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		listView.setOnItemClickListener(new FolderItemClickListener(this,
				popupWindow));
		return popupWindow;
	}

	static boolean pendingFlag = false;
}
