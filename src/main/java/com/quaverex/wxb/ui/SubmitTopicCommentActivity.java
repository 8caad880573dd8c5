/*
 * Lets a logged-in user post a comment on a topic, optionally with images. The target topic comes
 * from the launching Intent, either as a parcelable TopicGroup or as plain id and name strings.
 * Each picked image (request code 1) is appended to imagePaths and starts a
 * SubmitTopicCommentRequest upload. A submit while logged out sets submitPending and opens login
 * with request code 2; a successful result then resubmits. postComment sends the text with
 * uploadedImages only when that list's size equals imagePaths' size. onDestroy cancels the upload
 * task and every Volley request tagged with this activity.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.PhotoUploadTask;
import com.quaverex.wxb.api.TopicCommentRequest;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

import java.util.ArrayList;

public class SubmitTopicCommentActivity extends BaseActivity implements View.OnClickListener {

    protected final String logTag3 = getClass().getSimpleName();

    private RequestQueue requestQueue;
    private EditText commentInput;
    TextView submitButton;
    String lastSubmittedText;
    private ImageView imagePreview;
    ImageGridAdapter2 imageAdapter;
    ArrayList<String> imagePaths;
    ArrayList<String> uploadedImages;
    private FrameLayout imageContainer;
    private GridView imageGrid;
    private String imagePath;
    private PhotoUploadTask uploadTask;
    /**
     * True only between a logged-out submit attempt and the matching login result. It is reset on
     * every result with request code 2.
     */
    private boolean submitPending;
    private String topicId;
    /**
     * The topic id sent with the comment. It stays null when the Intent carries neither the
     * parcelable nor both strings.
     */
    private String targetTopicId;
    private String topicName;
    private TopicGroup topic;
    private TextView titleView;
    private TextView topicSelectView;
    private RewardDialog2 topicDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_topic_comment);

        imagePaths = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        requestQueue = MyApplication.getRequestQueue();
        submitButton = (TextView) findViewById(R.id.btSubmitTopicComment);
        submitButton.setTextColor(Color.parseColor("#aaee7354"));
        submitButton.setClickable(false);
        titleView = (TextView) findViewById(R.id.tv_title);
        commentInput = (EditText) findViewById(R.id.etTopicComment);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        imageContainer = (FrameLayout) findViewById(R.id.imageContainer);
        imagePreview = (ImageView) findViewById(R.id.iv_comment_imageShow);
        imageGrid = (GridView) findViewById(R.id.gv_comment_pic);
        topicSelectView = (TextView) findViewById(R.id.tv_comment_topic);

        imageAdapter = new ImageGridAdapter2(this);
        imageGrid.setAdapter(imageAdapter);

        submitButton.setOnClickListener(this);
        Intent intent = getIntent();
        // The key "topic_id" is read both as a parcelable and as a string. When the TopicGroup
        // parcelable is present it wins in the branch below.
        topic = intent.getParcelableExtra("topic_id");
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");

        if (topic != null) {
            // The hint wraps the topic name in hash signs; a topic named "Travel" shows
            // "#Travel#".
            commentInput.setHint(String.format("#%s#", topic.getGroupCurTopic().getTopicName()));
            targetTopicId = topic.getGroupCurTopic().getTopicId();
        } else {
            if (topicId != null && topicName != null) {
                commentInput.setHint(String.format("#%s#", topicName));
                targetTopicId = topicId;
            }
        }

        // Places the cursor after any existing text in the input.
        commentInput.setSelection(commentInput.getText().length());
        topicSelectView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (uploadTask != null) {
            // Stops an upload still in progress so its work does not continue for a destroyed
            // activity.
            uploadTask.cancel(false);
        }
        // Cancels every request tagged with this activity in postComment, so their listeners do
        // not fire after destruction.
        requestQueue.cancelAll(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the image picker started in onClick. The result is expected to
        // carry the file path under "image_path".
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            imagePath = data.getStringExtra("image_path");
            imagePaths.add(imagePath);
            showLoading();
            uploadTask = new SubmitTopicCommentRequest(this, context, imagePath);
            uploadTask.execute();
            // The grid is refreshed after the new path is appended, so it shows the added image.
            imageAdapter.notifyDataSetChanged();
        }
        // The comment is resubmitted only when login succeeded and a submit was waiting. The flag
        // is cleared either way, so a later unrelated login result does not post.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && submitPending) {
                submitComment();
            }
            submitPending = false;
        }
    }

    @Override
    public void onClick(View view) {
        // onCreate registers this listener on the submit button and on the topic label.
        switch (view.getId()) {
            case R.id.btSubmitTopicComment: {
                submitComment();
                break;
            }
            case R.id.iv_comment_addImage: {
                Intent intent = new Intent(context, SelectImageActivity.class);
                intent.putExtra("extra_uploaded_image", false);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.iv_comment_delImage: {
                // Hides the preview and clears imagePath, but leaves imagePaths and uploadedImages
                // as they were.
                imageContainer.setVisibility(View.GONE);
                imagePreview.setImageDrawable(null);
                imagePath = null;
                break;
            }
            case R.id.tv_comment_topic: {
                // The dialog is created on first use and reused for later taps.
                if (topicDialog == null) {
                    topicDialog = new RewardDialog2(context);
                }
                topicDialog.show();
                break;
            }
        }
    }

    private void submitComment() {
        String text = commentInput.getEditableText().toString().trim();
        // Because text is already trimmed, input of only spaces, e.g. "   ", becomes empty and
        // gets this toast.
        if (text.trim().isEmpty()) {
            ToastUtil.showToast(context, "评论内容不能全部为空");
        } else if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(context, "请输入评论内容");
        } else if (!AccountManager.getInstance().isLoggedIn()) {
            // Remembers that a submit was requested, then opens login with code 2;
            // onActivityResult resumes the submit from there.
            submitPending = true;
            IntentNavigator.startLoginForResult(context, null, 2);
        } else {
            showLoading();
            // With no picked images, a null image list is passed, which postComment sends straight
            // away.
            if (this.imagePaths == null || this.imagePaths.size() == 0) {
                postComment(text, null);
            } else {
                postComment(text, this.uploadedImages);
            }
        }
    }


    private void postComment(String content, ArrayList<String> arrayImageUrl) {
        // Nothing is sent unless there are no images or every picked path has an uploaded entry.
        // For example, with 2 paths picked and 1 uploaded, this call returns without sending.
        if (arrayImageUrl == null || this.imagePaths.size() == arrayImageUrl.size()) {
            Log.d(logTag3, this.uploadedImages.toString());
            TopicCommentRequest request = new TopicCommentRequest(
                    context, targetTopicId, null, null, null,
                    null, content, arrayImageUrl,
                    new TopicCommentSuccessListener(this), new TopicCommentErrorListener(this));
            // The tag lets onDestroy cancel this request through cancelAll(this).
            request.setTag(this);
            requestQueue.add(request);
        }
    }
}
