/*
 * Gson-mapped group of seven button and notice objects, each parsed from its own nested JSON
 * object by its own class. Getters return those objects directly and give null for any key the
 * JSON lacks, so callers must check each one.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class HomeButtons {

    public HomeButtons() {

    }

    public GiftNotice getGift() {
        return this.gift;
    }

    public ServiceButton getServiceButton() {
        return this.service_button;
    }

    public GiftButton getGiftButton() {
        return this.gift_button;
    }

    public ShortcutLeft getShortcutLeft() {
        return this.shortcut_l0;
    }

    public ShortcutRightFirst getShortcutRightFirst() {
        return this.shortcut_r0;
    }

    public ShortcutRightSecond getShortcutRightSecond() {
        return this.shortcut_r1;
    }

    public MessageButton getMsgButton() {
        return this.msg_button;
    }
    
    @SerializedName("gift")
    private GiftNotice gift;
    
    @SerializedName("service_button")
    private ServiceButton service_button;
    
    @SerializedName("gift_button")
    private GiftButton gift_button;
    
    /**
     * Getter names differ from keys: shortcut_l0 is read by getShortcutLeft, shortcut_r0 by
     * getShortcutRightFirst and shortcut_r1 by getShortcutRightSecond.
     */
    @SerializedName("shortcut_l0")
    private ShortcutLeft shortcut_l0;
    
    @SerializedName("shortcut_r0")
    private ShortcutRightFirst shortcut_r0;
    
    @SerializedName("shortcut_r1")
    private ShortcutRightSecond shortcut_r1;
    
    @SerializedName("msg_button")
    private MessageButton msg_button;

}
