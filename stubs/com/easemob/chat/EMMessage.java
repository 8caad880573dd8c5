// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public Direct direct = Direct.SEND;
    public Status status = Status.CREATE;
    final Type type;
    ChatType chatType = ChatType.Chat;
    String msgId = String.valueOf(lastId.incrementAndGet());
    String from;
    String to;
    MessageBody body;
    JSONObject attributes = new JSONObject();

    private EMMessage(Type type, MessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.from = EMChatManager.getInstance().getCurrentUser();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new TextMessageBody(content), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return new EMMessage(Type.VOICE, new VoiceMessageBody(filePath, length), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        // sendOriginal is ignored; in the Easemob SDK it chooses between sending the full image
        // and a compressed one.
        return new EMMessage(Type.IMAGE, new ImageMessageBody(filePath), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude,
            String address, String to) {
        return new EMMessage(Type.LOCATION, new LocationMessageBody(address, latitude, longitude), to);
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setAttribute(String key, String value) {
        put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An attribute set as a JSON object, or as a string that holds one. */
    public JSONObject getJSONObjectAttribute(String key) throws EaseMobException {
        Object value = attributes.opt(key);
        if (value == null) {
            throw new EaseMobException(1, "attribute " + key + " not found");
        }
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new EaseMobException(1, "attribute " + key + " is no JSON object");
        }
    }

    /** The copy that the server hands to the receiver. */
    EMMessage receivedCopy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EMMessage copy = CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.direct = Direct.RECEIVE;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type.ordinal());
        out.writeInt(direct.ordinal());
        out.writeInt(status.ordinal());
        out.writeInt(chatType.ordinal());
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(attributes.toString());
        // Only text, image, voice and location bodies are written, so a message of another type is
        // read back with a null body; the Easemob SDK carries every body type.
        if (body instanceof TextMessageBody) {
            out.writeString(((TextMessageBody) body).message);
        } else if (body instanceof ImageMessageBody) {
            out.writeString(((ImageMessageBody) body).localUrl);
        } else if (body instanceof VoiceMessageBody) {
            out.writeString(((VoiceMessageBody) body).localUrl);
            out.writeInt(((VoiceMessageBody) body).length);
        } else if (body instanceof LocationMessageBody) {
            LocationMessageBody location = (LocationMessageBody) body;
            out.writeString(location.address);
            out.writeDouble(location.latitude);
            out.writeDouble(location.longitude);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            Type type = Type.values()[in.readInt()];
            EMMessage message = new EMMessage(type, null, null);
            message.direct = Direct.values()[in.readInt()];
            message.status = Status.values()[in.readInt()];
            message.chatType = ChatType.values()[in.readInt()];
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            try {
                message.attributes = new JSONObject(in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            switch (type) {
            case TXT:
                message.body = new TextMessageBody(in.readString());
                break;
            case IMAGE:
                message.body = new ImageMessageBody(in.readString());
                break;
            case VOICE:
                message.body = new VoiceMessageBody(in.readString(), in.readInt());
                break;
            case LOCATION:
                message.body = new LocationMessageBody(in.readString(), in.readDouble(), in.readDouble());
                break;
            default:
                break;
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
