/*
 * Moves the fragment's banner pager forward one page, going back to the first page after the last.
 */
package com.quaverex.wxb.ui;

class AutoScrollRunnable implements Runnable
{

	final MarkerMapFragment fragment;
	AutoScrollRunnable(MarkerMapFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void run() {
		int count = fragment.bannerPager.getAdapter().getCount();
		int position = fragment.bannerPager.getCurrentItem();
		position += 1;
		// For example, with 3 pages and page 2 showing, 3 % 3 gives 0. The adapter needs at least
		// one page, because a count of zero makes the modulo throw ArithmeticException.
		position %= count;
		fragment.bannerPager.setCurrentItem(position);
	}
	
}
