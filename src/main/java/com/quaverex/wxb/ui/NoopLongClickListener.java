/*
 * Handles a long press by returning false, which leaves the event unconsumed so the view's other
 * handling still proceeds.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener
{
    
    private final ReportTrafficActivity activity;
    
    NoopLongClickListener(ReportTrafficActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }
}
