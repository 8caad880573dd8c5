/*
 * Applies a status response to global flags and to voice playback. The flags are set before
 * StatusChangedEvent is posted, so subscribers read the new values. A uid of "0" stops the voice
 * broadcast service and any speech in progress. It also saves voiceStatus as false.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.event.StatusChangedEvent;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.service.VoiceBroadcastService;

import de.greenrobot.event.EventBus;

class VoiceStatusListener implements Listener<NearbyResponse>
{

	final MainActivity activity;
	VoiceStatusListener(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onResponse(NearbyResponse response) {
		AppConstants.crashReportEnabled = (response
				.getUpCarStatus() == 1);
		// logEnabled is true for any uid other than "0", including null.
		boolean uid0=!("0".equals(response.getUid()));
		AppConstants.logEnabled = uid0;
		// This dismisses the helper that ShowDialogRunnable shows only while logEnabled is false.
		if (AppConstants.logEnabled&&activity.helper.isShowing()) {
			activity.helper.dismiss();
		}
		EventBus.getDefault().post(new StatusChangedEvent());
		if("0".equals(response.getUid()))
		{
			Intent intent=new Intent(activity.context, VoiceBroadcastService.class);
			activity.stopService(intent);
			if(MyApplication.getSpeechSynthesizer().isSpeaking())
			{
				MyApplication.getSpeechSynthesizer().stopSpeaking();
			}
			// Mode 0 is MODE_PRIVATE. commit() writes the value synchronously, so it is saved
			// before this method returns.
			SharedPreferences preferences=activity.getSharedPreferences("zxonline", 0);
			SharedPreferences.Editor editor=preferences.edit();
			editor.putBoolean("voiceStatus", false);
			editor.commit();
		}
		
	}

}
