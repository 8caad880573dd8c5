/*
 * Lists device images from MediaStore and groups them into albums for a picker. loadImageFolders
 * queries JPEG and PNG rows newest first, and buildFolders groups them by parent directory name.
 * It puts one "all images" entry ahead of the directory groups, and each non-empty group becomes
 * an ImageFolder whose cover is its first, newest image.
 */
package com.quaverex.wxb.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaverex.wxb.config.ImageBean;
import com.quaverex.wxb.config.ImageFolder;

import java.io.File;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
	
	Context context;
	ContentResolver resolver;
	
	private ImageScanner(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}
	
	private static ImageScanner instance = null;
	/**
	 * Created once on first call; contexts passed later are ignored, and the first one stays held
	 * in a static field.
	 */
	public static ImageScanner getInstance(Context context) {
		if(instance == null) {
			instance = new ImageScanner(context);
		}
		return instance;
	}

	public List<ImageFolder> loadImageFolders() {
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Three placeholders, each bound in order to one mime type in str_args.
		String select_str = "mime_type=? or mime_type=? or mime_type=?";
		String[] str_args = new String[] { "image/jpeg", "image/jpg", "image/png" };
		// Descending date order makes index 0 of each group its newest image, which becomes the
		// cover below.
		String sortOrder = android.provider.MediaStore.Images.Media.DATE_TAKEN + " DESC";
		Cursor cursor = resolver.query(imageUri, null, select_str, str_args, sortOrder);
		
		List<SimpleEntry<String, List<ImageBean>>> folders;
		try {
			folders = buildFolders(cursor);
		} finally {
			// The cursor is closed in finally, even if grouping throws.
			cursor.close();
		}
		List<ImageFolder> rt = new ArrayList<ImageFolder>();;
		for (SimpleEntry<String, List<ImageBean>> apair : folders) {
			String name = apair.getKey();
			// Drops empty groups. With no images, even the "all images" entry is empty, so the
			// result is an empty list.
			if(apair.getValue() == null || apair.getValue().size() <= 0) continue;
			ImageBean firstImage = apair.getValue().get(0);
			ImageFolder img = new ImageFolder(name, apair.getValue().size(), apair.getValue(), firstImage.path);
			rt.add(img);
		}
		return rt;
	}

	/**
	 * The same ImageBean object goes into both the full list and its folder's list. Rows keep
	 * cursor order within each list.
	 */
	private List<SimpleEntry<String, List<ImageBean>>> buildFolders(Cursor cursor) {
		Map<String, List<ImageBean>> folderMap = new HashMap<String, List<ImageBean>>();
		List<ImageBean> allImageList = new ArrayList<ImageBean>();
		while (cursor.moveToNext()) {
			String name = null;
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
			name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
			// Groups by the parent directory's name only, so /a/Camera/x.jpg and /b/Camera/y.jpg
			// both land in one "Camera" group.
			String folder = new File(path).getParentFile().getName();
			ImageBean img = null;
			if (folderMap.containsKey(folder)) {
				List<ImageBean> imgList = folderMap.get(folder);
				img = new ImageBean(folder, size, name, path, false);
				imgList.add(img);
			} else {
				List<ImageBean> imgList = new ArrayList<ImageBean>();
				folderMap.put(folder, imgList);
				img = new ImageBean(folder, size, name, path, false);
				imgList.add(img);
			}
			allImageList.add(img);
		}
		List<SimpleEntry<String, List<ImageBean>>> bucketList = new ArrayList<SimpleEntry<String, List<ImageBean>>>();
		// The combined entry is always first. The order of the folders after it follows HashMap
		// iteration and is not defined.
		bucketList.add(new SimpleEntry<String, List<ImageBean>>("所有图片", allImageList));
		for (Map.Entry<String, List<ImageBean>> e : folderMap.entrySet()) {
			bucketList.add(new SimpleEntry<String, List<ImageBean>>(e.getKey(), e.getValue()));
		}
		return bucketList;
	}
	
}
