/*
 * Nickname editor that pre-fills the current nickname with the cursor at the end and opens the
 * keyboard straight away. Listener classes attached in onCreate handle the save button, the editor
 * action and text changes. saveNickName rejects empty input and otherwise sends a profile update
 * with the trimmed nickname and the other profile fields left null. onDestroy hides the keyboard
 * and cancels the tagged request.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SetProfileRequest;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;

public class SetNickNameActivity extends BaseActivity {
 
	private RequestQueue requestQueue;
	private EditText nicknameEdit;
 
	Button saveButton;
	private AccountManager sessionManager;
	private AccountManager accountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_nickname);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("修改昵称");
		requestQueue = MyApplication.getRequestQueue();
		accountManager = AccountManager.getInstance();
		sessionManager = AccountManager.getInstance();
		nicknameEdit = (EditText) findViewById(R.id.nickname_name);
		saveButton = (Button) findViewById(R.id.save_btn);
		nicknameEdit.setText(sessionManager.getUserInfo().getNickName());
		nicknameEdit.requestFocus();
		nicknameEdit.setSelection(nicknameEdit.getText().length());
		// 弹出软键盘
		KeyboardUtil.showKeyboard(context, nicknameEdit);
		nicknameEdit.setOnEditorActionListener(new NickNameEditorActionListener(this));
		saveButton.setOnClickListener(new NickNameClickListener(this));
		nicknameEdit.addTextChangedListener(new NickNameTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		KeyboardUtil.hideKeyboard(context, nicknameEdit);
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	/**
	 * The filtered text is checked for emptiness first and trimmed only before sending.
	 */
	final void saveNickName() {
		String nickname = ToastUtil.filterInput(nicknameEdit.getText().toString());
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.showToast(context, "请输入昵称");
			// Returns focus to the field so the user can type again at once.
			ToastUtil.requestInputFocus(nicknameEdit);
		} else {
			final String NickName = nickname.trim();
			Log.d(logTag, NickName);
			SetProfileRequest request = new SetProfileRequest(context, null,
					null,  NickName, null, null, 0l, 1, null,
					new NickNameSaveSuccessListener(this, NickName),
					new NickNameSaveErrorListener(this));
			// Tagging with the activity lets onDestroy cancel the request if the screen closes
			// first.
			request.setTag(this);
			requestQueue.add(request);
		}
	}
}
