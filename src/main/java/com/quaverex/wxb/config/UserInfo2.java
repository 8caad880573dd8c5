/*
 * A plain mutable holder for the logged-in user's session, profile and wallet, filled through
 * setters. Several fields are reached under two names. getUserId and getUid both return userId.
 * getName reads realName, which both setName and setRealName write. The nickname has two getters
 * and two setters. getUsername and getDeviceToken both return the email field. A fresh instance
 * has userId 0, loginType 0 (neither of the documented values), null strings and no bank card.
 */
package com.quaverex.wxb.config;

import android.text.TextUtils;

import java.util.List;

/**
 * The logged-in account that account.AccountManager holds and posts on the EventBus whenever it
 * changes: the session (uid, token, login type), the profile and the wallet.
 */
public class UserInfo2 {

    /**
     * The numeric uid; it stays 0 until setUserId runs.
     */
    private long userId;
    private String token;
    private int loginType;
    /**
     * The account name that login calls pass in, read back through getUsername and getDeviceToken;
     * setEmail is its only writer.
     */
    private String email;
    private String tel;
    private String openId;
    private String password;

    private String phone;
    private String realName;
    private String nickName;
    private String headUrl;
    private String idCard;
    private long birthday;
    /**
     * Stored exactly as setSex receives it and returned unchanged by getGender.
     */
    private int sex;
    private String address;
    private String signature;
    private int tabCount;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through
     * getTabNameArray.
     */
    private List<String> tabNameArray;

    private float balance;
    private float coin;
    private String bankCard;
    private String bankUserName;
    private String bankName;
    private String bankAddress;

    private String title;
    private String content;
    private String imageUrl;

    // ---------------------------------------------------------------- session

    public long getUserId() {
        return userId;
    }

    /**
     * Same value as getUserId, under the name some callers use.
     */
    public long getUid() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** 1: logged in with an account of the app; 2: through a third party. */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * The account name the user logged in with (every login call passes it in the email slot).
     */
    public String getUsername() {
        return email;
    }

    /** The account name kept after logout to fill the login form next time. */
    public String getDeviceToken() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // ---------------------------------------------------------------- profile

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return realName;
    }

    /**
     * Writes the same field as setRealName, so whichever of the two runs last wins.
     */
    public void setName(String name) {
        this.realName = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickname() {
        return nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * This setter and setNickName both write nickName, which either getter reads.
     */
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public List<String> getTabNameArray() {
        return tabNameArray;
    }

    public void setTabNameArray(List<String> tabNameArray) {
        this.tabNameArray = tabNameArray;
    }

    // ---------------------------------------------------------------- wallet

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * Returns the coin field, which setCoin writes.
     */
    public float getCoins() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    /**
     * True once setBankCard has been given non-empty text; null or empty text gives false.
     */
    public boolean hasBankCard() {
        return !TextUtils.isEmpty(bankCard);
    }

    /** A bank card is bound: what the bind-card screen waits for. */
    public boolean isSuccess() {
        return hasBankCard();
    }

    public String getBankCardNumber() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    // ---------------------------------------------------------------- last topic post

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
