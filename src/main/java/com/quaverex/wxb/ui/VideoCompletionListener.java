/*
 * Finishes PlayVidwoActivity as soon as the media player reports the end of playback.
 */
package com.quaverex.wxb.ui;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    
    private final PlayVidwoActivity activity;
    
    VideoCompletionListener(PlayVidwoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        this.activity.finish();
    }
}
