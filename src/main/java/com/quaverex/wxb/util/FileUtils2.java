/*
 * Small file helpers: an existence check, reading a whole text file into one string, copying a
 * file through NIO channels, and locating or creating the app's image folder under the public
 * Pictures directory.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.channels.FileChannel;

public class FileUtils2 {
	public static boolean fileExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}
	
	public static String readText(Context context, String fileName) throws IOException {
		// Delegates with UTF-8 as the charset.
		return readTextWithCharset(context, fileName, "UTF-8");
	}
	
	public static String readTextWithCharset(Context context, String fileName, String charSet) throws IOException {
		InputStream fis = new FileInputStream(fileName);
		// readAll catches its own IOException, so close is reached after a read error; an invalid
		// charset name throws before this line completes.
		String rt = readAll(new InputStreamReader(fis, charSet));
		fis.close();
		return rt;
	}
	
	/**
	 * Lines are joined with no separators, so "a\nb" becomes "ab". A read error is printed and the
	 * text read so far is returned.
	 */
	public static String readAll(Reader reader) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(reader);
		String line;
		try {
			while((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static void copyFile(File src, File dest) throws IOException {
        FileChannel srcChannel = null, destChannel = null;
        try {
            srcChannel = new FileInputStream(src).getChannel();
            destChannel = new FileOutputStream(dest).getChannel();
            // Copies srcChannel.size() bytes, starting at position 0, into a destination that
            // FileOutputStream has truncated.
            destChannel.transferFrom(srcChannel, 0, srcChannel.size());
        } finally {
            // The finally block closes each channel that was opened, even when opening the second
            // one or the transfer fails.
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }
	
	public static File getPicturesDir() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}
	
	/**
	 * Creates the subfolder on first use and returns it.
	 */
	public static File getAppImageDir() {
		File dir = getPicturesDir();
		File appDir = new File(dir, "zhuanchebaobiao");
		if(!appDir.exists()) {
			appDir.mkdirs();
		}
		return appDir;
	}
}
