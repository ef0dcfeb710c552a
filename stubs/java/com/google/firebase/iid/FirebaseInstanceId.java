// Stand-in for Firebase Instance ID (com.google.firebase.iid), which is served only for AndroidX and
// needs a Google server. The push token is a random UUID made once per install and kept in the
// running application's SharedPreferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the token if this install has none yet, and returns it. Firebase takes its context at app
     * start; the stand-in reads the running application's.
     */
    public synchronized String getInstanceId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public String getToken() {
        return getInstanceId();
    }
}
