/*
 * Gets a file's byte length from its path through java.io.File.
 */
package com.quaverex.wxb.util;

import java.io.File;

/**
 * File helpers of the uploads.
 */
public class FileUtil {

    /** The size in bytes; 0 when there is no such file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
