// Small replacement for ViewPagerIndicator's IcsLinearLayout (the served library does not build
// on API 35): a plain LinearLayout, whose own dividers serve.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
