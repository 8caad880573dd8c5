/*
 * Deletes the tapped grid image, and its uploaded URL when one exists at that index, then redraws
 * the grid.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final ImageGridAdapter2 adapter;
    final int position;

    ImageDeleteClickListener(ImageGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.imagePaths.remove(position);
        // Example: with 3 paths and 2 uploaded URLs, deleting position 2 removes only the path.
        if (position <= adapter.activity.uploadedImages.size() - 1) {
            adapter.activity.uploadedImages.remove(position);
        }
        adapter.activity.imageAdapter.notifyDataSetChanged();
    }
}
