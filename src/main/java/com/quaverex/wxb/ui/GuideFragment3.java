/*
 * Inflates the third onboarding page and gives its next button to a GuideFragment3ClickListener
 * built with this fragment. What the click does is defined in that listener, and a fresh one is
 * made for each new view.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;

public class GuideFragment3 extends BaseFragment {
    
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_guide_3, container, false);
        nextButton = (Button) layout.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new GuideFragment3ClickListener(this));
        
        return layout;
    }

}
