/*
 * Applies loaded payment info to PayZhuanCheActivity: reveals the content on first load, stores
 * the reply, shows its image from the URL or a built-in drawable, and labels the pay button with
 * the total. When built with refreshOnSuccess it then starts payment at once through payInsurance.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.RechargePrice;
import com.quaverex.wxb.config.LoadStatus;

class PayInfoResponseListener implements com.android.volley.Response.Listener<RechargePrice>
{
    
    private final PayZhuanCheActivity activity;
    
    private final boolean refreshOnSuccess;
    
    PayInfoResponseListener(PayZhuanCheActivity activity, boolean refreshOnSuccess)
    {
        this.activity = activity;
        this.refreshOnSuccess = refreshOnSuccess;
    }
    
    @Override
    public void onResponse(RechargePrice response)
    {
        if (this.activity.contentView.getVisibility() != View.VISIBLE)
        {
            this.activity.setLoadStatus(LoadStatus.STATUS_GOT_DATA);
        }
        
        // Both fields hold the same object; paymentAmounts later supplies the share name, id and
        // image in ShareDialogClickListener3.
        this.activity.insuranceInfo = response;
        this.activity.paymentAmounts = response;
        if (!TextUtils.isEmpty(response.getHeadPicUrl()))
            ImageLoader.getInstance().displayImage(response.getHeadPicUrl(), this.activity.qrImage);
        else
            this.activity.qrImage.setBackgroundResource(R.drawable.img_m_05_qrcode_l);
        // The price is in hundredths of the unit, so 500 shows as 5.00 on the button.
        this.activity.payButton.setText(String.format("确定支付%.2f元", (double)this.activity.insuranceInfo
                .getTotalPrice() * 0.01));
        if (this.refreshOnSuccess)
        {
            this.activity.payInsurance();
        }
    }
}
