package com.fentedex.electrocar.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.fentedex.electrocar.Utils.SystemUtils.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Small checks and system actions shared by the screens.
 */
public class Tools {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * Checks an 18-character resident ID number: 17 digits, then the check character that the
     * weighted digit sum gives (0-9 or X, x accepted). Shows a toast and returns false otherwise.
     */
    public static boolean getIDCard(Context context, String idCard) {
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (id.matches("\\d{17}[0-9X]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17)) {
                return true;
            }
        }
        Toast.makeText(context, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Keeps the first and last four characters and masks the rest with '*'. Shorter text is
     * returned as it is.
     */
    public static String hideIDCard(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static void SystemCallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The size of the app's internal and external cache folders, e.g. "1.25 MB".
     */
    public static String getDisk(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return new DecimalFormat("0.00").format(size / 1024.0 / 1024.0) + " MB";
    }

    /**
     * Deletes everything inside the app's internal and external cache folders.
     */
    public static void clearDisk(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Logs a JSON object indented, or the text as it is when it is not one.
     */
    public static void showJson(String json) {
        try {
            L.d("showJson", new JSONObject(json).toString(4));
        } catch (JSONException e) {
            L.d("showJson", json);
        }
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
