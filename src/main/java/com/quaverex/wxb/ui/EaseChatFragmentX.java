/*
 * A one-to-one customer-service chat screen built on the EaseMob SDK. Arguments read in
 * onActivityCreated set the chat type and peer id. initView wires the message list, input menu and
 * refresh layout; setUpView then loads the stored conversation, starts the message list and can
 * forward a message given by id. Outgoing text, voice, image, location and forwarded messages all
 * go through sendMessage2. The four SDK event types and the EaseUI activity stack are registered
 * in onResume and released in onStop. Camera and gallery results arrive in onActivityResult under
 * request codes 2 and 3, with 1 handling a location result.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.adapter.EaseMessageAdapter;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.ui.EaseBaseFragment;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseImageUtils;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.EaseVoiceRecorderView;
import com.easemob.util.PathUtil;
import com.quaverex.wxb.R;
import com.quaverex.wxb.util.AppKeyProvider;

import java.io.File;
import java.util.List;

public class EaseChatFragmentX extends EaseBaseFragment implements EMEventListener {
    protected static final String TAG = EaseChatFragmentX.class.getSimpleName();

    /**
     * Type 1 is the single-chat case, per the comment in setUpView. Type 1 hides nicknames, is the
     * only type that pages older messages in from the database, and types other than 3 set up the
     * conversation and message list.
     */
    protected int chatType = 1;

    protected EaseVoiceRecorderView voiceRecorder;
    protected SwipeRefreshLayout refreshLayout;
    protected ListView listView;

    protected Handler handler = new Handler();
    protected File cameraFile;
    protected boolean enabled = true;

    protected String userId;
    protected EMConversation conversation;
    /**
     * Null until assigned; the shown methods never read or write it.
     */
    protected EMMessage pendingMessage;
    protected boolean hasMoreMessages;
    protected ChatFragmentListener extensionProvider;
    protected EMMessage contextMenuMessage;
    protected boolean loadingMore;

    // 扩展菜单：标题、图标、条目id
    protected int[] menuTitleIds = new int[] {
            R.string.image_or_video, R.string.consult_to_customer_serveice
    };
    protected int[] menuIconIds = new int[] {
            R.drawable.ease_chat_image_selector, R.drawable.ease_chat_location_selector
    };
    protected int[] menuTypes = new int[] {
            1, 2
    };

    // 更多菜单：标题、条目id
    protected int[] extraTitleIds = new int[] {
            R.string.attach_take_pic, R.string.attach_picture,
            R.string.attach_location, R.string.attach_voice_call
    };
    protected int[] extraTypes = new int[] {
            1, 2, 3, 4
    };
    /**
     * Sized from extraTitleIds so that addExtraMenuItems can store each resolved title at the same
     * index; its entries stay null until then.
     */
    protected String[] quickPhrases = new String[extraTitleIds.length];

    /**
     * Target number of messages held in memory when the chat opens; onConversationInit tops the
     * conversation up to this count.
     */
    protected int pageSize = 20;
    protected ExtendMenuItemClickListener extensionListener;
    protected QuickPhraseClickListener extraListener;

    protected EaseChatMessageList messageList;
    protected EaseMessageAdapter messageAdapter;
    protected EaseChatInputMenuX inputMenu;

    /**
     * Set only at the end of onMessageListInit. onResume and the ack and offline events check it
     * so that they never refresh a message list that was not initialised, as happens for chat type
     * 3.
     */
    private boolean initialized;
    private int selectedImageIndex = 0;
    protected int messageTo = 0;

    protected String currentUser;
    protected InputMethodManager inputMethodManager;
    protected Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat_x, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments are read before the superclass call, so chatType and userId are already
        // set for any work that call starts.
        arguments = getArguments();
        chatType = arguments.getInt("chatType", 1);
        userId = arguments.getString("userId");
        // img_selected and message_to default to 0 when absent.
        selectedImageIndex = arguments.getInt("img_selected", 0);
        messageTo = arguments.getInt("message_to", 0);
        super.onActivityCreated(savedInstanceState);
        currentUser = AppKeyProvider.getInstance(getActivity()).getCurrentUser();
    }

    @Override
    protected void initView() {
        voiceRecorder = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

        // 消息列表
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        if(chatType != 1) {
            messageList.setShowUserNick(true);
        }

        listView = messageList.getListView();

        extensionListener = new ExtendMenuItemClickListener(this);
        extraListener = new QuickPhraseClickListener(this);

        // 输入框
        inputMenu = (EaseChatInputMenuX) getView().findViewById(R.id.input_menu);

        // Menu items are registered before inputMenu.init(), so they are in place when the menu
        // sets itself up.
        addMenuItems();
        addExtraMenuItems();
        inputMenu.init();

        inputMenu.setChatInputMenuListener(new ChatInputCallbacks(this));

        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(userId);
        titleBar.setTitle("客服");
        titleBar.setLeftImageResource(R.drawable.ease_mm_title_back);
        titleBar.setRightImageResource(R.drawable.ease_to_group_details_normal);

        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        // 单聊
        if(chatType == 1){
            titleBar.setLeftImageResource(R.drawable.ease_mm_title_back);
            titleBar.setRightImageResource(R.drawable.ease_to_group_details_normal);
        }
        // Type 3 skips both steps, so conversation and messageAdapter stay null and initialized
        // stays false.
        if(chatType != 3){
            onConversationInit();
            onMessageListInit();
        }
        titleBar.setLeftLayoutClickListener(new ChatCloseClickListener(this));
        titleBar.setRightLayoutClickListener(new ChatModeClickListener(this));
        setRefreshListener();
        // Forwarding runs last, after the conversation and message list exist, because sending
        // ends in messageList.refreshSelectLast().
        String forward_msg_id = getArguments().getString("forward_msg_id");
        if (forward_msg_id != null){
            // 发送要转发的消息
            forwardMessage(forward_msg_id);
        }
    }

    protected void addMenuItems() {
        for (int i = 0; i < menuTitleIds.length; i++) {
            inputMenu.registerMenuItem(menuTitleIds[i], menuIconIds[i], menuTypes[i], extensionListener);
        }
    }

    protected void addExtraMenuItems() {
        for (int i = 0; i < extraTitleIds.length; i++) {
            // Each title is resolved once and stored beside the item registration that uses the
            // same index.
            quickPhrases[i] = getString(extraTitleIds[i]);
            inputMenu.registerExtraMenuItem(extraTitleIds[i], extraTypes[i], extraListener);
        }
    }

    protected void onConversationInit() {
        conversation = EMChatManager.getInstance().getConversation(
                userId);
        // All messages in the conversation are marked read as soon as the chat opens.
        conversation.markAllMessagesAsRead();

        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;

        // More messages are loaded only when the database holds more than memory and memory has
        // fewer than a page. Example: 5 in memory, 100 in total, pageSize 20 gives a load of 15
        // messages before the id of the first loaded message.
        if(msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            // A null id is passed when nothing is in memory yet.
            String msgId = null;
            if(msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }

            if(chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        }
    }

    protected void onMessageListInit() {
        // The custom chat row provider is used only when an extension provider was set before this
        // runs; otherwise null is passed.
        messageList.init(userId, chatType, extensionProvider != null ?
                extensionProvider.onSetCustomChatRowProvider() : null);
        // The cast assumes messageList.init installed an EaseMessageAdapter on its ListView.
        messageAdapter = (EaseMessageAdapter) messageList.getListView().getAdapter();

        setItemClickListener();

        messageList.getListView().setOnTouchListener(new ChatTouchListener(this));

        initialized = true;
    }

    protected void setItemClickListener() {
        messageList.setItemClickListener(new ChatMessageClickListener(this));
    }

    protected void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 2: // 发送照片
                // The file is checked because the camera app may return OK without having written
                // the file named in takePicture.
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
                break;
            case 3: // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageFromUri(selectedImage);
                    }
                }
                break;
            case 1: // 地图
                // Both coordinates default to 0 when missing; an empty or missing address shows a
                // toast instead of sending.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Resume方法,调用消息列表更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped until onMessageListInit has run, for example during the first
        // resume or in chat type 3.
        if (initialized) {
            messageList.refresh();
        }
        EaseUI.getInstance().pushActivity(getActivity());

        // Registration here is paired with unregisterEventListener in onStop, so events reach this
        // fragment only between resume and stop.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
    }

    /**
     * Stop方法,取消消息监听
     */
    @Override
    public void onStop() {
        super.onStop();
        // 取消监听message Event
        EMChatManager.getInstance().unregisterEventListener(this);
        EaseUI.getInstance().popActivity(getActivity());
    }

    /**
     * Event监听回调函数
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
        case EventNewMessage: {
            EMMessage message = (EMMessage) event.getData();

            String username = null;
            // 单聊消息
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                username = message.getFrom();
            }
            // A new message from the current peer scrolls the list to the end and plays vibration
            // or sound; a message from anyone else is passed to the notifier's onNewMsg instead.
            if (username != null && username.equals(userId)) {
                messageList.refreshSelectLast();
                // EM内消息监听
                EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
            } else {
                // 系统消息通知监听
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
            break;
        }
        case EventDeliveryAck:
        case EventReadAck:
            if (initialized) {
                messageList.refresh();
            }
            break;
        case EventOfflineMessage: {
            if (initialized) {
                messageList.refresh();
            }
            break;
        }

        default:
            break;
        }

    }

    public void closeIfEmpty() {
        // The activity finishes only when inputMenu.onBackPressed() returns true; otherwise
        // nothing further happens.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    public void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        sendMessage2(message);
    }

    protected void sendExpressionMessage(String expression, String expressionID) {
        sendMessage2(EaseCommonUtils.createExpressionMessage(userId, expression, expressionID));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage2(EMMessage.createVoiceSendMessage(filePath, length, userId));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage2(EMMessage.createImageSendMessage(imagePath, false, userId));
    }

    protected void sendLocationMessage(double latitude, double longitude,
            String locationAddress) {
        sendMessage2(EMMessage.createLocationSendMessage(latitude, longitude,
                locationAddress, userId));
    }

    protected void sendMessage2(EMMessage message) {
        // The extension provider, when set, may add attributes before the message is handed to the
        // SDK.
        if(extensionProvider != null) {
            extensionProvider.onSetMessageAttributes(message);
        }
        // Sent with a null callback, so the fragment learns of delivery only through the ack
        // events handled in onEvent.
        EMChatManager.getInstance().sendMessage(message, null);
        messageList.refreshSelectLast();
    }

    public void resendMessage(EMMessage message) {
        // Resetting the status to CREATE lets the SDK send the same message object again; the list
        // is refreshed in place and not scrolled to the end.
        message.status = EMMessage.Status.CREATE;
        EMChatManager.getInstance().sendMessage(message, null);
        messageList.refresh();
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    protected void sendImageFromUri(Uri selectedImage) {
        String filePath = null;
        // The gallery content URI is resolved to a file path by querying its
        // MediaStore.Images.Media.DATA column.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            // Both a null path and the literal text "null" count as not found and show the centred
            // toast.
            if (!(filePath == null || filePath.equals("null"))) {
                sendImageMessage(filePath);
            } else {
                Toast toast = Toast.makeText(getActivity(),
                        R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // When the query gives no cursor, the URI path itself is used as a file path, which
            // suits file URIs.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(),
                        R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 照相获取图片
     */
    protected void takePicture() {
        if (!EaseCommonUtils.isExitsSdcard()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // File name is current user + current millis + ".jpg", e.g. a user "u1" at 1000 ms gives
        // "u11000.jpg" under the SDK image path.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMChatManager.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        // The parent folder is created so the camera app can write to the EXTRA_OUTPUT location;
        // the result comes back under request code 2.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                2);
    }

    /**
     * 选择本地图片
     */
    protected void pickImage() {
        Intent intent;
        // Below API 19 a generic image content picker is used; from 19 on, a pick from external
        // MediaStore images. Both return under request code 3.
        if (Build.VERSION.SDK_INT < 19){
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        startActivityForResult(intent, 3);
    }

    protected void showClearDialog() {
        String st = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, st, null,
                new ClearConversationListener(this), true).show();
    }

    protected void hideKeyboard() {
        // 隐藏软键盘
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 转发消息
     *
     * @param forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        EMMessage forward_msg = EMChatManager.getInstance().getMessage(forward_msg_id);
        // Only text and image messages are forwarded; any other type is ignored.
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
        case TXT:
            // 获取消息内容，发送消息
            String content = ((TextMessageBody) forward_msg.getBody()).getMessage();
            sendTextMessage(content);
            break;
        case IMAGE:
            String filePath = ((ImageMessageBody)forward_msg.getBody()).getLocalUrl();
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    // 不存在大图发送缩略图
                    filePath = EaseImageUtils.getThumbnailImagePath(filePath);
                }
                sendImageMessage(filePath);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Must be set before onMessageListInit to affect the chat row provider; sendMessage2 checks it
     * on every send.
     */
    public void setExtensionProvider(ChatFragmentListener extensionProvider) {
        this.extensionProvider = extensionProvider;
    }
}
