/*
 * Builds the pages of an image viewer, one page per URL in imageUrls. instantiateItem inflates a
 * page, adds tap-to-close and long-press-to-save listeners to its zoomable photo view, and
 * overlays a centred placeholder and progress bar. It then starts a background load whose listener
 * toggles those overlays. Each page object is its view, which is added to and removed from the
 * pager container, and no state is kept across restores.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
	Context context;
    /**
     * Package-visible so that the save listener can read the URL at its page position.
     * setImageUrls replaces the whole list.
     */
    List<String> imageUrls;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    final Activity activity;
    
    public ImagePagerAdapter(Context context, Activity activity) {
    	imageUrls = new ArrayList<String>();
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);

        // Every page shares these options. The launcher icon is shown for empty or failed URLs,
        // the view is reset before loading, files are cached on disk, and bitmaps are decoded as
        // RGB_565 with a 300 ms fade-in.
        displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
            .build();
    }
    
    public void setImageUrls(List<String> imageUrls) {
    	// A null argument keeps the current list. No change notice is sent to the pager here.
    	if (imageUrls != null) {
        	this.imageUrls = imageUrls;
        }
    }

    public int getCount() {
		return imageUrls == null ? 0 : imageUrls.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        View view = inflater.inflate(R.layout.item_pager_image, viewgroup, false);
        if (view != null) {
            PhotoView photoview = (PhotoView) view.findViewById(R.id.image);
            photoview.setOnPhotoTapListener(new ImagePagerTapListener(this));
            // Each page's listener keeps its position i, so a long press saves whatever
            // imageUrls.get(i) holds at the moment of the press.
            photoview.setOnLongClickListener(new ImagePagerLongClickListener(this, i));
            ImageView imageview = new ImageView(context);
            // The placeholder takes its size from the static size on ImagePagerActivity, the same
            // size ImageLoadListener uses for its memory-cache key.
            android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ImagePagerActivity.imageLoader.getWidth(), ImagePagerActivity.imageLoader.getHeight());
            // 17 is Gravity.CENTER.
            layoutparams.gravity = 17;
            imageview.setLayoutParams(layoutparams);
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            ((FrameLayout)view).addView(imageview);
            ProgressBar progressbar = new ProgressBar(context);
            // -2 is WRAP_CONTENT for both width and height.
            android.widget.FrameLayout.LayoutParams layoutparams1 = new android.widget.FrameLayout.LayoutParams(-2, -2);
            layoutparams1.gravity = 17;
            progressbar.setLayoutParams(layoutparams1);
            ((FrameLayout)view).addView(progressbar);
            String s = (String)imageUrls.get(i);
            ImageLoader.getInstance().displayImage(s, photoview, displayOptions, new ImageLoadListener(this, imageview, progressbar));
            viewgroup.addView(view, 0);
        }
        // The inflated root is cast to FrameLayout, so the page layout's root must be a
        // FrameLayout. If inflation gives no view, null is returned.
        return view;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View)obj);
    }

    public boolean isViewFromObject(View view, Object obj) {
        // Each page is keyed by its own view, because instantiateItem returns that view as the
        // page object.
        return view.equals(obj);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public Parcelable saveState() {
        return null;
    }

}
