/*
 * Turns a click on the view it is attached to into a call to the owning BaseFragmentActivity's
 * onBackPressed.
 */
package com.quaverex.wxb.ui.base;

import android.view.View;

class BaseFragmentBackClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    BaseFragmentBackClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
