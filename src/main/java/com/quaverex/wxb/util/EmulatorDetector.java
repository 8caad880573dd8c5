/*
 * Static checks that each return true on one emulator sign and false otherwise; callers combine
 * them as they like. The telephony checks compare values from TelephonyManager with fixed strings.
 * The file checks test for paths under /dev, and the /proc checks scan a text file line by line
 * through fileContains.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Checks for signs of an emulator: its fixed telephony values, the QEmu pipes and driver,
 * Genymotion's sockets and the emulator's adb port.
 */
public class EmulatorDetector {

    private static final String KNOWN_DEVICE_ID = "000000000000000";
    /** The emulator's line number: 1555521 and its console port (5554 to 5584). */
    private static final String KNOWN_NUMBER_PREFIX = "15555215";
    private static final String KNOWN_IMSI = "310260000000000";
    private static final String[] PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static final String[] GENY_FILES = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    /** Port 5555 (adb over TCP) in the hex of /proc/net/tcp. */
    private static final String ADB_PORT = ":15B3";

    public static boolean hasKnownDeviceId(Context context) {
        // Without the phone permission the call throws SecurityException, which counts as no sign.
        try {
            return KNOWN_DEVICE_ID.equals(telephony(context).getDeviceId());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasKnownPhoneNumber(Context context) {
        try {
            String number = telephony(context).getLine1Number();
            // A null number counts as no sign.
            return number != null && number.startsWith(KNOWN_NUMBER_PREFIX);
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasKnownImsi(Context context) {
        try {
            return KNOWN_IMSI.equals(telephony(context).getSubscriberId());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isOperatorNameAndroid(Context context) {
        // Compared ignoring case; a null operator name gives false.
        return "android".equalsIgnoreCase(telephony(context).getNetworkOperatorName());
    }

    public static boolean hasPipes() {
        // True as soon as any one of the paths exists.
        return anyExists(PIPES);
    }

    public static boolean hasGenyFiles() {
        return anyExists(GENY_FILES);
    }

    /** The kernel lists the goldfish tty driver of the QEmu emulator. */
    public static boolean hasQEmuDriver() {
        return fileContains("/proc/tty/drivers", "goldfish");
    }

    /** Something listens on the emulator's adb port. */
    public static boolean hasEmulatorAdb() {
        // The text covers the local port, an all-zero remote address and the state column, so only
        // a line of that exact form matches.
        return fileContains("/proc/net/tcp", ADB_PORT + " 00000000:0000 0A");
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Stops at the first path that exists; an empty array gives false.
     */
    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Substring search on each line, returning true at the first hit.
     */
    private static boolean fileContains(String path, String text) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.contains(text)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // unreadable: no sign
        } finally {
            // The reader is closed on every path, including the early return from inside the loop.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
        return false;
    }
}
