package com.quaverex.wxb.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that keeps its children from taking focus, so focus cannot make it scroll by
 * itself.
 */
public class NonFocusingScrollView extends ScrollView {

    /**
     * Constructor.
     * @param context {@link Context}.
     */
    public NonFocusingScrollView(final Context context) {
        super(context);
    }

    /**
     * Constructor used when inflating from XML.
     * @param context {@link Context}.
     * @param attrs {@link AttributeSet}.
     */
    public NonFocusingScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     * @param context {@link Context}.
     * @param attrs {@link AttributeSet}.
     * @param defStyle Style to apply to this View.
     */
    public NonFocusingScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always reports the focus request as handled, so no descendant is asked to take focus.
     *
     * @param direction the direction.
     * @param previouslyFocusedRect The previously focused rect.
     * @return true.
     */
    @Override
    protected boolean onRequestFocusInDescendants(final int direction, final Rect previouslyFocusedRect) {
        // Returning true reports focus as handled although no child gets it.
        return true;
    }

}
