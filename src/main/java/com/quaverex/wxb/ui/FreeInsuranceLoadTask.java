/*
 * Queues a selection-list request whose replies go to FreeInsuranceDiffListener; no error listener
 * is passed.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.SelectionListRequest;

class FreeInsuranceLoadTask implements Runnable {

    final FreeInsuranceFragment fragment;

    FreeInsuranceLoadTask(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SelectionListRequest request = new SelectionListRequest(fragment.activity, true, new FreeInsuranceDiffListener(this), null);
        // Tagging with the fragment lets Volley cancel all of its queued requests by that tag.
        request.setTag(fragment);
        fragment.requestQueue.add(request);
    }
}
