/*
 * Forwards the recorder's file-ready event to the activity's messageHandler as empty message 0.
 */
package com.quaverex.wxb.ui;

import java.io.File;

import com.quaverex.wxb.view.FileReadyListener;

class RecordFileListener implements FileReadyListener
{
    
    private final RecordStartRunnable recordTask;
    
    RecordFileListener(RecordStartRunnable recordTask)
    {
        this.recordTask = recordTask;
    }
    
    @Override
    public void onFileReady(File video)
    {
        this.recordTask.activity.messageHandler.sendEmptyMessage(0);
    }
}
