/*
 * Hosts a single ChatFragment with the service account. A fragment kept across recreation is
 * reused. Activity results go through to the fragment, and back and text sending are handed to it.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

/**
 * 意见反馈/在线客服：the chat with customer service, opened by IntentNavigator.openFeedback once
 * the chat login is done. Its extras go on to the ChatFragment.
 */
public class FeedbackActivity extends BaseFragmentActivity {
    /** The customer-service account that the conversation is with. */
    static final String SERVICE_USER = "kefu";

    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        // After a recreation, the fragment manager has already restored the fragment, so a second
        // one is not added.
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (chatFragment == null) {
            Bundle arguments = new Bundle(getIntent().getExtras());
            // Any userId in the extras is replaced, so the chat is always with SERVICE_USER.
            arguments.putString("userId", SERVICE_USER);
            chatFragment = new ChatFragment();
            chatFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    /** The chat rows open the context menu (14) and the rating (26) from this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, not just codes 14 and 26; the fragment filters them itself.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to the fragment; super.onBackPressed is not called here.
        chatFragment.closeIfEmpty();
    }

    public void sendTextMessage(String text) {
        chatFragment.sendTextMessage(text);
    }
}
