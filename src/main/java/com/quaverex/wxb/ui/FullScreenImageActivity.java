/*
 * Shows the image named by the extra_image_url intent extra full screen in a zoomable PhotoView.
 * Tapping the close button or the photo finishes the activity. Double taps, view taps and long
 * presses go to listeners built with the view's attacher or this activity.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class FullScreenImageActivity extends BaseActivity implements View.OnClickListener {
    
    String imageUrl;
    private PhotoView photoView;
    private View closeView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.activity_full_screen_image);
        
        imageUrl = getIntent().getStringExtra("extra_image_url");
        
        closeView = findViewById(R.id.close_button);
        closeView.setOnClickListener(this);
        photoView = (PhotoView) findViewById(R.id.photo_view);
        // Zoom steps run from 0.75 to 2 to 3. PhotoView expects minimum below medium below
        // maximum, so change all three together.
        photoView.setMinimumScale(0.75f);
        photoView.setMediumScale(2.0f);
        photoView.setMaximumScale(3.0f);
        photoView.setOnClickListener(this);
        photoView.setOnDoubleTapListener(new com.quaverex.wxb.view.DoubleTapZoomListener(
                (uk.co.senab.photoview.PhotoViewAttacher) photoView.getIPhotoViewImplementation()));
        photoView.setOnViewTapListener(new FullScreenPhotoTapListener(this));
        photoView.setOnLongClickListener(new ImageLongClickListener(this));
        
        ImageLoader.getInstance().displayImage(imageUrl, photoView);
    }
    
    @Override
    public void onClick(View v) {
        finish();
    }
}
