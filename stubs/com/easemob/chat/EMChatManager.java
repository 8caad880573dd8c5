// A small replacement of the Easemob chat SDK, which can't be had here.
// It plays the IM server too: accounts, sessions and conversations live in memory.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    static final int USER_ALREADY_EXISTS = 203;
    static final int INVALID_PASSWORD_USERNAME = 202;
    static final int NOT_LOGGED_IN = 201;

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<String, String>();
    /** Each account's conversations, by peer. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new EaseMobException(INVALID_PASSWORD_USERNAME, "username or password is empty");
        }
        if (accounts.containsKey(username)) {
            throw new EaseMobException(USER_ALREADY_EXISTS, "user " + username + " already exists");
        }
        accounts.put(username, password);
    }

    /**
     * Calls the callback on the caller's thread before returning, where the Easemob SDK logs in
     * asynchronously and calls back from another thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (password == null || !password.equals(accounts.get(username))) {
                callback.onError(INVALID_PASSWORD_USERNAME, "invalid username or password");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Conversations are kept in memory from the start, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    private EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            own.put(peer, conversation);
        }
        return conversation;
    }

    public synchronized boolean clearConversation(String username) {
        getConversation(username).getAllMessages().clear();
        return true;
    }

    public synchronized EMMessage getMessage(String msgId) {
        Map<String, EMConversation> own = conversations.get(currentUser);
        if (own != null) {
            for (EMConversation conversation : own.values()) {
                EMMessage message = conversation.getMessage(msgId);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * Stores the message in its conversation (a resend is not added again). When signed in, it
     * hands a copy to the receiver's conversation with the sender; else the message fails and
     * stays to be resent.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // As with login, the callback and events run on the caller's thread before this returns,
        // unlike the asynchronous Easemob SDK.
        EMMessage received = null;
        synchronized (this) {
            EMConversation conversation = getConversation(message.to);
            if (!conversation.getAllMessages().contains(message)) {
                conversation.getAllMessages().add(message);
            }
            if (currentUser != null) {
                message.from = currentUser;
                message.status = EMMessage.Status.SUCCESS;
                received = message.receivedCopy();
                conversation(message.to, currentUser).getAllMessages().add(received);
            } else {
                message.status = EMMessage.Status.FAIL;
            }
        }
        if (received == null) {
            if (callback != null) {
                callback.onError(NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (received.from.equals(received.to)) {
            notify(EMNotifierEvent.Event.EventNewMessage, received);
        }
        notify(EMNotifierEvent.Event.EventDeliveryAck, message);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    private void notify(EMNotifierEvent.Event event, EMMessage message) {
        Map<EMEventListener, List<EMNotifierEvent.Event>> copy;
        synchronized (this) {
            copy = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>(listeners);
        }
        for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : copy.entrySet()) {
            if (entry.getValue().contains(event)) {
                entry.getKey().onEvent(new EMNotifierEvent(event, message));
            }
        }
    }
}
