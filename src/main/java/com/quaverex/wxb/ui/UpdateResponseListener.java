/*
 * Receives the update check result for the settings screen. Only status 1 gets a toast, saying the
 * current version is the latest; any other status is ignored here.
 */
package com.quaverex.wxb.ui;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.quaverex.wxb.util.ToastUtil;

class UpdateResponseListener implements UmengUpdateListener {
    final UpdateCheckClickListener clickListener;

    UpdateResponseListener(UpdateCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 1: // has no update
                ToastUtil.showToast(clickListener.fragment.context, "当前已是最新版本");
                break;
            default:
                break;
        }
    }
}
