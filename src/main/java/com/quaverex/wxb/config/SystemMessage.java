/*
 * Gson model for one system message with a title, time, content, id and status. Title, time and
 * content have getters, while msg_id and msg_status are parsed into fields without accessors.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class SystemMessage {

    @SerializedName("msg_title")
    private String mMessageTitle;

    public String getMessageTitle() {
        return mMessageTitle;
    }

    @SerializedName("msg_id")
    private String mMessageId;

    @SerializedName("msg_T")
    private long mMessageTime;

    public long getMessageTime() {
        return mMessageTime;
    }

    @SerializedName("sys_msg_content")
    private String mMessageContent;

    public String getMessageContent() {
        return mMessageContent;
    }

    @SerializedName("msg_status")
    private String mMessageStatus;

}
