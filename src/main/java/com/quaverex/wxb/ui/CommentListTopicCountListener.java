/*
 * Scans the product list for the entry whose id equals the activity's insuranceId and stores its
 * name in winnersListKey. If the activity opened on tab 1 or 2, it also retitles the screen.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;

import java.util.ArrayList;

class CommentListTopicCountListener implements
		Response.Listener<ArrayList<InsuranceProduct>> {

	final CommentListActivity2 activity;

	CommentListTopicCountListener(CommentListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArrayList<InsuranceProduct> response) {
		if (response.size() != 0) {
			for (InsuranceProduct insuranceProduct : response) {
				if (insuranceProduct.getId().equals(activity.insuranceId)) {
					activity.winnersListKey = insuranceProduct.getName();
					// Example: tab title "A" and product name "B" give the title "A-B". For any
					// other initial tab, only winnersListKey is stored.
					if (activity.initialTab == 1) {
						activity.titleView
								.setText(activity.pageTitles[1] + "-"
										+ activity.winnersListKey);
					} else if (activity.initialTab == 2) {
						activity.titleView.setText(activity.pageTitles[2] + "-"
								+ activity.winnersListKey);
					}
				}

			}
		}
	}
}
