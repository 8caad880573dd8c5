/*
 * Copies the host into a constant once; a later reassignment of AppConstants.serverHost does not
 * reach HOST.
 */
package com.quaverex.wxb.common;

import com.quaverex.wxb.config.AppConstants;

/**
 * The server host for pages built from it; the same setting as AppConstants.serverHost, read when
 * this class is first used (after the application has started).
 */
public class Urls {

	public static final String HOST = AppConstants.serverHost;
}
