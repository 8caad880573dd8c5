/*
 * Consumes every touch event by returning true, so the view it is set on skips its own touch
 * handling, such as clicks or scrolling.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener
{
    
    private final ReportTrafficActivity activity;
    
    NoopTouchListener(ReportTrafficActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
