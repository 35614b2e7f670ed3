/*
 * Every read and write goes through one named SharedPreferences file, and every value is a string:
 * balances like "30000" and flags like "false" are stored as text. getString, setString and
 * saveString only forward to the two core methods. The progress dialog lives in one static field,
 * so showing a new one first closes the one before.
 */
package com.belsaren.freegiftcardgenerator.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * One SharedPreferences store for every stored value, plus the progress and no-internet dialogs
 * the screens share.
 */
public class PrefsHelper {

    /**
     * Renaming this file name would make every stored value, the balance included, read as unset.
     */
    private static final String PREFS_NAME = "freegiftcardgenerator";

    /**
     * Only one progress dialog is tracked at a time, and the field keeps its context alive until
     * it is dismissed.
     */
    private static ProgressDialog progressDialog;

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        // The default comes back when the key is absent. A key stored with another type would make
        // getString throw ClassCastException.
        return getPrefs(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreference(context, key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply updates the in-memory store at once and writes to disk later, so a getPreference
        // right after sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        setPreference(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        setPreference(context, key, value);
    }

    public static void showProgressDialog(Context context, String message) {
        // Closing any earlier dialog first keeps a second show from leaving the first one open
        // with no way to dismiss it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable: Back cannot close it; only dismissProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared whether or not the dialog was showing, so a repeated dismiss does
        // nothing.
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("Okay", null)
                .show();
    }
}
