/*
 * Holds a payment outcome as an int code with an optional message, and getMessage fills in default
 * Chinese text for codes 0 to 9. A no-argument PayResult has code 0 and a null message, so it
 * reads as a success. WeChatPay builds these with codes 0, 3, 6 and 7.
 */
package com.quaverex.wxb.payment;

import android.text.TextUtils;

public class PayResult {

    /**
     * Defaults to 0, the code whose default message reports success.
     */
    private int code = 0;
    private String message;

    public PayResult() {
    }

    public PayResult(int code) {
        // The message is left null so getMessage supplies the default text; for example, new
        // PayResult(7) yields the text for a cancelled payment.
        setResult(code, null);
    }

    public PayResult(int code, String message) {
        setResult(code, message);
    }

    public int getCode() {
        return code;
    }

    /**
     * A null or empty message is replaced by the default text for the code, and that text is
     * cached. Codes outside the table return the stored message, possibly null.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            switch (code) {
                case 0:
                    message = "支付成功";
                    break;
                case 1:
                    message = "支付过程中发生未知错误";
                    break;
                case 2:
                    message = "手机上未安装支付宝";
                    break;
                case 3:
                    message = "手机上未安装微信";
                    break;
                case 4:
                    message = "调用参数错误";
                    break;
                case 5:
                    message = "支付请求已提交，正在确认";
                    break;
                case 6:
                    message = "支付失败";
                    break;
                case 7:
                    message = "取消支付";
                    break;
                case 8:
                    message = "无法连接网络";
                    break;
                case 9:
                    message = "服务器错误";
                    break;
                default:

                    break;
            }
        }

        return message;
    }

    /**
     * Overwrites both fields; passing a null or empty message makes getMessage look up the default
     * text for the new code again.
     */
    public void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
