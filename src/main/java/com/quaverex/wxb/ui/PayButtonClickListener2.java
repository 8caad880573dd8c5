/*
 * Runs PayZhuanCheActivity.loadData on every click of the view it is attached to.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class PayButtonClickListener2 implements View.OnClickListener
{
    
    private final PayZhuanCheActivity activity;
    
    PayButtonClickListener2(PayZhuanCheActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        this.activity.loadData();
    }
}
