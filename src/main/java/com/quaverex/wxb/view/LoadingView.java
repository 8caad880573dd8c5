/*
 * Layout that inflates view_loading and spins its image with loading_animation. The animation is
 * skipped in edit mode. It is cleared on detach, and restarted after a configuration change if it
 * had begun.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaverex.wxb.R;

public class LoadingView extends LinearLayout {

    private Context context;
    private Animation animation;
    private ImageView imageView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is null in edit mode, so there is nothing to clear there.
        if (imageView != null && animation != null) {
            imageView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    private void initView() {
        context = getContext();
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_loading, this, true).findViewById(R.id.loadingImage);
        if (!isInEditMode()) {
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            imageView.startAnimation(animation);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // hasStarted skips views whose animation never ran. clearAnimation followed by
        // startAnimation replays the same Animation object from its start.
        if (animation != null && imageView != null && animation.hasStarted()) {
            imageView.clearAnimation();
            imageView.startAnimation(animation);
        }
    }
}
