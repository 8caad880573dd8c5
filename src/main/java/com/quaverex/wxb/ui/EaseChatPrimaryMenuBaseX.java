/*
 * Abstract base for the chat input bar. Each constructor captures the hosting Activity and the
 * system input method service, which hideKeyboard then uses to dismiss the soft keyboard.
 * Subclasses supply the text operations and read the listener set here to report user actions.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * base input menu<br/>
 *
 */
public abstract class EaseChatPrimaryMenuBaseX extends RelativeLayout {
	
	protected InputMenuListener listener;
    protected Activity activity;
    protected InputMethodManager inputMethodManager;
    
    
	public EaseChatPrimaryMenuBaseX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public EaseChatPrimaryMenuBaseX(Context context, AttributeSet attrs) {
		super(context, attrs);
        initView(context);
	}

	public EaseChatPrimaryMenuBaseX(Context context) {
		super(context);
        initView(context);
	}
	
	private void initView(Context context) {
	    // The context must be an Activity; any other Context fails this cast with
	    // ClassCastException during construction.
	    activity = ((Activity) context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * set input menu listener
	 * @param listener
	 */
	public void setChatPrimaryMenuListener(InputMenuListener listener) {
        this.listener = listener;
    }
	
	/**
	 * hide keyboard
	 */
    public void hideKeyboard() {
        // Skipped when the window's soft input mode equals exactly SOFT_INPUT_STATE_HIDDEN.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is needed for its window token; with no focus the keyboard is left as
            // it is.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    
    /**
     * 删除文字
     */
    public abstract void deleteBackward();
    
    /**
     * 在输入框添加文本
     */
    public abstract void appendText(CharSequence text);
    
    /**
     * 重置成 声音图标
     */
    public abstract void resetVoiceIcon();
    
    /**
     * 添加预输入信息
     * @param text 预输入的文本
     */
    public abstract void setInputMessage(CharSequence text);
}
