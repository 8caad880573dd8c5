/*
 * Callback through which a producer hands over a file once it is usable.
 */
package com.quaverex.wxb.view;

import java.io.File;

public interface FileReadyListener {
	/**
	 * 文件可供使用时由回掉方法通知调用者
	 */
	public void onFileReady(File file);
}
