/*
 * Hides the activity's loading indicator once the media player reports it is prepared; it does not
 * start playback itself.
 */
package com.quaverex.wxb.ui;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    private final PlayVidwoActivity activity;
    
    VideoPreparedListener(PlayVidwoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        this.activity.hideLoading();
    }
}
