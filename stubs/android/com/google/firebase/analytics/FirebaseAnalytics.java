package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which no registry here serves. The analytics service is not
 * rebuilt: each event is written to android.util.Log with its parameters.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                event.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, event.toString());
    }
}
