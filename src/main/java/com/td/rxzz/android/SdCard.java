/*
 * Static helpers that read and write boolean, int and string values in a single private
 * SharedPreferences file. Every write uses commit(), so it is stored before the call returns and
 * the next read sees it. Missing keys read as false, 0 or the empty string.
 */
package com.td.rxzz.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SdCard {

    /**
     * All methods share this one file, so keys for different types live in the same namespace.
     */
    private static final String name = "lyn_game";

    public static void putBoolean(Context ctx, String key, boolean val) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, val);
        // commit() writes synchronously, unlike apply(), so a getBoolean made right after this
        // call sees the new value.
        editor.commit();
    }

    public static boolean getBoolean(Context ctx, String key) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        return shared.getBoolean(key, false);
    }

    public static void putInt(Context ctx, String key, int val) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static int getInt(Context ctx, String key) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        return shared.getInt(key, 0);
    }


    public static void putString(Context ctx, String key, String val) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static String getString(Context ctx, String key) {
        SharedPreferences shared = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        return shared.getString(key, "");
    }

}
