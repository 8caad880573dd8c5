// Small replacement for the SlidingMenu library (not served by any registry here): the content
// fills the view and the menu shows over its left part; a horizontal fling opens or closes the
// menu while sliding is enabled. There is no sliding animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout contentFrame;
    private final FrameLayout menuFrame;
    private boolean slidingEnabled = true;
    private final GestureDetector flingDetector;

    public SlidingMenu(Context context) {
        super(context);
        contentFrame = new FrameLayout(context);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(GONE);
        menuFrame.setClickable(true);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!slidingEnabled || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX > 0) {
                    showMenu();
                } else {
                    showContent();
                }
                return true;
            }
        });
    }

    /** Only the left menu exists here. */
    public void setMode(int mode) {
    }

    /**
     * Ignored in this stub; in the SlidingMenu library it sets how far the menu scrolls as the
     * content slides.
     */
    public void setBehindScrollScale(float scale) {
    }

    /** The whole content takes the fling. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setBehindWidth(int width) {
        menuFrame.getLayoutParams().width = width;
        menuFrame.requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menuFrame.getChildCount() > 0 ? menuFrame.getChildAt(0) : null;
    }

    public void showMenu() {
        menuFrame.setVisibility(VISIBLE);
    }

    public void showContent() {
        menuFrame.setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return menuFrame.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return flingDetector.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }
}
