/*
 * Starts recording when run, but only with a recorder view present and no recording in progress;
 * it then sets isRecording, so a repeat run does nothing.
 */
package com.quaverex.wxb.ui;

class RecordStartRunnable implements Runnable
{
    final ReportTrafficActivity activity;
    
    RecordStartRunnable(ReportTrafficActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        if ((this.activity.recorderView != null) && (!this.activity.isRecording))
        {
            this.activity.recorderView.startRecord(new RecordFileListener(this));
            this.activity.isRecording = true;
        }
    }
}
