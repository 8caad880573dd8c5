/*
 * Shows a form that adds a contact or edits one. The mode depends on whether the intent carries an
 * "extra_customer" Passenger, and edit mode fills the fields from it. Submit checks name, ID
 * number and phone in that order and stops at the first failure with a toast and a highlighted
 * row. Otherwise it shows loading and queues either an add or a modify request tagged with this
 * activity, passing the entered values to the result listeners. Requests still pending are
 * cancelled when the screen is destroyed.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.AddInsuredPersonRequest;
import com.quaverex.wxb.api.ModifyInsuredPersonRequest;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;

public class AddOrModifyCustomerActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit, idEdit, phoneEdit;
    Button submitButton;
    private LinearLayout nameLayout, idLayout, phoneLayout;
    private RequestQueue requestQueue;
    /**
     * True by default and set false only when a customer arrives in the intent.
     */
    private boolean isAddMode = true;
    Passenger customer;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_modify_customer);
		
		requestQueue = MyApplication.getRequestQueue();
		
		customer = getIntent().getParcelableExtra("extra_customer");
		if (customer != null) {
			isAddMode = false;
		}
		
		nameLayout = (LinearLayout) findViewById(R.id.layout_name);
		idLayout = (LinearLayout) findViewById(R.id.layout_idnumber);
		phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
		nameEdit = (EditText) findViewById(R.id.edittext_name);
		idEdit = (EditText) findViewById(R.id.edittext_idnumber);
		phoneEdit = (EditText) findViewById(R.id.edittext_phone);
		submitButton = (Button) findViewById(R.id.button_submit);
		
		if (isAddMode) {
			((TextView)findViewById(R.id.title)).setText("新增联系人");
			submitButton.setText("增加");
		} else {
			((TextView)findViewById(R.id.title)).setText("修改联系人信息");
			nameEdit.setText(customer.getName());
			idEdit.setText(customer.getIdCard());
			phoneEdit.setText(customer.getPhone());
			submitButton.setText("保存");
		}
		
		submitButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		// Volley does not deliver results for cancelled requests, so the listeners built in
		// onClick are not called after destroy.
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_submit:
			String name = nameEdit.getText().toString();
			String idnum = idEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			// Each failed check returns early, so only the first problem is shown and nothing is
			// sent.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showToast(context, "请输入被保人姓名");
				ToastUtil.highlightError(nameLayout);
				return;
			}
			// Trimming comes after the empty check, so a name of only spaces passes and is sent as
			// "".
			name = name.trim();
			if (TextUtils.isEmpty(idnum)) {
				ToastUtil.showToast(context, "请输入身份证号码");
				ToastUtil.highlightError(idLayout);
				return;
			}
			// The ID number and phone are checked and sent without trimming.
			if (!ToastUtil.isValidIdCard(idnum)) {
				ToastUtil.showToast(context, "请输入合法的身份证号");
				ToastUtil.highlightError(idLayout);
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(context, "请输入手机号");
				ToastUtil.highlightError(phoneLayout);
				return;
			}
			if (!ToastUtil.isValidPhone(phone)) {
				ToastUtil.showToast(context, "请输入正确的手机号");
				ToastUtil.highlightError(phoneLayout);
				return;
			}
			// Loading is shown before the request is queued, and the listeners receive the entered
			// values.
			showLoading();
			if (isAddMode) {
				AddInsuredPersonRequest request = new AddInsuredPersonRequest(context,
						name, idnum, phone,
						new CustomerSaveListener(this, name, idnum, phone),
						new CustomerSaveErrorListener(this));
				// The tag lets onDestroy cancel this request with cancelAll(this).
				request.setTag(this);
				requestQueue.add(request);
			} else {
				// Edit mode also sends the existing customer's ID, so the server knows which
				// record to change.
				ModifyInsuredPersonRequest request = new ModifyInsuredPersonRequest(context,
						customer.getCustomerId(), name, idnum, phone,
						new SaveCustomerResponseListener(this, name, idnum, phone),
						new AddCustomerErrorListener(this));
				request.setTag(this);
				requestQueue.add(request);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The keyboard is hidden for each of the three fields after the normal back handling.
		KeyboardUtil.hideKeyboard(context, idEdit);
		KeyboardUtil.hideKeyboard(context, nameEdit);
		KeyboardUtil.hideKeyboard(context, phoneEdit);
	}
}
