/*
 * Handles every message alike, whatever its what value: shows recordPanel, hides the preview
 * overlay and location panel, then calls showPreviewState on the activity.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReportTrafficHandler extends Handler
{
    
    private final ReportTrafficActivity activity;
    
    ReportTrafficHandler(ReportTrafficActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        this.activity.recordPanel.setVisibility(View.VISIBLE);
        this.activity.previewOverlay.setVisibility(View.GONE);
        this.activity.locationPanel.setVisibility(View.GONE);
        this.activity.showPreviewState();
    }
    
}
