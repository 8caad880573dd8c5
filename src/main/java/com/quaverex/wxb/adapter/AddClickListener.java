/*
 * Click handler for the grid's add tile. It calls the adapter's add callback and does nothing when
 * no callback was supplied.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener {
    final ImageGridAdapter adapter;

    AddClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.addClickListener != null) {
            adapter.addClickListener.onAddClick();
        }
    }
}
