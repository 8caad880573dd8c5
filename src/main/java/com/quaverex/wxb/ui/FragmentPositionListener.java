/*
 * Forwards an index selection to MarkerMapFragment.speakMarker, passing the selected index
 * unchanged.
 */
package com.quaverex.wxb.ui;

class FragmentPositionListener implements IndexSelectionListener {
    final MarkerMapFragment fragment;

    FragmentPositionListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        fragment.speakMarker(selectedIndex);
    }
}
