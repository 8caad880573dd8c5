/*
 * Receives the date picked in the date picker dialog, closes the dialog and shows the date,
 * formatted by ToastUtil.formatDate, as the insurance start date.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.util.ToastUtil;

class InsuranceDateSelectListener implements DateSelectListener {
    final SelectInsuranceDateView dateView;
    final DatePickerDialog dialog;

    InsuranceDateSelectListener(SelectInsuranceDateView dateView, DatePickerDialog dialog) {
        this.dateView = dateView;
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(long date) {
        dialog.dismiss();
        dateView.startDateText.setText(ToastUtil.formatDate(date));
    }
}
