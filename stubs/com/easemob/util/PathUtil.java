// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.util;

import android.os.Environment;

import java.io.File;

/** Folders for the chat's media files on external storage. */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    private File dir(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "chat"), name);
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }
}
