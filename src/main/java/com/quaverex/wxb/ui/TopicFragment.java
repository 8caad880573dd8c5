/*
 * Sets the title and a page address on the server host before BaseFragment builds the view, so the
 * base class sees them. Once the activity is created, it hides the secondary text and gives the
 * refresh label plain type and its own color.
 */
package com.quaverex.wxb.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseFragment;

public class TopicFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = "专车话题"; url = "http://m." + AppConstants.serverHost + "/zhuanche/topic";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState); secondaryText.setVisibility(View.GONE); refreshText.setText("刷新");
        refreshText.setTypeface(Typeface.DEFAULT); refreshText.setTextColor(getResources().getColor(R.color.topic_refresh_text));
    }
}
