/*
 * Builds the chat input bar from a layout and switches it between typing and hold-to-speak modes
 * by toggling view visibility, while a voice and keyboard icon pair flips on its own. Every click
 * comes through onClick, which changes the visible widgets and then reports the action to the
 * inherited listener, if one is set. Focus, text-change and touch handling go to helper listener
 * objects that receive this menu. The abstract text operations are implemented directly on the
 * edit field.
 */
package com.quaverex.wxb.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easemob.easeui.widget.EaseVoiceRecorderView;
import com.quaverex.wxb.R;

/**
 *
 * 聊天界面下面的按钮(文字，语音，多媒体选择)
 */
public class EaseChatPrimaryMenuX extends EaseChatPrimaryMenuBaseX implements View.OnClickListener{
	@SuppressWarnings("unused")
	private Context context;
	
	Button extraButton; //扩展按钮(表情,加号)
	private RelativeLayout voiceToggleArea; //声音输入开关区域
	private ImageView voiceIcon;
	private ImageView keyboardIcon;
	private EditText inputEditText; //文字输入框
	View sendButton;
	private Button promptButton;
	RelativeLayout inputContainer;
	private View voiceSwitchButton; //声音输入图标
	private View holdToSpeakButton; //按住说话按钮
	private View keyboardSwitchButton; //键盘输入图标
	
	/**
	 * Supplied by the host through setPressToSpeakRecorderView; the constructors leave it null.
	 */
	private EaseVoiceRecorderView recorderView; //按住说话视图	

	
	public EaseChatPrimaryMenuX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	/**
	 * Delegates with defStyle 0 so the layout is inflated once. The base constructor's own private
	 * initView runs separately first and only captures the activity and input manager.
	 */
	public EaseChatPrimaryMenuX(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EaseChatPrimaryMenuX(Context context) {
		super(context);
		initView(context, null);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		// Attaching to this menu as root makes the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(context).inflate(R.layout.ease_widget_primary_menu_x, this);
		
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		voiceSwitchButton = findViewById(R.id.btn_set_mode_voice);
		inputContainer = (RelativeLayout) findViewById(R.id.edittext_layout);
		keyboardSwitchButton = findViewById(R.id.btn_set_mode_keyboard);
		sendButton = findViewById(R.id.btn_send);
		holdToSpeakButton = findViewById(R.id.btn_press_to_speak);
		voiceIcon = (ImageView) findViewById(R.id.iv_voice_icon);
		keyboardIcon = (ImageView) findViewById(R.id.iv_keyboard_icon);
		voiceToggleArea = (RelativeLayout) findViewById(R.id.rl_voice_icon);
		extraButton = (Button) findViewById(R.id.btn_more);
		promptButton = (Button)findViewById(R.id.btn_prompt);
		
		// Starts with the unpressed background; a tap on the edit field swaps in the pressed one.
		inputContainer.setBackgroundResource(R.drawable.chat_bottom_restriction_bar);
		sendButton.setOnClickListener(this);
		voiceSwitchButton.setOnClickListener(this);
		keyboardSwitchButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);
		promptButton.setOnClickListener(this);
		voiceToggleArea.setOnClickListener(this);
		inputEditText.setOnClickListener(this);
		inputEditText.setOnFocusChangeListener(new PrimaryMenuFocusListener(this));
		inputEditText.addTextChangedListener(new PrimaryMenuTextWatcher(this));
		holdToSpeakButton.setOnTouchListener(new PrimaryMenuTouchListener(this));
	}
	
	/**
	 * 按住说话按钮
	 * @param recorderView
	 */
	public void setPressToSpeakRecorderView(EaseVoiceRecorderView recorderView) {
	    this.recorderView = recorderView;
    }
	
	/**
	 * 添加文本
	 */
	@Override
    public void appendText(CharSequence text) {
        inputEditText.append(text);
    }

