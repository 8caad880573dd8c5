/*
 * Shows one DinnerOrder in a cancelable dialog: the host's name, start time, distance, address,
 * description and avatar. Its buttons close the dialog, view the avatar full screen, open the
 * contact URL or open the order's detail page. The constructor only stores the order and context.
 * The views are looked up in onCreate and filled by bindOrderDetails, and onClick dispatches on
 * the tapped view's id. imageUrl is shared between binding and clicks, so the full-screen view
 * gets the same URL the avatar was loaded from.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.DinnerOrder;
import com.quaverex.wxb.util.IntentNavigator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderDetailDialog extends Dialog implements View.OnClickListener {
    private final DinnerOrder order;
    private final Context context;
    private TextView titleText;
    private TextView distanceText;
    private TextView addressText;
    private TextView descriptionText;
    private TextView remarkText;
    private TextView startTimeText;
    private ImageView closeButton;
    private ImageView avatarImage;
    private Button confirmButton;
    private Button contactButton;
    private final com.android.volley.RequestQueue requestQueue;
    private String imageUrl;

    public OrderDetailDialog(Context context, DinnerOrder order) {
        super(context, R.style.saving_dialog);
        this.context = context;
        this.order = order;

        requestQueue = MyApplication.getRequestQueue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The layout must be set before findViewById, and every view must be found before
        // bindOrderDetails writes into it.
        setContentView(R.layout.include_dinner_order);

        titleText = (TextView) findViewById(R.id.title_text);
        distanceText = (TextView) findViewById(R.id.distance_text);
        addressText = (TextView) findViewById(R.id.address_text);
        descriptionText = (TextView) findViewById(R.id.description_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        contactButton = (Button) findViewById(R.id.contact_button);
        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        avatarImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

        bindOrderDetails();
    }

    private void bindOrderDetails() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        // getStartTime is in seconds, so it is scaled to milliseconds for Date; 90 seconds becomes
        // 90000 ms, printed as month-day hour:minute.
        startTimeText.setText(String.format("开始时间：%1$s", sdf.format(new Date(order.getStartTime() * 1000L))));
        titleText.setText(order.getNickName() + "发起约饭");
        // The reference point is whatever position is held in AppConstants.latitude and longitude
        // when the dialog is created.
        LatLng mLocation = new LatLng(AppConstants.latitude, AppConstants.longitude);
        LatLng orderLocation = new LatLng(order.getLatitude(), order.getLongitude());
        float distance = AMapUtils.calculateLineDistance(orderLocation, mLocation);
        DecimalFormat df = new DecimalFormat("0.00");
        // The line distance is in meters and is shown in kilometers with two decimals: 1534.2 m
        // divides to 1.5342 and formats as 1.53.
        String result = df.format(distance / 1000);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        distanceText.setText("距您" + result + "km");
        addressText.setText(order.getAddress());
        descriptionText.setText(order.getDescription());
        imageUrl = order.getAvatarUrl();
        // An empty avatar URL hides the image, so the avatar click case cannot be reached for that
        // order.
        if (TextUtils.isEmpty(imageUrl)) {
            avatarImage.setVisibility(View.GONE);
        } else {
            avatarImage.setVisibility(View.VISIBLE);
            // relative avatar paths are served from the mobile host
            Pattern pattern = Pattern.compile("^/resource/img/avator/");
            Matcher m = pattern.matcher(imageUrl);
            // Only paths beginning with /resource/img/avator/ are rewritten. imageUrl is replaced
            // with the absolute form too, so a later tap on the avatar passes a loadable URL.
            if (m.find()) {
                ImageLoader.getInstance().displayImage("http://m." + AppConstants.serverHost + imageUrl, avatarImage);
                imageUrl = "http://m." + AppConstants.serverHost + imageUrl;
            } else {
                // Any other value is passed to ImageLoader as it stands.
                ImageLoader.getInstance().displayImage(imageUrl, avatarImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                dismiss();
                break;
            // The avatar opens full screen with the current imageUrl, and the dialog closes behind
            // it.
            case R.id.avatar_image:
                Intent intent = new Intent(context, FullScreenImageActivity.class);
                intent.putExtra("extra_image_url", imageUrl);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.contact_button:
                // The contact URL is opened only when present, but the dialog is dismissed in
                // either case.
                Analytics.trackEvent(context, "24");
            if (!TextUtils.isEmpty(order.getContactUrl())) {
                IntentNavigator.startWebView(context, order.getContactUrl());
            }
            dismiss();
            break;
            case R.id.confirm_button:
                // Unlike the other buttons, confirm leaves the dialog open while the detail page
                // is shown.
                Analytics.trackEvent(context, "25");
                IntentNavigator.startWebView(context, order.getDetailUrl());
                break;
        }
    }
}
