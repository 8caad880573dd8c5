/*
 * Non-cancelable dialog using the finance promotion layout, whose close button can take its text
 * from the PaymentResult passed in.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.api.PaymentResult;

public class PayLoadingDialog extends Dialog {

    private Context context;
    private Button confirmButton;
    private final PaymentResult info;


    public PayLoadingDialog(Context context, PaymentResult info) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) stops the back key from closing the dialog.
        setCancelable(false);
        setContentView(R.layout.layout_dialog_finance_promotion);
        confirmButton = (Button) findViewById(R.id.close);
        // The button text is replaced only when info is non-null and both the button content and
        // the click URL are non-empty; otherwise the layout's own text stays.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getBtnContent())) {
                if (!TextUtils.isEmpty(info.getBtnClickToUrl())) {
                    confirmButton.setText(info.getBtnContent());
                }
            }
        }
    }

}
