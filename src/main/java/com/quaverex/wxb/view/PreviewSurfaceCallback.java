/*
 * Listens to the preview SurfaceHolder for a MovieRecorderView, reading its autoStart flag and
 * calling its prepareRecording and stopAndRelease.
 */
package com.quaverex.wxb.view;

import android.view.SurfaceHolder;

/**
 * Ties the camera to the preview surface: an auto-starting recorder opens camera and recorder once
 * the surface exists, and both are released when it goes.
 */
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final MovieRecorderView view;

    PreviewSurfaceCallback(MovieRecorderView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without autoStart, nothing is opened when the surface appears.
        if (view.autoStart) {
            view.prepareRecording();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Runs whether or not recording was started, since the surface is gone either way.
        view.stopAndRelease();
    }
}
