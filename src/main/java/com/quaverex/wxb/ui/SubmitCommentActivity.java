/*
 * Collects comment text and an optional picture, then sends a CommentSubmitRequest with the plan
 * id and the replied comment id from the intent. Picking the picture goes through
 * SelectImageActivity with request code 1. A missing login starts the login screen with code 2 and
 * remembers the pending submit. With a picture, SubmitCommentRequest runs first and receives the
 * activity; otherwise postComment is called directly with no picture URL.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.CommentSubmitRequest;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Writes a comment on a plan (extra_iid) or a reply to a comment (extra_original_comment_id),
 * with an optional picture that is uploaded first. Returns RESULT_OK once it is sent.
 */
public class SubmitCommentActivity extends BaseActivity implements View.OnClickListener {

    boolean showSuccessDialog = true;

    /**
     * Either extra may be absent, in which case its id is sent as null.
     */
    private String iid;
    private String replyId;
    private String imagePath;
    /**
     * True only between asking for login and its result, so a finished login resubmits once.
     */
    private boolean submitPending;
    private EditText commentInput;
    private ImageView imageView;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_comment);
        requestQueue = MyApplication.getRequestQueue();
        iid = getIntent().getStringExtra("extra_iid");
        replyId = getIntent().getStringExtra("extra_original_comment_id");
        commentInput = (EditText) findViewById(R.id.et_comment);
        imageView = (ImageView) findViewById(R.id.iv_comment_image);
        imageView.setOnClickListener(this);
        findViewById(R.id.btn_submit_comment).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        requestQueue.cancelAll(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_comment:
                submitComment();
                break;
            case R.id.iv_comment_image:
                startActivityForResult(new Intent(context, SelectImageActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            imagePath = data.getStringExtra("image_path");
            ImageLoader.getInstance().displayImage("file://" + imagePath, imageView);
        }
        // Request code 2 is the login asked for by submitComment.
        if (requestCode == 2) {
            // Only a successful login with a submit waiting sends the comment again, which re-runs
            // all checks.
            if (resultCode == Activity.RESULT_OK && submitPending) {
                submitComment();
            }
            // Cleared on every result of code 2, so a cancelled login leaves nothing pending.
            submitPending = false;
        }
    }

    private void submitComment() {
        String content = commentInput.getText().toString();
        // Empty text is refused before the login check, so no login is asked for an empty comment.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(context, "请输入评论内容");
        } else if (!AccountManager.getInstance().isLoggedIn()) {
            submitPending = true;
            IntentNavigator.startLoginForResult(context, null, 2);
        } else {
            showLoading();
            if (imagePath == null) {
                postComment(content, null);
            } else {
                new SubmitCommentRequest(this, context, imagePath, content).execute();
            }
        }
    }

    final void postComment(String content, String picUrl) {
        // The success and error listeners get the activity, and the request is tagged so onDestroy
        // can cancel it.
        CommentSubmitRequest request = new CommentSubmitRequest(context, iid, replyId, content, picUrl,
                new CommentSubmitSuccessListener(this), new CommentSubmitErrorListener2(this));
        request.setTag(this);
        requestQueue.add(request);
    }
}
