/*
 * Shows a merchant card dialog built from an AddressInfo. onCreate inflates the layout, looks up
 * the views, routes their clicks to this dialog and then calls bindMerchant, which fills in the
 * distance, address, description and photo. A relative avatar path is rewritten onto the mobile
 * host, and a photo tap opens that rewritten URL full screen. The call and detail buttons record
 * analytics events before opening web pages, and most actions dismiss the dialog.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AddressInfo;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A dialog showing information on the selected merchant.
 */
public class MerchantInfoDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final AddressInfo merchant;
    private final RequestQueue requestQueue;

    private TextView nameText;
    private TextView titleText;
    private TextView addressText;
    private TextView descriptionText;
    private TextView distanceText;
    private TextView phoneText;
    private Button callButton;
    private Button detailButton;
    private ImageView photoView;
    private ImageView closeButton;

    /**
     * Set by bindMerchant and holds the absolute URL once a relative avatar path is rewritten, so
     * it is only valid after binding.
     */
    private String photoUrl;

    public MerchantInfoDialog(Context context, AddressInfo merchant) {
        super(context, R.style.no_shadow_dialog);
        this.context = context;
        this.merchant = merchant;
        requestQueue = MyApplication.getRequestQueue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_fandian);
        nameText = (TextView) findViewById(R.id.merchant_info_name);
        distanceText = (TextView) findViewById(R.id.merchant_info_distance);
        addressText = (TextView) findViewById(R.id.merchant_info_address);
        descriptionText = (TextView) findViewById(R.id.merchant_info_description);
        phoneText = (TextView) findViewById(R.id.merchant_info_phone);
        titleText = (TextView) findViewById(R.id.dialog_title);
        callButton = (Button) findViewById(R.id.merchant_info_call_btn);
        detailButton = (Button) findViewById(R.id.merchant_info_detail_btn);
        closeButton = (ImageView) findViewById(R.id.dialog_close_btn);
        closeButton.setOnClickListener(this);
        photoView = (ImageView) findViewById(R.id.merchant_info_photo);
        photoView.setOnClickListener(this);

        callButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);

        // Binding has to follow the view lookups, because bindMerchant writes into these fields.
        bindMerchant();
    }

    private void bindMerchant() {
        final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        // The app's position comes from the shared AppConstants coordinates, not from this
        // dialog's arguments.
        LatLng appLocation = new LatLng(AppConstants.latitude, AppConstants.longitude);
        LatLng merchantLocation = new LatLng(merchant.getLatitude(), merchant.getLongitude());

        // calculateLineDistance returns metres, so dividing by 1000 gives km; for example, 1234.5
        // m is formatted as 1.23.
        String dis = new DecimalFormat("0.00").format(
                AMapUtils.calculateLineDistance(merchantLocation, appLocation) / 1000);
        dis = dis.startsWith(".") ? "0" + dis : dis;
        // Prefix text followed by the km value, for example 1.23km.
        distanceText.setText("距您" + dis + "km");
        addressText.setText(merchant.getAddrName());
        descriptionText.setText(merchant.getAddress());

        photoUrl = merchant.getPortraitUrl();
        // A null or empty URL hides the photo, so it can never be tapped.
        if (TextUtils.isEmpty(photoUrl)) {
            photoView.setVisibility(View.GONE);
        } else {
            photoView.setVisibility(View.VISIBLE);
            // relative avatar paths are served from the mobile host
            Pattern pattern = Pattern.compile("^/resource/img/avator/");
            Matcher matcher = pattern.matcher(photoUrl);
            if (matcher.find()) {
                ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + photoUrl, photoView);
                // Storing the rewritten URL gives the full-screen viewer the same address the
                // loader used.
                photoUrl = "http://m." + AppConstants.serverHost + photoUrl;
            } else {
                ImageLoader.getInstance().displayImage(photoUrl, photoView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_btn:
                dismiss();
                break;
            case R.id.merchant_info_call_btn:
                // Logs event 23, then opens useUrl, and the dialog stays open.
                Analytics.trackEvent(context, "23");
                IntentNavigator.startWebView(context, merchant.getUseUrl());
                break;
            case R.id.merchant_info_detail_btn:
                Analytics.trackEvent(context, "22");
                // An empty lookAll skips the web view, but the dialog still closes.
                if (!TextUtils.isEmpty(merchant.getLookAll())) {
                    IntentNavigator.startWebView(context, merchant.getLookAll());
                }
                dismiss();
                break;
            case R.id.merchant_info_photo:
                Intent intent = new Intent(context, FullScreenImageActivity.class);
                intent.putExtra("extra_image_url", photoUrl);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
