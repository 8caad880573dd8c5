/*
 * Supplies the guide pager with four fixed guide fragments, which the constructor creates once and
 * getItem returns by index. The icon-indicator contract is met with no page titles and no icons.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GuidePagerAdapter extends FragmentPagerAdapter
    implements com.viewpagerindicator.IconPagerAdapter {
    private Fragment fragments[];
    private int pageCount;

    public GuidePagerAdapter(FragmentManager fragmentmanager) {
        super(fragmentmanager);
        Fragment afragment[] = new Fragment[4];
        afragment[0] = new GuideFragment1();
        afragment[1] = new GuideFragment2();
        afragment[2] = new GuideFragment3();
        afragment[3] = new GuideFragment4();
        fragments = afragment;
        // Must equal the array length, or getItem() reads past the end of the array.
        pageCount = 4;
    }

    /**
     * There is no bounds check, so any index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     * The pager asks only for indexes below getCount().
     */
    public Fragment getItem(int i) {
        return fragments[i];
    }

    public int getCount() {
        return pageCount;
    }

    public CharSequence getPageTitle(int i) {
        return null;
    }

    /**
     * Zero means that no page has an icon resource.
     */
    public int getIconResId(int i) {
        return 0;
    }
}
