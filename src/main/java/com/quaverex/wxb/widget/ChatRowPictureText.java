/*
 * Chat row for picture-text messages. Inflation picks a received or sent layout, view lookup binds
 * the title, subtitle, description, image and content widgets, and setup fills them from the
 * message. Inflation only happens when the image loader helper recognises the message as
 * picture-text; otherwise nothing is inflated here.
 */
package com.quaverex.wxb.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.exceptions.EaseMobException;
import com.quaverex.wxb.R;
import com.quaverex.wxb.util.ImageLoaderHelper;

//图文链接
public class ChatRowPictureText extends EaseChatRow{
	 public ChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Widget references are filled by onFindViewById and read by onSetUpView, so lookup must run
     * before setup.
     */
    TextView titleView ;
    TextView subtitleView ;
    TextView descView ;
    ImageView imageView;
    TextView textView;
    @Override
    protected void onInflatView() {
    	// The message direction decides the layout: received messages use the received layout, and
    	// every other direction uses the sent one.
    	if(ImageLoaderHelper.getInstance().isPictureTextMessage(message)) {
	        inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_picturetext : R.layout.ease_row_sent_picturetext, this);
    	}
    }

    @Override
    protected void onFindViewById() {
    	titleView = (TextView) findViewById(R.id.title_textView);
    	subtitleView = (TextView) findViewById(R.id.subtitle_textView);
    	descView = (TextView) findViewById(R.id.desc_textView);
    	imageView = (ImageView) findViewById(R.id.desc_imageView);
    	textView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to TextMessageBody, so a message carrying another body type fails here
        // with ClassCastException.
        TextMessageBody pictureTextBody = (TextMessageBody) message.getBody();
        
        // Only received rows get their text and a long-press handler here; the handler opens the
        // context menu for this row's position.
        if(message.direct == EMMessage.Direct.RECEIVE){
        	textView.setText(pictureTextBody.getMessage());
        	textView.setOnLongClickListener(new ChatRowPictureTextLongClickListener(this));
        }else{
	        try {
				message.getJSONObjectAttribute("msgtype");
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
	        if(false) {
	            imageView.setImageBitmap(null);
	        }
        }
    }

    @Override
    protected void onBubbleClick() {

    }
}
