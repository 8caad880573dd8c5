/*
 * Reads the ProjectViewHolder from the tapped view's tag and passes its itemId to
 * ProjectAdapter.showToast.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ProjectAdapter adapter;

	ShareClickListener(ProjectAdapter adapter) {
        this.adapter = adapter;
	}

    @Override
    public void onClick(View view) {
        ProjectViewHolder holder = (ProjectViewHolder) view.getTag();
        adapter.showToast(holder.itemId);
    }
}
