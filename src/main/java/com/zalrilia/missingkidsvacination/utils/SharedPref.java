package com.zalrilia.missingkidsvacination.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Authorization value of the signed-in user: the token type, a space and the access token.
 */
public class SharedPref {
    private static final String PREFS = "MissingKidsVacination";
    private static final String TOKEN = "Token";
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void SaveToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public String GetToken() {
        return preferences.getString(TOKEN, "");
    }
}
