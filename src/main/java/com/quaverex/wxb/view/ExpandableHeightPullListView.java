/*
 * Pull-to-refresh list that, while expanded (the default), measures with an effectively unbounded
 * AT_MOST height so it can grow with its content. When not expanded it measures with the parent's
 * spec. setExpanded only stores the flag, so a change applies from the next measure pass.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

@SuppressWarnings("rawtypes")
public class ExpandableHeightPullListView extends PullToRefreshListView {

	@SuppressWarnings("unused")
	private static final String TAG = ExpandableHeightPullListView.class.getSimpleName();

	boolean expanded = true;

	public ExpandableHeightPullListView(Context context) {
		super(context);
	}

	public ExpandableHeightPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// The refreshable view wrapper is told to fill this view before the unbounded AT_MOST
			// measure, so the refreshable list grows with its content.
			getRefreshableViewWrapper().getLayoutParams().height = LayoutParams.FILL_PARENT;
			int expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK,
                    View.MeasureSpec.AT_MOST);
			// Unlike the plain grid and list variants, the measured height is not copied into this
			// view's own layout params.
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * No layout request is made here. Callers who need the new mode right away must request a
	 * layout themselves.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
