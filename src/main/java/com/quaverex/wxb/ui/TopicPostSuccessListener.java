/*
 * After a successful post started by BindBankCardClickListener, it copies the submitted title,
 * content and image URL into the user info from AccountManager, then queues an
 * InsuranceProfileRequest with null listeners on the fragment's request queue.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuranceProfileRequest;
import com.quaverex.wxb.config.UserInfo2;

class TopicPostSuccessListener implements Response.Listener<Void> {
	final BindBankCardClickListener parent;
	final String title;
	final String content;
	final String imageUrl;
	
	TopicPostSuccessListener(BindBankCardClickListener parent, String title, String content, String imageUrl) {
		this.parent = parent;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onResponse(Void response) {
		// The values written here were captured in the constructor when the post was made.
		UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
		userInfo.setTitle(title);
		userInfo.setContent(content);
		userInfo.setImageUrl(imageUrl);
		
		InsuranceProfileRequest request = new InsuranceProfileRequest(parent.fragment.context, null, null);
		parent.fragment.requestQueue.add(request);
	}
}
