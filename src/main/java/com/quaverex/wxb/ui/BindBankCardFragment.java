/*
 * Shows a form with holder name, a card input, a bank row and a tip. Tapping the bank row opens a
 * new BankPickerDialog, whose choice goes to a BindBankCardListener. Submit is handled by a
 * separate BindBankCardClickListener that gets this fragment. Requests tagged with the fragment
 * are cancelled when its view is destroyed.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.ui.base.BaseTabFragment;

public class BindBankCardFragment extends BaseTabFragment implements View.OnClickListener {
	
	RequestQueue requestQueue;
	
	EditText holderNameEdit;
	/**
	 * This holds the et_bank_card input.
	 */
	EditText idNumberEdit;
	private LinearLayout bankLayout;
	
	/**
	 * This holds the et_bank_name input.
	 */
	EditText phoneEdit;
	private TextView tipView;
	
	private Button submitButton;

	private AccountManager accountManager;
	
	public BindBankCardFragment() {
		super(R.layout.fragment_bind_bank_card);
	}

	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		requestQueue = MyApplication.getRequestQueue();
		accountManager = AccountManager.getInstance();
		holderNameEdit = (EditText) view.findViewById(R.id.edittext_holdername);
		idNumberEdit = (EditText) view.findViewById(R.id.et_bank_card);
		bankLayout = (LinearLayout) view.findViewById(R.id.bank_layout);
		bankLayout.setOnClickListener(this);
		phoneEdit = (EditText) view.findViewById(R.id.et_bank_name);
		tipView = (TextView) view.findViewById(R.id.tips);
		// The tip string resource is parsed as HTML, so its markup shows as formatting.
		tipView.setText(Html.fromHtml(getString(R.string.bind_bank_card_tip)));
		submitButton = (Button) view.findViewById(R.id.button_submit);
		// Submit does not go through onClick, which handles only the bank row.
		submitButton.setOnClickListener(new BindBankCardClickListener(this));
	}

	@Override
	public void onDestroyView() {
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
        case R.id.bank_layout:
        	// Each tap makes a new picker, and its listener also gets the dialog.
        	BankPickerDialog bankPicker = new BankPickerDialog(activity);
        	bankPicker.setListener(new BindBankCardListener(this, bankPicker));
        	bankPicker.show();
            break;
        default:
            break;
        }
	}
}
