package com.ralsarix.statusapp.Utility;

import android.app.Application;
import android.support.multidex.MultiDex;

/**
 * The application class; it turns on multidex support at startup.
 */
public class ApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Loads the secondary dex files so that classes outside the primary dex can be found.
        MultiDex.install(this);
    }
}
