/*
 * Forwards a tapped row of the bank list to the dialog's BankSelectListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener{
	final BankPickerDialog dialog;
	
	BankItemClickListener(BankPickerDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BankItem item = (BankItem) parent.getItemAtPosition(position);
        // Nothing happens if the row has no item or no listener was set. The dialog is not
        // dismissed here.
        if(item != null && dialog.listener != null){
        	dialog.listener.onBankSelected(item);
        }
	}

}
