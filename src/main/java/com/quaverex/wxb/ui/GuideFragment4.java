/*
 * Last onboarding page; its start button goes to GuideFragment4ClickListener. When the view is
 * destroyed, it stores the agreement checkbox as the auto-login setting, marks the guide as shown
 * and schedules a config refresh. When notifications are disabled in AppConfig2, the checkbox is
 * hidden and this saving step is skipped.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.ui.base.BaseFragment;

public class GuideFragment4 extends BaseFragment {
    
    private Button startButton;
    private ImageView imageView;
    private CheckBox agreeCheckBox;
    /**
     * Activity kept from onCreateView for the analytics call made in onDestroyView.
     */
    private Context context3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context3 = getActivity();
        View layout = inflater.inflate(R.layout.fragment_guide_4, container, false);
        imageView = (ImageView) layout.findViewById(R.id.photo_view);
        startButton = (Button) layout.findViewById(R.id.next_button);
        agreeCheckBox = (CheckBox) layout.findViewById(R.id.agree_checkbox);
        startButton.setOnClickListener(new GuideFragment4ClickListener(this));
        if (!AppConfig2.getInstance().isNotificationEnabled()) {
            agreeCheckBox.setVisibility(View.GONE);
        }
        
        return layout;
    }
    

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving depends on the checkbox being visible, so with notifications disabled neither
        // auto-login nor the guide-shown flag is written here.
        if (agreeCheckBox.getVisibility() == View.VISIBLE) {
            final boolean checked = agreeCheckBox.isChecked();
            if (!checked) {
                // An unchecked box is reported as event "58" before the settings are stored.
                Analytics.trackEvent(context3, "58");
            }
            AppConfig2 config = AppConfig2.getInstance();
            config.setAutoLogin(checked);
            config.setGuideShown(true);
            config.scheduleRefresh();
        }
    }
}
