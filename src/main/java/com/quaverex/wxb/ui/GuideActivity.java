/*
 * Hosts the onboarding pages in a ViewPager fed by GuidePagerAdapter, with a circle indicator
 * bound to that pager. It also sets a retry count on the shared AppConfig2 and schedules its
 * refresh.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.viewpagerindicator.CirclePageIndicator;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

public class GuideActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    
    private GuidePagerAdapter pagerAdapter;
    
    private CirclePageIndicator pageIndicator;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        
        pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setViewPager(viewPager);
        
        // The radius is 5 dp in pixels, e.g. 15 px on a density-3.0 screen. The stroke is
        // transparent with width 0, so only the page and fill colors show.
        final float density = getResources().getDisplayMetrics().density;
        pageIndicator.setRadius(5 * density);
        pageIndicator.setPageColor(0xFFDDDDDD);
        pageIndicator.setFillColor(0xFFEC6B47);
        pageIndicator.setStrokeColor(0x00000000);
        pageIndicator.setStrokeWidth(0);
        
        // The retry count is set on the same shared instance before scheduleRefresh is called.
        AppConfig2.getInstance().setRetryCount(1);
        AppConfig2.getInstance().scheduleRefresh();
    }
}
