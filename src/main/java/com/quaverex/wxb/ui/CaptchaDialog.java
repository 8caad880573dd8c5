/*
 * Shows a dialog that fetches an image code through the app's shared request queue, displays it,
 * and stores the typed text in AppConstants.cityName before dismissing. Loading starts in onCreate
 * and repeats on each tap of the image. The response and error listeners reach back into
 * codeImage, codeInput and context, which is why those fields are package-visible.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.GvCodeRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.ToastUtil;

public class CaptchaDialog extends Dialog implements View.OnClickListener {
    private final String captchaKey;
    private final boolean forceInput;
    private final String captchaUrl;

    ImageView codeImage;
    EditText codeInput;
    Context context;
    private com.android.volley.RequestQueue requestQueue;
    private Button confirmButton;

    private String tag = CaptchaDialog.class.getSimpleName();

    public CaptchaDialog(Context context, String captchaKey, boolean forceInput, String captchaUrl) {
        super(context, R.style.app_Theme_dialog);
        this.context = context;
        this.captchaKey = captchaKey;
        this.forceInput = forceInput;
        this.captchaUrl = captchaUrl;
        this.requestQueue = MyApplication.getRequestQueue();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replaces the constructor's context with the dialog's own; the listeners use this field
        // for toasts and the keyboard.
        context = this.getContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_gv_code_dialog);
        codeInput = (EditText)findViewById(R.id.input_code);
        codeImage = (ImageView)findViewById(R.id.gv_code_iv);
        confirmButton = (Button)findViewById(R.id.confirm_button);

        // The first load starts before the click listeners are attached, and its response writes
        // into codeImage and codeInput, so both views must already be found here.
        loadCaptcha();
        confirmButton.setOnClickListener(this);
        codeImage.setOnClickListener(this);
    }
    
    /**
     * Each call sends a new request. The dialog is the request's tag.
     */
    private void loadCaptcha() {
    	GvCodeRequest gvCodeRequest = new GvCodeRequest(context,
                new CaptchaImageResponseListener(this),
                new CaptchaImageErrorListener(this));
		gvCodeRequest.setTag(this);
		requestQueue.add(gvCodeRequest);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.confirm_button:
                final String captchaInput = codeInput.getText().toString();
                // Null or empty input stops here with a toast; the dialog stays open and nothing
                // is stored.
                if (TextUtils.isEmpty(captchaInput))
                {
                    ToastUtil.showToast(this.getContext(), "请输入图片验证码");
                    return;

                }
					if(forceInput) {
						AppConstants.cityName = captchaInput;
						CaptchaDialog.this.dismiss();
					}else {
						AppConstants.cityName = captchaInput;
						CaptchaDialog.this.dismiss();
					}
				break;
			case R.id.gv_code_iv:
				loadCaptcha();
				break;
			default:
				break;
		}
	}
}
