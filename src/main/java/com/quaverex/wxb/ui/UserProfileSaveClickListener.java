/*
 * Validates and saves the user's profile. The name is normalized, and the ID number is read from
 * addressInput and checked. A profile request is then queued with the name and ID number, with the
 * other fields set to null or fixed values.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.api.SetProfileRequest;
import com.quaverex.wxb.util.ToastUtil;

class UserProfileSaveClickListener implements View.OnClickListener {
    final SetUserProfileActivity profileActivity;

    UserProfileSaveClickListener(SetUserProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        final String name = ToastUtil.normalize(profileActivity.nameInput.getText().toString());
        ToastUtil.normalize(profileActivity.phoneInput.getText().toString());
        String idCard = profileActivity.addressInput.getText().toString();

        // An invalid ID number shows a toast, highlights the field and sends nothing.
        if (!ToastUtil.isValidIdNumber(idCard)) {
            ToastUtil.showToast(profileActivity.context, "请输入合法的身份证号");
            ToastUtil.highlightInput(profileActivity.addressInput);
            return;
        }

        SetProfileRequest request = new SetProfileRequest(profileActivity.context, null, name, null, null, idCard, 0L, 1, null, new ProfileSaveSuccessListener(this, name, idCard), new ProfileSaveErrorListener(this));
        // The activity tag lets Volley cancel this request together with others carrying the same
        // tag.
        request.setTag(profileActivity);
        profileActivity.requestQueue.add(request);
    }
}
