// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;

import java.io.File;

/**
 * Records from the microphone while the speak button is held, and shows that it does. A release on
 * the button after a second or more hands the file on; a shorter press, a release off the button
 * or a cancelled touch drops it.
 */
public class EaseVoiceRecorderView extends LinearLayout {
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private MediaRecorder recorder;
    private File file;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView microphone = new TextView(context);
        microphone.setText("\uD83C\uDFA4");
        microphone.setTextSize(48);
        addView(microphone);
        setVisibility(GONE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            v.setPressed(true);
            startRecording();
            return true;
        // A move only takes the event in this stub, unlike EaseUI, whose recorder view switches
        // its hint to release-to-cancel while the finger is above the button.
        case MotionEvent.ACTION_MOVE:
            return true;
        case MotionEvent.ACTION_UP:
            v.setPressed(false);
            File recorded = stopRecording();
            int seconds = (int) ((event.getEventTime() - event.getDownTime()) / 1000);
            boolean onButton = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
            if (recorded != null && seconds > 0 && onButton) {
                callback.onVoiceRecordComplete(recorded.getPath(), seconds);
            } else if (recorded != null) {
                recorded.delete();
            }
            return true;
        default:
            v.setPressed(false);
            File dropped = stopRecording();
            if (dropped != null) {
                dropped.delete();
            }
            return false;
        }
    }

    private void startRecording() {
        File dir = PathUtil.getInstance().getVoicePath();
        dir.mkdirs();
        file = new File(dir, EMChatManager.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /** The recorded file, or null when nothing was recorded. */
    private File stopRecording() {
        setVisibility(GONE);
        if (recorder == null) {
            return null;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            file.delete();
            file = null;
        }
        recorder.release();
        recorder = null;
        return file;
    }
}
