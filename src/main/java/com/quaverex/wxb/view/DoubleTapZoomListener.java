package com.quaverex.wxb.view;

import android.view.MotionEvent;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Double tap cycles the zoom: below 1.0 goes to 1.0, from 1.0 up to the medium scale goes to the
 * medium scale, at or above it returns to 1.0.
 */
public class DoubleTapZoomListener extends DefaultOnDoubleTapListener {

    private PhotoViewAttacher attacher;

    public DoubleTapZoomListener(PhotoViewAttacher attacher) {
        super(attacher);

        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        // Once the attacher is present the tap is always reported as consumed, even when the zoom
        // throws.
        boolean consumed = true;
        if (attacher == null) {
            return false;
        }

        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Scales under 1.0 snap back to 1.0 first rather than jumping straight to the medium scale.
            if (scale < 1.0f) {
                attacher.setScale(1.0f, x, y, true);
            }
            else if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            }
            else {
                attacher.setScale(1.0f, x, y, true);
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
        }

        return consumed;
    }
}
