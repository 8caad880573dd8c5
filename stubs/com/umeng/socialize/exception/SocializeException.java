// Stand-in for Umeng's social SDK (sign-in service, which can't be had here).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