	/**
	 * 是否显示提示按钮
	 */
    public void setPromptEnable(boolean enable) {
    	// GONE rather than INVISIBLE, so a hidden prompt button frees its space in the layout.
    	if (enable) {
    		promptButton.setVisibility(View.VISIBLE);
    	} else {
    		promptButton.setVisibility(View.GONE);
    	}
    }
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void deleteBackward() {
    	// Nothing is sent for an empty field, so the call does nothing then.
    	if (!TextUtils.isEmpty(inputEditText.getText())) {
    		// Synthesizes a single DEL key-down, which makes the EditText delete as a hardware
    		// backspace would, removing the character before the cursor or the current selection.
    		KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        	inputEditText.dispatchKeyEvent(event);
    	}
    }
    
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_send) {
			if(listener != null){
				// The text is captured and the field cleared before the callback, so the listener
				// gets the typed string while the field is already empty. With no listener the
				// text stays.
				String s = inputEditText.getText().toString();
				inputEditText.setText("");
				listener.onSendMessage(s);
			}
		} else if (id == R.id.btn_set_mode_keyboard) {
			showVoiceMode();
			showVoiceIcon();
			if (listener != null) {
				listener.onToggleExtendClick();
			}
		} else if (id == R.id.btn_set_mode_voice) {
			showTextInput();
			showVoiceIcon();
			if (listener != null) {
				listener.onToggleExtendClick();
			}
		} else if (id == R.id.btn_more) {
			keyboardSwitchButton.setVisibility(View.VISIBLE);
			voiceSwitchButton.setVisibility(View.GONE);
			inputContainer.setVisibility(View.VISIBLE);
			holdToSpeakButton.setVisibility(View.GONE);
			showVoiceIcon();
			if (listener != null) {
				listener.onSwitchToVoice();
			}
		} else if (id == R.id.btn_prompt) {
			keyboardSwitchButton.setVisibility(View.VISIBLE);
			voiceSwitchButton.setVisibility(View.GONE);
			inputContainer.setVisibility(View.VISIBLE);
			holdToSpeakButton.setVisibility(View.GONE);
			showVoiceIcon();
			if (listener != null) {
	    		listener.onSwitchToEmoji();
	    	}
		} else if (id == R.id.et_sendmessage) {
			// Marks the field as active; the icon pair is reset to show the voice icon.
			inputContainer.setBackgroundResource(R.drawable.chat_bottom_restriction_bar_pressed);
			voiceIcon.setVisibility(View.VISIBLE);
			keyboardIcon.setVisibility(View.INVISIBLE);
			if (listener != null) {
				listener.onEditMessageClick();
			}
		} else if (id == R.id.rl_voice_icon) {
			// Toggles which of the two icons is visible, then always calls onSwitchToExpand whichever
			// icon now shows.
			toggleVoiceIcon();
			if (listener != null) {
				listener.onSwitchToExpand();
			}
		}
	}
	
	protected void showVoiceMode() {
	    // Hides the keyboard first, while the edit field may still hold focus, then replaces the
	    // input container with the hold-to-speak button.
	    hideKeyboard();
	    inputContainer.setVisibility(View.GONE);
        keyboardSwitchButton.setVisibility(View.GONE);
        voiceSwitchButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        extraButton.setVisibility(View.VISIBLE);
        holdToSpeakButton.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.VISIBLE);
        keyboardIcon.setVisibility(View.INVISIBLE);
	}
	
	protected void showTextInput() {
        inputContainer.setVisibility(View.VISIBLE);
        voiceSwitchButton.setVisibility(View.GONE);
        keyboardSwitchButton.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        holdToSpeakButton.setVisibility(View.GONE);
        // The send and extra buttons are exclusive: for example, the text "hi" shows send and
        // hides extra, while an empty field shows extra.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            extraButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            extraButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }
	
	protected void toggleVoiceIcon() {
		// Only the voice icon's state decides the flip; INVISIBLE keeps both icons' space, so the
		// toggle area does not resize.
		if (voiceIcon.getVisibility() == View.VISIBLE) {
			showKeyboardIcon();
		} else {
			showVoiceIcon();
		}
	}
	
	private void showVoiceIcon() {
		voiceIcon.setVisibility(View.VISIBLE);
		keyboardIcon.setVisibility(View.INVISIBLE);
	}
	
	private void showKeyboardIcon() {
		voiceIcon.setVisibility(View.INVISIBLE);
		keyboardIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void resetVoiceIcon() {
		showVoiceIcon();
	}

	@Override
	public void setInputMessage(CharSequence text) {
		// Replaces the whole field content, unlike appendText, which adds at the end.
		inputEditText.setText(text);
	}
}
