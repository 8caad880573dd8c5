/*
 * Drives press-and-hold video recording from touches on one view. Press-down notes the time and
 * posts pollRunnable after 500 ms; moves compare the current Y with the press-down Y to pick
 * pendingType 1 or 2 and swap the header hints; release cancels a press under 500 ms or else keeps
 * or discards the clip. Every event returns true.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.util.ToastUtil;

class RecordTouchListener implements View.OnTouchListener
{
    
    private final ReportTrafficActivity activity;
    
    public long downTime;
    
    public long upTime;
    
    RecordTouchListener(ReportTrafficActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        Analytics.trackEvent(this.activity.appContext, "49");
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // touchStartX holds the press-down Y, whatever its name; each move measures from it.
            this.activity.touchStartX = event.getY();
            this.downTime = System.currentTimeMillis();
            this.activity.messageHandler.postDelayed(this.activity.pollRunnable, 500);
        } 
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Sliding up by more than 50 pixels switches to cancel mode
            this.activity.touchStartY = event.getY();
            // Example: pressed at Y=400, a move to 380 gives -20, above -50, so type 1; a move to
            // 330 gives -70, so type 2. Exactly -50 matches neither test and keeps the earlier
            // type.
            if (this.activity.touchStartY - this.activity.touchStartX > -50)
            {
                this.activity.pendingType = 1;
                this.activity.headerSubtitleView.setVisibility(View.GONE);
                this.activity.headerTitleView.setVisibility(View.VISIBLE);
            } 
            if (this.activity.touchStartY - this.activity.touchStartX < -50)
            {
                this.activity.pendingType = 2;
                this.activity.headerTitleView.setVisibility(View.GONE);
                this.activity.headerSubtitleView.setVisibility(View.VISIBLE);
            }
        } 
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            this.activity.headerSubtitleView.setVisibility(View.GONE);
            this.activity.headerTitleView.setVisibility(View.GONE);
            
            this.upTime = System.currentTimeMillis();
            // A release under 500 ms removes pollRunnable before it can run and shows a hint;
            // isRecording is not touched here.
            if (this.upTime - this.downTime < 500)
            {
                this.activity.messageHandler.removeCallbacks(this.activity.pollRunnable);
                ToastUtil.showToast(this.activity.appContext, "手不要松开");
            }
            else
            {
                if (this.activity.pendingType == 1)
                {
                    // A getTimeCount above 18 hands off through message 1; otherwise the partial
                    // file is deleted, recording stops and, if it had started, a too-short toast
                    // appears and a new output file is made.
                    if (this.activity.recorderView.getTimeCount() > 18)
                    {
                        this.activity.messageHandler.sendEmptyMessage(1);
                    }
                    else
                    {
                        if (this.activity.recorderView.getOutputFile() != null)
                        {
                            this.activity.recorderView.getOutputFile().delete();
                        }
                        this.activity.recorderView.stopRecord();
                        if (this.activity.isRecording)
                        {
                            ToastUtil.showToast(this.activity.appContext, "视频录制时间太短");
                            this.activity.recorderView.createOutputFile();
                        }
                    }
                }
                else
                {
                    // Type 2 always discards: the file is deleted, recording stops and a new
                    // output file is ready for the next try.
                    if (this.activity.recorderView.getOutputFile() != null)
                    {
                        this.activity.recorderView.getOutputFile().delete();
                    }
                    this.activity.recorderView.stopRecord();
                    this.activity.recorderView.createOutputFile();
                }
                
                this.activity.isRecording = false;
            }
        }
        return true;
    }
}
