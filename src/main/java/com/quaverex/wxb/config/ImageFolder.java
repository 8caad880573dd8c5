/*
 * A plain value holder with public, mutable fields; the constructor stores the list it is given
 * without copying it.
 */
package com.quaverex.wxb.config;

import java.util.List;

/**
 * A folder of local images found by ImageScanner, with its first image as the cover.
 */
public class ImageFolder {

	public String name;
	/**
	 * Supplied by the caller rather than derived from images.size(), so the two can differ.
	 */
	public int imageCount;
	public List<ImageBean> images;
	public String firstImagePath;

	public ImageFolder(String name, int imageCount, List<ImageBean> images, String firstImagePath) {
		this.name = name;
		this.imageCount = imageCount;
		this.images = images;
		this.firstImagePath = firstImagePath;
	}
}
