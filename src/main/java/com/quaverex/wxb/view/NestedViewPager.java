/*
 * Posts a Flag event on the default EventBus on each touch down, up and cancel, telling
 * subscribers whether the pager counts as being on its first page. It also remembers its measured
 * height from the first layout. On down the flag is true only when the current item is 0; on up or
 * cancel it is always true. Both the intercept path and the touch path post, so one gesture can
 * post several events.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaverex.wxb.event.Flag;

import de.greenrobot.event.EventBus;

/**
 * 嵌套的ViewPager
 */
public class NestedViewPager extends ViewPager {

    private int originalHeight;

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                notifyAtFirstPage();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel post true whatever page is showing.
                notifyIfAtFirstPage(true);
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                notifyAtFirstPage();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                notifyIfAtFirstPage(true);
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    private void notifyAtFirstPage() {
        notifyIfAtFirstPage(getCurrentItem() == 0);
    }

    private void notifyIfAtFirstPage(boolean isFirstPage) {
        EventBus eventBus = EventBus.getDefault();
        Flag event = new Flag(isFirstPage);
        eventBus.post(event);
    }

    /**
     * 首次布局时记录测量高度
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Keeps the first nonzero measured height through later resizes; a first measure of zero
        // is replaced at the next layout.
        if(originalHeight==0){
            originalHeight = this.getMeasuredHeight();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getOriginalHeight() {
        return originalHeight;
    }
}
