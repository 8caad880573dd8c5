/*
 * Gson target for the result of a posted comment: its id, its like, dislike and reply counts, and
 * a redpack amount read as a float.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class TopicCommentResult {

    @SerializedName("cmt_id")
    private String cmt_id;

    @SerializedName("like_num")
    private int like_num;
    @SerializedName("dislike_num")
    private int dislike_num;
    @SerializedName("reply_cmt_num")
    private int reply_cmt_num;
    @SerializedName("redpack")
    private float redpack;

    /**
     * Only redpack has a getter, so this string is the only place the other fields appear. Its
     * label reads CommentSuccessInfo.
     */
    @Override
    public String toString() {
        return "CommentSuccessInfo{" +
                "cmt_id='" + cmt_id + '\'' +
                ", like_num=" + like_num +
                ", dislike_num=" + dislike_num +
                ", reply_cmt_num=" + reply_cmt_num +
                ", redpack=" + redpack +
                '}';
    }

    public float getRedpack() {
        return redpack;
    }
}
