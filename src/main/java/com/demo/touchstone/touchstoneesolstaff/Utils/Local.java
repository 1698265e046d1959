package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shared preference stores of the app. Each store is its own file, so clearing one leaves the
 * others as they are:
 * "DataPrefs" holds the session (cleared on logout and password change),
 * "BadgePrefs" the tab badge counts, "NotificationPrefs" the push notification log,
 * "HelpPrefs" the help tours already shown (kept through logout) and
 * "UserIdNTokenPrefs" the forgot-password OTP and its start time.
 * A fetch of a key that was never saved returns null (false for the help store).
 */
public class Local {

    private static final String DATA_PREFS = "DataPrefs";
    private static final String BADGE_PREFS = "BadgePrefs";
    private static final String NOTIFICATION_PREFS = "NotificationPrefs";
    private static final String HELP_PREFS = "HelpPrefs";
    private static final String USER_ID_N_TOKEN_PREFS = "UserIdNTokenPrefs";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Session data

    public static void saveDataPrefs(Context context, String key, String value) {
        prefs(context, DATA_PREFS).edit().putString(key, value).apply();
    }

    public static String fetchDataPrefs(Context context, String key) {
        return prefs(context, DATA_PREFS).getString(key, null);
    }

    public static void clearDataPrefs(Context context) {
        prefs(context, DATA_PREFS).edit().clear().apply();
    }

    // Badge counts of the bottom navigation tabs

    public static void saveBadgeCount(Context context, String key, String value) {
        prefs(context, BADGE_PREFS).edit().putString(key, value).apply();
    }

    public static String fetchBadgeCount(Context context, String key) {
        return prefs(context, BADGE_PREFS).getString(key, null);
    }

    public static void clearBadgeCount(Context context) {
        prefs(context, BADGE_PREFS).edit().clear().apply();
    }

    // Push notification log: the list is kept as JSON, with the index of its last entry

    public static void saveNotificationLog(Context context, String key, ArrayList<Map<String, ArrayList<String>>> notificationLog, int lastIndex) {
        prefs(context, NOTIFICATION_PREFS).edit().putString(key, new Gson().toJson(notificationLog))
                .putInt(key + "LastIndex", lastIndex).apply();
    }

    public static ArrayList<Map<String, ArrayList<String>>> fetchNotificationLog(Context context, String key) {
        String json = prefs(context, NOTIFICATION_PREFS).getString(key, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<Map<String, ArrayList<String>>>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static void clearNotificationPrefs(Context context) {
        prefs(context, NOTIFICATION_PREFS).edit().clear().apply();
    }

    // Help tours already shown

    public static void saveHelpPrefs(Context context, String key, boolean value) {
        prefs(context, HELP_PREFS).edit().putBoolean(key, value).apply();
    }

    public static boolean fetchHelpPrefs(Context context, String key) {
        return prefs(context, HELP_PREFS).getBoolean(key, false);
    }

    // Forgot password: OTP details and the time the OTP was requested

    public static void saveUserIdNToken(Context context, String key, String value) {
        prefs(context, USER_ID_N_TOKEN_PREFS).edit().putString(key, value).apply();
    }

    public static String fetchUserIdNToken(Context context, String key) {
        return prefs(context, USER_ID_N_TOKEN_PREFS).getString(key, null);
    }

    /**
     * Kept as text in the UserIdNToken store, so fetchUserIdNToken(context, key) reads it back and
     * Long.parseLong turns it into the time again.
     */
    public static void saveLongForForgetPassword(Context context, String key, long value) {
        saveUserIdNToken(context, key, String.valueOf(value));
    }
}
