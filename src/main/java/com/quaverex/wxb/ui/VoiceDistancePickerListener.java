/*
 * Applies a new voice broadcast distance level chosen in the number picker. It updates a global
 * setting, notifies subscribers, shows the level's label and persists the index.
 */
package com.quaverex.wxb.ui;

import android.content.SharedPreferences;
import android.widget.NumberPicker;

import com.quaverex.wxb.config.AppConstants;

import de.greenrobot.event.EventBus;

class VoiceDistancePickerListener implements NumberPicker.OnValueChangeListener {
    final SettingsFragment fragment;
    final String[] levels;
    final SharedPreferences.Editor editor;

    VoiceDistancePickerListener(SettingsFragment fragment, String[] levels, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.levels = levels;
        this.editor = editor;
    }

    /**
     * 切换级别
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal,
                              int newVal) {
        // The stored global value is one more than the picker index, for example index 2 gives 3,
        // while the preference keeps the raw index 2.
        AppConstants.platformType = newVal + 1;

        EventBus.getDefault().post(new VoiceSettingsChangedEvent());
        fragment.distanceText.setText(levels[newVal]);

        editor.putInt("voiceDistance", newVal);
        editor.commit();
    }
}
