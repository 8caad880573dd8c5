/*
 * Handles taps on a cell of the upload image grid. The cell whose position equals the number of
 * images is the add cell and opens the image picker for a result; any other cell previews its
 * local file full screen.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ImageAddOrPreviewClickListener implements View.OnClickListener {
    final ImageGridAdapter2 adapter;
    final int position;

    ImageAddOrPreviewClickListener(ImageGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: with two images, positions 0 and 1 preview and position 2 adds.
        if (position == adapter.activity.imagePaths.size()) {
            Intent intent = new Intent(adapter.activity.context, SelectImageActivity.class);
            intent.putExtra("extra_uploaded_image", false);
            adapter.activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(adapter.activity.context,
                    FullScreenImageActivity.class);
            String path = Uri.fromFile(new File((adapter.activity.imagePaths.get(position))))
                    .toString();
            intent.putExtra("extra_image_url", path);
            adapter.activity.context.startActivity(intent);
        }
    }
}
