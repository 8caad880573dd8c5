/*
 * Cycles text lines in a TextSwitcher that slides each line up. Size, padding, duration, interval
 * and colour come from attributes. startScroll and stopScroll only post messages 1001 and 1002 to
 * an AutoScrollHandler, which drives the switching. Each child view comes from makeView and sends
 * clicks through AutoScrollClickListener to itemClickListener.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quaverex.wxb.R;

import java.util.ArrayList;

public class AutoScrollTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {

	/**
	 * The constructor replaces this default with attribute 3, which falls back to 3000.
	 */
	int scrollInterval = 5000;
	ArrayList<String> textList;

	Handler handler;
	IndexSelectionListener itemClickListener;
	private Context context;

	// Default
	private int animDuration = 300;
	private float textSize = 12;
	private int padding = 0;
	private int textColor = Color.BLACK;
	public static int count;
	/**
	 * Starts at -1 before any item, and setTextList resets it to -1.
	 */
	int currentIndex = -1;

	public AutoScrollTextView(Context context) {
		// Passes null attributes, so every value read below takes its fallback.
		this(context, null);
		this.context = context;
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 读取属性值
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.autoScrollHeight);
		// Attributes are read by index in styleable order: 0 size, 1 padding, 2 duration, 3
		// interval, 4 colour (white by default).
		textSize = a.getDimension(0, 12);
		padding = (int) a
				.getDimension(1, 0);
		scrollInterval = a.getInteger(3, 3000);
		animDuration = a.getInteger(2, 300);
		textColor = a.getColor(4,
				Color.WHITE);
		a.recycle();
		// setup runs after the attributes are read, so the animations use the configured duration.
		setup();
	}

	private void setup() {
		textList = new ArrayList<String>();
		handler = new AutoScrollHandler(this);
		setFactory(this);

		// The new line moves up from 200 px below, and the old one moves up 200 px out of view.
		Animation in = new TranslateAnimation(0, 0, 200, 0);
		in.setDuration(animDuration);
		in.setInterpolator(new AccelerateInterpolator());
		Animation out = new TranslateAnimation(0, 0, 0, -200);
		out.setDuration(animDuration);
		out.setInterpolator(new AccelerateInterpolator());

		setInAnimation(in);
		setOutAnimation(out);
	}

	public void setTextList(ArrayList<String> textList) {
		// The strings are copied into this view's own list, so later changes to the caller's list
		// have no effect here.
		this.textList.clear();
		this.textList.addAll(textList);
		currentIndex = -1;
	}

	/**
	 * 开始滚动
	 */
	public void startScroll() {
		handler.sendEmptyMessage(1001);
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		handler.sendEmptyMessage(1002);
	}

	@Override
	public View makeView() {
		TextView t = new TextView(context);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		t.setMaxLines(2);
		t.setPadding(padding, padding, padding, padding);
		t.setTextColor(textColor);
		t.setTextSize(14);
		t.setClickable(true);
		// The switcher creates its child views through this factory, and each one gets a click
		// listener.
		t.setOnClickListener(new AutoScrollClickListener(this));
		return t;
	}

	public void setOnItemClickListener(IndexSelectionListener listener) {
		itemClickListener = listener;
	}

}
