/*
 * Applies the duration chosen in the insurance duration dialog. It dismisses the dialog, stores
 * the checked item's index in selectedDuration and shows the duration label at that index.
 */
package com.quaverex.wxb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 选择保险期限后更新显示
 */
class InsuranceDateClickListener implements DialogInterface.OnClickListener {
    final SelectInsuranceDateView dateView;

    InsuranceDateClickListener(SelectInsuranceDateView dateView) {
        this.dateView = dateView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dateView.selectedDuration = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        dateView.durationText.setText(dateView.insurance.getInsuranceDurationArray().get(dateView.selectedDuration));
    }
}
