/*
 * Logs a Firebase Analytics "install_referrer" event with the referrer from a Play Store
 * install-referrer broadcast. A missing or empty referrer is logged as "organic".
 */
package com.ralsarix.statusapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            String referrer = "";
            Bundle extras = intent.getExtras();
            if(extras!=null)
                referrer = extras.getString("referrer");
            // The referrer is null when the extra is missing and empty when the extras are absent;
            // both count as organic.
            if(referrer==null || referrer.isEmpty())
                referrer = "organic";
            Bundle params = new Bundle();
            params.putString("referrer", referrer);

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent("install_referrer", params);
        }
    }
}
