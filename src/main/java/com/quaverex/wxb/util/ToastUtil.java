/*
 * Stateless static helpers: no call keeps anything for the next one. The many one-line aliases
 * only forward, so each behaviour lives in a single method. Date parsing and the ID check share
 * the strict SimpleDateFormat approach. All hashing ends in toHex, and saveImage relies on
 * toFileName and closeQuietly. Methods that take a Context use it only for system services,
 * resources or toasts.
 */
package com.quaverex.wxb.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaverex.wxb.config.AppConfig2;

import net.simonvt.datepicker.DatePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens: toasts, dialog sizing, input highlighting, formatting,
 * input checks, hashing and clipboard.
 */
public class ToastUtil {

    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /**
     * Per-position weights for the first 17 ID digits: digit i is multiplied by entry i.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11. Remainder 0 gives '1', 2 gives 'X' and 10 gives '2'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    // ---------------------------------------------------------------- toasts

    public static void showToast(Context context, String msg) {
        // LENGTH_SHORT. Every short-toast alias below ends here.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showShortToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String msg) {
        showLong(context, msg);
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Makes a shown dialog 85% of the screen width.
     */
    public static void adjustDialog(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window is left alone.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width changes; the height keeps what the window had. Example: a 720-pixel-wide
        // screen gives 612 pixels, because the float product is truncated.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        window.setAttributes(params);
    }

    public static void setupDialog(Context context, Dialog dialog) {
        adjustDialog(context, dialog);
    }

    public static void setCurrentDialog(Context context, Dialog dialog) {
        adjustDialog(context, dialog);
    }

    /**
     * Sizes the dialog and lets a tap outside it close it.
     */
    public static void autoDismiss(Context context, Dialog dialog) {
        adjustDialog(context, dialog);
        dialog.setCanceledOnTouchOutside(true);
    }

    // ---------------------------------------------------------------- input highlighting

    public static void shake(View view) {
        // The view moves up to 10 px sideways. CycleInterpolator(4) turns this into four
        // back-and-forth swings between -10 and +10 px over 500 ms, ending where the view started.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    public static void highlightError(View view) {
        shake(view);
        // Focus comes after the shake, so typing goes to the field that failed.
        view.requestFocus();
    }

    public static void highlightView(View view) {
        highlightError(view);
    }

    public static void focusView(View view) {
        view.requestFocus();
    }

    public static void highlightInput(EditText input) {
        highlightError(input);
        // Puts the caret after the existing text, so typing continues the value instead of
        // inserting at the start.
        input.setSelection(input.getText().length());
    }

    public static void requestInputFocus(EditText input) {
        input.requestFocus();
        input.setSelection(input.getText().length());
    }

    // ---------------------------------------------------------------- text

    public static String formatForLog(String text) {
        // String.valueOf turns null into the text "null" instead of throwing, so any value can be
        // logged.
        return String.valueOf(text);
    }

    public static String toLogString(String text) {
        return formatForLog(text);
    }

    /** Trims surrounding white space; null becomes "". */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /** Drops line breaks and tabs, which a single-line value can't hold. */
    public static String filterInput(String text) {
        // Example: "a\r\nb\tc" gives "abc".
        return text == null ? "" : text.replaceAll("[\\r\\n\\t]", "");
    }

