package com.ralsarix.statusapp.Utility;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * The application class; it turns on multidex support at startup.
 */
public class ApplicationClass extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class outside the primary dex is needed.
        MultiDex.install(this);
    }
}
