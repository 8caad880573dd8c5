/*
 * Shows a chosen local photo, optionally inside a crop frame, and uploads it when confirmed. The
 * photo is loaded through ImageLoader into UploadImageLoadListener, and the confirm button leads
 * to upload(). upload() runs UploadImageTask, whose result arrives in onUploadResult. A code of 0
 * finishes with RESULT_OK and the URL under uploaded_image_url; any other code shows the message
 * and keeps the screen open.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.PhotoUploadResult;
import com.quaverex.wxb.api.PhotoUploadTask;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.PhotoUtils;
import com.quaverex.wxb.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadImageActivity extends BaseActivity {

    private String imagePath; CropImageView cropView; private Button confirmButton; boolean enableCropper; private PhotoUploadTask uploadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uplaod_image); cropView = (CropImageView) findViewById(R.id.crop_view); confirmButton = (Button) findViewById(R.id.confirm);
        // With no path there is nothing to show, so the screen closes. The return skips all the
        // setup that follows.
        imagePath = getIntent().getStringExtra("extra_image_path"); if (TextUtils.isEmpty(imagePath)) { finish(); return; }
        // The crop frame keeps a fixed aspect ratio only when cropping is enabled; UploadImageLoadListener sets it once the photo is laid out.
        enableCropper = getIntent().getBooleanExtra("extra_enable_cropper", false);
        ImageLoader.getInstance().loadImage(Uri.fromFile(new File(imagePath)).toString(), new UploadImageLoadListener (this));
        confirmButton.setOnClickListener(new UploadImageClickListener(this));
    }

    @Override
    protected void onDestroy() { hideLoading(); if (uploadTask != null) uploadTask.cancel(false); super.onDestroy(); }

    private String createTempImageFile() {
        // The temp file goes in app-private storage, named by the current time to the second plus
        // _tmp.jpg.
        File dir = context.getFilesDir(); SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date()); return new File(dir, timeStamp + "_tmp.jpg").getAbsolutePath();
    }

    final void upload() {
        showLoading(); String filePath; if (enableCropper) {
            // With cropping on, the cropped bitmap is saved to a new temp file and that file is
            // uploaded. If saving fails, loading is hidden and nothing is uploaded. Without
            // cropping, the original file is sent unchanged.
            filePath = createTempImageFile(); try { PhotoUtils.saveBitmap(cropView.getCroppedImage(), filePath); } catch (IOException e) { hideLoading(); e.printStackTrace(); return; }
        } else { filePath = imagePath; } uploadTask = new UploadImageTask(this, context, filePath, filePath); uploadTask.execute();
    } final void onUploadResult(PhotoUploadResult result) { hideLoading(); if (result.getCode() == 0) { Intent data = new Intent();
        data.putExtra("uploaded_image_url", result.getUrl()); setResult(Activity.RESULT_OK, data); finish(); } else { ToastUtil.show(context, result.getMessage()); } }
}
