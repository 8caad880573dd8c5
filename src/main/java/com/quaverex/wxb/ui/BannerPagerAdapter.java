/*
 * Supplies banner pages to a ViewPager from a list of BannerItem. Each page is a
 * WrapContentImageView whose image loads asynchronously. BannerImageLoadListener triggers a
 * relayout once the image arrives, and BannerClickListener handles taps.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.config.BannerItem;
import com.quaverex.wxb.view.WrapContentImageView;

import java.util.ArrayList;

class BannerPagerAdapter extends PagerAdapter {//广告滚动
        final MarkerMapFragment fragment;
        /**
         * Filled from an untyped ArrayList in the constructor; every element is read as a
         * BannerItem, and the list size is the page count.
         */
        private ArrayList<BannerItem> items;

        public BannerPagerAdapter(MarkerMapFragment fragment,ArrayList items){
            this.fragment=fragment;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keys that are not views are ignored, and nothing is removed for them.
            if (object != null && object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerItem item =  items.get(position);
            WrapContentImageView imageView = new WrapContentImageView(container.getContext());
            // FIT_CENTER keeps the whole banner image visible inside the view.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView);

            ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView,
                    new BannerImageLoadListener(this));

            imageView.setOnClickListener(new BannerClickListener(this,item));

            return imageView;
        }
    }
