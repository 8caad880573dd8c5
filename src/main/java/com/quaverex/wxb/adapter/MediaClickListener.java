/*
 * Opens the media of a report row when its thumbnail is tapped. It first logs analytics event
 * "33", then starts FullScreenImageActivity with the thumbnail URL, or PlayVidwoActivity with the
 * video path when the SceneInfo has one. The Context comes from the owning ReportListAdapter's
 * package-private field.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.ui.FullScreenImageActivity;
import com.quaverex.wxb.ui.PlayVidwoActivity;

class MediaClickListener implements View.OnClickListener {
    final ReportListAdapter adapter;
    final SceneInfo item;
    final String imageUrl;

    MediaClickListener(ReportListAdapter reportListAdapter, SceneInfo item, String picUrl) {
        this.adapter = reportListAdapter;
        this.item = item;
        imageUrl = picUrl;
    }

    @Override
    public void onClick(View view) {
        Analytics.trackEvent(adapter.context, "33");
        // Only the video field picks the target: a null or empty video means image mode, even
        // though a thumbnail URL exists in both cases.
        if (TextUtils.isEmpty(item.getVideo())) {
            Intent fullscreenImage = new Intent(adapter.context, FullScreenImageActivity.class);
            fullscreenImage.putExtra(
                    "extra_image_url", imageUrl);
            adapter.context.startActivity(fullscreenImage);
        } else {
            Intent fullscreenVideo = new Intent(adapter.context, PlayVidwoActivity.class);
            fullscreenVideo.putExtra("videopath", item.getVideo());
            adapter.context.startActivity(fullscreenVideo);
        }
    }
}
