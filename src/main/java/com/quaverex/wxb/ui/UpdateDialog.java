/*
 * Non-cancelable update prompt built from a PayInfo. Pressing update disables both buttons and
 * starts a DownloadTask thread that calls downloadApk, stores apkFile and posts message 1;
 * UpdateDialogHandler then restores the buttons and calls installApk. installApk starts the
 * package installer only for an archive with this app's package name and signatures, and deletes
 * any other. The no-remind checkbox stores a per-version flag in the zxonline preferences.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.PayInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateDialog extends Dialog implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private Context context;
	final PayInfo info;
	private TextView messageView;
	private CheckBox noRemindCheckBox;
	Button updateButton;
	Button cancelButton;
	private ProgressBar progressBar;

	private final SharedPreferences.Editor prefsEditor;

	public UpdateDialog(Context context, PayInfo info) {
		super(context, R.style.default_dialog);
		this.context = context;
		this.info = info;
		SharedPreferences sp = this.context.getSharedPreferences("zxonline",
				Context.MODE_PRIVATE);

		prefsEditor = sp.edit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setContentView(R.layout.update_dialog);

		messageView = (TextView) findViewById(R.id.message);
		noRemindCheckBox = (CheckBox) findViewById(R.id.no_remind_checkbox);
		updateButton = (Button) findViewById(R.id.btn_update);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		messageView.setText(info.getMessage());

		noRemindCheckBox.setOnCheckedChangeListener(this);
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// A forced update hides the no-remind option and relabels cancel, because onClick then
		// kills the process instead of dismissing.
		if (info.isForceUpdate()) {
			noRemindCheckBox.setVisibility(View.GONE);
			cancelButton.setText("退出应用");
		} else {
			cancelButton.setText("以后再说");
			noRemindCheckBox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Written on the DownloadTask thread and read by installApk once the handler message arrives.
	 */
	File apkFile;

	/**
	 * Created during construction, so it handles messages on the thread that built the dialog.
	 */
	Handler handler = new UpdateDialogHandler(this);

	protected void installApk() {
		// A rejected archive is deleted so the next download cannot reuse it as complete.
		if (!isSignedLikeThisApp(apkFile)) {
			apkFile.delete();
			return;
		}
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");

		context.startActivity(i);
	}

	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		// An unreadable archive, another package name or no signature list all count as a
		// mismatch.
		if (archive == null
				|| !context.getPackageName().equals(archive.packageName)
				|| archive.signatures == null) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same signatures in the same order; any difference blocks the
			// install.
			return Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			if (info.isForceUpdate()) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			} else {
				dismiss();
			}
			break;
		case R.id.btn_update:

			// Both buttons stay disabled, and the update button stays dimmed to alpha 100 of 255,
			// until UpdateDialogHandler restores them.
			updateButton.setClickable(false);
			cancelButton.setClickable(false);
			updateButton.getBackground().setAlpha(100);
			new Thread(new DownloadTask(this)).start();
			break;
		}
	}

	public File downloadApk(String path) throws IOException {
		// The name depends only on the version, so a later attempt for that version finds the
		// earlier file.
		File file = new File(Environment.getExternalStorageDirectory(), info
				.getVersion() + "_zcbbupdate.apk");
		URL url = new URL(path);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");

		if (conn.getResponseCode() == 200) {
			int len = 0;
			int totalLen = conn.getContentLength();
			// 获取到文件的大小
			progressBar.setMax(totalLen);

			// A stored file at least as long as the reported length counts as complete: 2,000,000
			// bytes against 2,000,000 reported skips the download, while 1,500,000 is deleted and
			// fetched again from the start.
			if (file.exists()) {
				if (file.length() >= totalLen) {
					progressBar.setMax((int) file.length());
					progressBar.setProgress((int) file.length());
					return file;
				} else {
					file.delete();
					file = new File(Environment.getExternalStorageDirectory(),
							info.getVersion() + "_zcbbupdate.apk");
				}
			}

			InputStream is = conn.getInputStream();

			FileOutputStream fos = new FileOutputStream(file);

			byte[] buffer = new byte[1024 * 1];
			int process = 0;

			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				process += len;
				progressBar.setProgress(process);
			}
			Log.d("update", "下载完成");
			is.close();
			fos.close();
		}

		// Any status other than 200 skips the transfer and returns the path whether or not a file
		// exists there.
		return file;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches store isChecked under the version key; commit writes before returning.
		if (isChecked) {
			prefsEditor.putBoolean(info.getVersion(), true);
			prefsEditor.commit();
		} else {
			prefsEditor.putBoolean(info.getVersion(), false);
			prefsEditor.commit();
		}
	}
}
