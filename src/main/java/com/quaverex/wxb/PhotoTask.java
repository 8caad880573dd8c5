/*
 * Carries the two photo flags onto the bridge's handler. When run, it calls openPhotoPicker, which
 * opens the gallery when allowSelect is true and the camera otherwise.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class PhotoTask extends DelayedTask {
    final JsBridge2 outer;
    final boolean uploadHead;
    final boolean allowSelect;

    PhotoTask(JsBridge2 outer, boolean allowSelect, boolean uploadHead) {
        this.outer = outer;
        this.allowSelect = allowSelect;
        this.uploadHead = uploadHead;
    }

    @Override
    public void execute() {
        outer.openPhotoPicker(allowSelect, uploadHead);
    }
}
