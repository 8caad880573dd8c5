// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.utils;

import java.io.File;

public class EaseImageUtils {
    /** The thumbnail of an image lies beside it, its name prefixed with "th". */
    public static String getThumbnailImagePath(String imagePath) {
        File image = new File(imagePath);
        return new File(image.getParentFile(), "th" + image.getName()).getPath();
    }
}
