/*
 * Shows a set of image URLs in a swipeable ViewPager with a row of dot indicators under it.
 * Callers launch it through start, which packs the URL list and starting index into the Intent.
 * onCreate reads them back, hands the URLs to an ImagePagerAdapter, jumps to the start page and
 * builds one indicator view per URL, kept in the indicators list. A PageIndicatorListener built
 * with this activity is registered for page changes.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.quaverex.wxb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过Intent设置参数，及跳转
 * 
 * @see #start(Context, List, int)
 */
public class ImagePagerActivity extends Activity {

	public static com.nostra13.universalimageloader.core.assist.ImageSize imageLoader;
	/**
	 * Holds one indicator view per URL, in page order, rebuilt by initIndicators.
	 */
	List<View> indicators=new ArrayList<View>();

	/** 指示器容器 */
	private LinearLayout indicatorLayout;
	public Activity activity=ImagePagerActivity.this;

	/**
	 * @param context
	 * @param items
	 *            一组图片地址
	 * @param position
	 *            当前页位置
	 */
	public static void start(Context context, List<String> items, int position) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The list is copied into an ArrayList because putStringArrayListExtra accepts only that
		// type; onCreate reads it back under the same "imgurls" key.
		intent.putStringArrayListExtra("imgurls", new ArrayList<String>(items));
		intent.putExtra("position", position);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_image_pager);
		final ViewPager vpContent = (ViewPager) findViewById(R.id.vpContent);
		indicatorLayout=(LinearLayout)findViewById(R.id.llayoutindicator);
		// A missing "position" extra falls back to the first page.
		int position=getIntent().getIntExtra("position", 0);
		ArrayList<String> urls=getIntent().getStringArrayListExtra("imgurls");

		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this,this);
		pagerAdapter.setImageUrls(urls);

		vpContent.setAdapter(pagerAdapter);
		vpContent.addOnPageChangeListener(new PageIndicatorListener(this));
		// The pager is moved to the start page before the indicators are built, and both use the
		// same position.
		vpContent.setCurrentItem(position);
		initIndicators(indicatorLayout,position,urls);

	}

	private void initIndicators(LinearLayout linearLayout,int position,ArrayList<String> urls){
		// A null or empty URL list adds no indicators, so the row stays empty.
		if (urls!=null&&urls.size()>0){
			indicators.clear();
			for(int l=0;l<urls.size();l++)
			{
				View indicator = new View(this);
				indicator.setBackgroundResource(R.drawable.circle_indicator_bg);
				// Only the indicator whose index equals the start position is marked selected; a
				// position outside the list leaves all of them unselected.
				if (l==position){
					indicator.setSelected(true);
				}else{
					indicator.setSelected(false);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.share_indicator_width), getResources().getDimensionPixelSize(R.dimen.share_indicator_height));
				// A 10 px left margin spaces the dots.
				params.setMargins(10, 0, 0, 0);
				linearLayout.addView(indicator,params);
				indicators.add(indicator);
			}
		}


	}
}
