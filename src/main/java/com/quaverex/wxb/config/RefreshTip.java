/*
 * Gson model for a prompt with a title, content text and one button whose title and URL come from
 * button_title and button_url; all four are read-only strings.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class RefreshTip {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("button_title")
    private String button_title;
    @SerializedName("button_url")
    private String button_url;
    
    public String getTitle() {
    	return title;
    }
    
    public String getContent() {
    	return content;
    }
    
    public String getButtonTitle() {
    	return button_title;
    }
    
    public String getButtonUrl() {
    	return button_url;
    }
}
