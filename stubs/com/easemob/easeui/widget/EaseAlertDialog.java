// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks the user to confirm; the answer and the bundle go to the AlertDialogUser. */
public class EaseAlertDialog extends Dialog implements View.OnClickListener {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final Bundle bundle;
    private final AlertDialogUser user;
    private final Button okButton;

    public EaseAlertDialog(Context context, int titleId, int msgId, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        this(context, context.getString(titleId), context.getString(msgId), bundle, user, showCancel);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.bundle = bundle;
        this.user = user;
        if (title != null) {
            setTitle(title);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(msg);
        layout.addView(message);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(this);
        layout.addView(okButton);
        if (showCancel) {
            Button cancelButton = new Button(context);
            cancelButton.setText(android.R.string.cancel);
            cancelButton.setOnClickListener(this);
            layout.addView(cancelButton);
        }
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (user != null) {
            user.onResult(v == okButton, bundle);
        }
    }
}
