/*
 * Switches the main activity's container to an already added free insurance fragment. The fragment
 * is found using the string form of its class as the tag. Every other fragment is dropped in the
 * same transaction.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.quaverex.wxb.R;

class ShowFreeInsuranceRunnable implements Runnable {
    final SlidingMainActivity activity;

    ShowFreeInsuranceRunnable(SlidingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String tag = FreeInsuranceFragment.class.toString();
        Fragment fragment = activity.fragmentManager.findFragmentByTag(tag);
        // Only an existing instance is shown; nothing here creates one, so a missing tag leaves
        // the screen as it is.
        if (fragment != null) {
            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            // Every other non-null fragment is removed. The target then replaces the main
            // container's content before the transaction runs.
            for (Fragment f : activity.fragmentManager.getFragments()) {
                if (f != null && f != fragment) {
                    transaction.remove(f);
                }
            }
            transaction.replace(R.id.frame_container, fragment);
            // commit schedules the transaction on the main thread rather than applying it
            // immediately.
            transaction.commit();
        }
    }
}