    /** Escapes text that goes into an HTML string; null becomes "". */
    public static String formatText(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /** The last path segment of a URL, without query or fragment; "" for an empty URL. */
    public static String toFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Cuts from the first ? or # to the end, so a query that holds a slash can't shift the
        // name. Example: "a/b/c.png?v=1/2" gives the path "a/b/c.png" and the name "c.png". Text
        // with no slash comes back whole, because lastIndexOf gives -1.
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- numbers and dates

    /** A price with at most two decimals and no trailing zeros: 10.0 gives "10", 9.90 "9.9". */
    public static String formatPrice(float value) {
        // Float.toString keeps the short decimal form of the float, so 0.1f becomes 0.1 and not
        // its long binary expansion. HALF_UP then rounds to cents: 2.345f gives 2.35.
        BigDecimal decimal = new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Zero is answered directly, so the result is "0" whatever stripTrailingZeros does with
        // 0.00. toPlainString avoids exponent output: 100 stripped becomes 1E+2, which prints here
        // as "100".
        return decimal.signum() == 0 ? "0" : decimal.stripTrailingZeros().toPlainString();
    }

    public static String formatFloat(float value) {
        return formatPrice(value);
    }

    /** An amount of money with two decimals, with a minus sign when negative. */
    public static String formatAmount(float value) {
        // Locale.US fixes '.' as the decimal point whatever the device locale is. Example: -3.5f
        // gives "-3.50".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatDate(long time) {
        // Formats in the device's default time zone. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" into milliseconds; 0 when
     * the text is none of them.
     */
    public static long parseTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // The longest format is tried first. parse reads only a leading prefix, so trying
        // "yyyy-MM-dd" first would accept a full timestamp and drop its time.
        for (String format : TIME_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Non-lenient parsing makes an out-of-range field, such as month 13, fail instead of
            // rolling over into the next year.
            parser.setLenient(false);
            try {
                // Surrounding space is trimmed before parsing. The result is read in the device's
                // default time zone.
                return parser.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        return 0;
    }

    public static Date getDate(DatePicker picker) {
        // The picker's month goes to GregorianCalendar unchanged, and GregorianCalendar counts
        // January as 0. The time of day is midnight in the default time zone.
        return new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTime();
    }

    // ---------------------------------------------------------------- checks

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        // The whole string must match, so a country prefix or spaces fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A resident ID number: 18 characters whose birth date is a real date and whose last character
     * is the ISO 7064 check code of the first 17 digits, or the older 15-digit form.
     */
    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        }
        // The 15-digit form has a two-digit year at positions 6 to 11, so "19" is put in front to
        // make a yyyyMMdd date. No check character is tested in this form.
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        // The text must be seventeen digits followed by a digit or an X in either case. Positions
        // 6 to 13 hold the birth date.
        if (!id.matches("\\d{17}[\\dXx]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        // Weighted sum of the first 17 digits. Example: a sum of 189 leaves 189 % 11 = 2, so the
        // last character must be X.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lower-case x pass.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isValidIdNumber(String id) {
        return isValidIdCard(id);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.US);
        parser.setLenient(false);
        try {
            // A future date counts as invalid. So does a day that doesn't exist, such as February
            // 30, which non-lenient parsing rejects.
            return parser.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- hashing

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            // String.valueOf makes null hash as the four letters "null". MD5 and UTF-8 are
            // required on every Java platform, so the IllegalStateException is not expected to be
            // thrown.
            return toHex(MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMd5(String text) {
        return md5(text);
    }

    /** Lower-case hex MD5 of the file's bytes; "" when it can't be read. */
    public static String getMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop. It can't return 0 here
            // because the buffer is not empty.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            // Any failure, a missing file included, gives "" instead of throwing. The finally
            // block still closes the stream.
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static String fileMd5(File file) {
        return getMd5(file);
    }

    /** The password as the server takes it: login and password change hash it the same way. */
    public static String hashPassword(String password) {
        return md5(password);
    }

    public static String hash(String password) {
        return hashPassword(password);
    }

    public static String encodePassword(String password) {
        return hashPassword(password);
    }

    /** Hashes an identifier (the device id) so that it is not sent as it stands. */
    public static String encode(String text) {
        return md5(text);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff gives the unsigned value, so byte -1 prints "ff" and not "ffffffff". %02x
            // pads small values, so 10 becomes "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    public static String getDeviceId() {
        // Uses the context held by AppConfig2's instance, not one from the caller.
        return DeviceUtils.getDeviceId(AppConfig2.getInstance().getContext());
    }

    // ---------------------------------------------------------------- clipboard, images, cache

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; a paste uses only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Loads the image (from the cache when it is there) and saves it as a JPEG in the app's
     * pictures folder, where the gallery finds it.
     */
    public static void saveImage(final Context context, String url) {
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap image) {
                // The extension is dropped because the bitmap is always written as JPEG:
                // "a/b/c.png" is saved as "c.jpg".
                String name = toFileName(imageUri).replaceAll("\\.\\w+$", "");
                // A URL with no name part falls back to the current time in milliseconds. An
                // existing file with the same name is overwritten.
                File file = new File(FileUtils2.getAppImageDir(), (name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg");
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The media scanner broadcast is what makes the gallery list the new file.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    showToast(context, "图片已保存到" + file.getParent());
                } catch (IOException e) {
                    // Any IOException, whether from opening or from writing the file, shows the
                    // failure toast.
                    showToast(context, "图片保存失败");
                } finally {
                    closeQuietly(out);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                // A failed load shows the same toast as a failed write.
                showToast(context, "图片保存失败");
            }
        });
    }

    /**
     * Settings' clear-cache row: empties the image caches and says so.
     */
    public static void showHelp(Context context) {
        // Both the memory and the disk cache are emptied, so images are fetched again the next
        // time they are shown.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        showToast(context, "缓存已清除");
    }

    /**
     * Accepts null because a stream may never have opened. A failing close is ignored so that it
     * can't replace the result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
