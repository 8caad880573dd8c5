/*
 * When the user picks a bank in the BankPickerDialog, this listener writes the bank's name into
 * the fragment's phoneEdit field and then dismisses the dialog.
 */
package com.quaverex.wxb.ui;

class BindBankCardListener implements BankSelectListener {
  final BindBankCardFragment fragment;
  final BankPickerDialog dialog;

  BindBankCardListener(BindBankCardFragment fragment, BankPickerDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onBankSelected(BankItem bankItem) {
    fragment.phoneEdit.setText(bankItem.name);
    dialog.dismiss();
  }
}
