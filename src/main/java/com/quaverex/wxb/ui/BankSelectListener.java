/*
 * Callback that receives the BankItem the user tapped in BankPickerDialog.
 */
package com.quaverex.wxb.ui;

public interface BankSelectListener {
	void onBankSelected(BankItem item);
}
