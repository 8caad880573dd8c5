/*
 * Turns voice broadcasting on or off from the settings switch. Off hides the distance views, stops
 * the broadcast service and any speech in progress, and saves false. On shows the views, starts
 * the service, saves true, clears the blackmarkermapremind flag and posts a start event. Both
 * branches record an analytics event and then post settings-changed and status-changed events.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.event.VoiceBroadcastStartedEvent;
import com.quaverex.wxb.service.VoiceBroadcastService;

import de.greenrobot.event.EventBus;

/**
 * 设置--->语音播报开关
 */
class VoiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;
    final SharedPreferences.Editor editor;

    VoiceToggleListener(SettingsFragment fragment, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch follows the switch's current checked state as read from the fragment, not the
        // isChecked argument.
        if (!fragment.voiceToggle.isChecked()) {
            fragment.distanceLayout.setVisibility(View.GONE);
            fragment.distancePicker.setVisibility(View.GONE);
            // 关闭播放语音服务
            Intent intent1 = new Intent(fragment.context, VoiceBroadcastService.class);
            fragment.getActivity().stopService(intent1);
            // 判断是否正在播放，如果是，停止播放
            if (MyApplication.getSpeechSynthesizer().isSpeaking() == true) {
                MyApplication.getSpeechSynthesizer().stopSpeaking();
            }
            editor.putBoolean("voiceStatus", false);
            editor.commit();
            Analytics.trackEvent(fragment.context, "14");
        } else {
            fragment.distancePicker.setVisibility(View.VISIBLE);
            fragment.distanceLayout.setVisibility(View.VISIBLE);
            // 打开播放语音服务
            Intent intent1 = new Intent(fragment.context, VoiceBroadcastService.class);
            fragment.getActivity().startService(intent1);
            editor.putBoolean("voiceStatus", true);
            editor.putBoolean("blackmarkermapremind", false);
            editor.commit();
            EventBus.getDefault().post(new VoiceBroadcastStartedEvent());
            Analytics.trackEvent(fragment.context, "15");
        }
        // These two events are posted after the preference commit in either branch, and commit
        // writes synchronously, so subscribers reading these preferences see the new status.
        EventBus.getDefault().post(new VoiceSettingsChangedEvent());
        EventBus.getDefault().post(new VoiceStatusChangedEvent());
    }
}
