/*
 * Plain Serializable record for one image: its parent name, size, display name, path and a checked
 * flag, all held in public fields.
 */
package com.quaverex.wxb.config;

import java.io.Serializable;

/**
 * 图片bean
 */
public class ImageBean implements Serializable {
    public String parentName;
    public long size;
    public String displayName;
    public String path;
    public boolean checked;

    public ImageBean() {
    }

    /**
     * The parentPath argument is stored in parentName, and isChecked is stored in checked.
     */
    public ImageBean(String parentPath, long size, String displayName, String path, boolean isChecked) {
        super();
        this.parentName = parentPath;
        this.size = size;
        this.displayName = displayName;
        this.path = path;
        this.checked = isChecked;
    }

    @Override
    public String toString() {
        // The text labels the checked field as isChecked.
        return "ImageBean [parentName=" + parentName + ", size=" + size
                + ", displayName=" + displayName + ", path=" + path
                + ", isChecked=" + checked + "]";
    }

}
