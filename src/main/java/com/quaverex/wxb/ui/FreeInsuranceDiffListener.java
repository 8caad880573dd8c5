/*
 * Reply handler for the background selection-list reload that FreeInsuranceLoadTask queues. It
 * replaces the fragment's data only when the reply is non-empty, the list already shows rows, and
 * hasListChanged finds a difference, so this path never fills an empty list.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;

import java.util.ArrayList;

class FreeInsuranceDiffListener implements Response.Listener<ArrayList<InsuranceProduct>> {

    final FreeInsuranceLoadTask parentTask;

    FreeInsuranceDiffListener(FreeInsuranceLoadTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onResponse(ArrayList<InsuranceProduct> response) {
        // The checks short-circuit, so hasListChanged runs only with a non-null, non-empty reply
        // and a non-null adapter that has rows.
        if (response != null && response.size() != 0 && parentTask.fragment.listAdapter != null &&
                parentTask.fragment.listAdapter.getCount() != 0 && hasListChanged(response)) {
            parentTask.fragment.setData(response);
        }
    }

    /**
     * Changed means a different size, a null item or id, a fresh id missing from the old list, or
     * a same-id item whose orders differ.
     */
    private boolean hasListChanged(ArrayList<InsuranceProduct> freshData) {
        boolean result = false;
        // Sizes are compared against the adapter's count, while the item scan below walks
        // dataList.
        if (freshData.size() != parentTask.fragment.listAdapter.getCount()) {
            result = true;
        } else {
            InsuranceProduct freshItem;
            InsuranceProduct oldItem;
            outerLoop:
            for (Object aFreshData : freshData) {
                freshItem = (InsuranceProduct) aFreshData;
                boolean found = false;
                // Each fresh item scans the whole old list, so the cost is fresh size times old
                // size; ids are matched by equals rather than by position, so a reply holding the
                // same items in a new order counts as unchanged.
                for (Object aDataList : parentTask.fragment.dataList) {
                    oldItem = (InsuranceProduct) aDataList;
                    // A null fresh item, a null fresh id or any null old item counts as a change
                    // at once.
                    if (freshItem != null && freshItem.getId() != null && oldItem != null) {
                        if (freshItem.getId().equals(oldItem.getId())) {
                            found = true;
                            if (!freshItem.hasSameOrders(oldItem)) {
                                result = true;
                                break outerLoop;
                            }
                        }
                    } else {
                        result = true;
                        break outerLoop;
                    }
                }
                // For example, old ids {A,B} and fresh ids {A,C}: C matches nothing, so the list
                // has changed.
                if (!found) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
