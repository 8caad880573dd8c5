// Stand-in for the iFlytek speech SDK (a cloud speech service, which can't be had here); nothing
// fails here, so none is ever made.
package com.iflytek.cloud;

/**
 * Unlike iFlytek's SpeechError, this stub has no getErrorCode or description methods.
 */
public class SpeechError extends Exception {
}
