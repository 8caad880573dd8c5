/*
 * Layout that drags the window it is shown in. Touch positions turn into offsets on the
 * WindowManager.LayoutParams obtained from the application object, and these are pushed with
 * updateViewLayout. The view must already be added to the window manager with those params before
 * any move. A touch whose end lies within 5 px of its start on both axes counts as a click and
 * calls the stored listener.
 */
package com.quaverex.wxb.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quaverex.wxb.MyApplication;

public class FloatView extends LinearLayout {

	private float downX, downY;
	private float currentX, currentY;
	/**
	 * Comes from MyApplication. Each constructor needs the application context to be a
	 * MyApplication, or the cast throws.
	 */
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private float downRawX, downRawY;
	/**
	 * Window position when the finger went down. Moves add the finger's total offset to it instead
	 * of summing per-event deltas, so truncation errors do not pile up.
	 */
	private int downParamX, downParamY;
	private OnClickListener onClickListener;

	public FloatView(Context context) {
		super(context);
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		MyApplication application = (MyApplication) getContext().getApplicationContext();
		layoutParams = application.getLayoutParams();
	}

	public FloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		MyApplication application = (MyApplication) getContext().getApplicationContext();
		layoutParams = application.getLayoutParams();
	}

	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		MyApplication application = (MyApplication) getContext().getApplicationContext();
		layoutParams = application.getLayoutParams();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public FloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		MyApplication application = (MyApplication) getContext().getApplicationContext();
		layoutParams = application.getLayoutParams();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The status-bar offset is frame.top minus a fixed 48. Example: frame.top 75 gives 27, so
		// a raw y of 500 becomes currentY 473. The same offset is subtracted at down and on each
		// move, so it cancels out of the drag deltas while the frame stays the same.
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top - 48;
		System.out.println("statusBarHeight:" + statusBarHeight);
		currentX = event.getRawX();
		currentY = event.getRawY() - statusBarHeight;
		Log.i("tag", "currX" + currentX + "====currY" + currentY);
		// Actions other than down, move and up, such as cancel, change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = currentX;
			downY = currentY;
			downParamX = layoutParams.x;
			downParamY = layoutParams.y;
			Log.i("tag", "startX" + downRawX + "====startY" + downRawY);
			break;
		case MotionEvent.ACTION_MOVE:
			// 更新浮动窗口位置参数
			updateViewPosition();
			break;
		case MotionEvent.ACTION_UP:
			// 更新浮动窗口位置参数
			updateViewPosition();
			downRawX = downRawY = 0.0f;

			// 判定点击
			boolean isClick = Math.abs(currentX - downX) < 5 && Math.abs(currentY - downY) < 5;
			if (isClick && onClickListener != null) {
				onClickListener.onClick(this);
			}

			break;
		}
		// Returning true claims the whole gesture, so move and up events keep arriving here.
		return true;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		onClickListener = l;
	}

	private void updateViewPosition() {
		// 更新浮动窗口位置参数
		layoutParams.x = downParamX + (int) (currentX - downX);
		layoutParams.y = downParamY + (int) (currentY - downY);
		Log.i("tag", "Params.x:" + layoutParams.x + "====Params.y:" + layoutParams.y);
		windowManager.updateViewLayout(this, layoutParams); // 刷新显示
		Log.i("tag", "---------------------------------------------------------------------------");

	}
}
