/*
 * Progress dialog that swaps the standard look for a custom layout whose image plays an animation
 * loaded from resources when the dialog is created.
 */
package com.quaverex.wxb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quaverex.wxb.R;

public class LoadingProgressDialog extends ProgressDialog {
    /**
     * Kept from construction because the animation is loaded later, in onCreate.
     */
    private final Context context;

    private ImageView loadingImage;
    private Animation animation;

    public LoadingProgressDialog(Context context) {

        super(context);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Content must be set before findViewById, otherwise the image lookup returns null.
        setContentView(R.layout.loadingdialog);

        loadingImage = (ImageView) findViewById(R.id.loadingImag);

        animation = AnimationUtils.loadAnimation(context, R.anim.loading_drawable);

        // Started here, so the animation begins when the dialog is first created.
        loadingImage.startAnimation(animation);

    }

}
