package com.ralsarix.statusapp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsarix.statusapp.Utility.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void logsTheInstallReferrerOrOrganic() {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=news"));
        application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("install_referrer referrer=utm_source=news", "install_referrer referrer=organic"),
                logs("FirebaseAnalytics"));
    }

    @Test
    public void theApplicationInstallsMultidex() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        assertTrue(logs("MultiDex").contains("Installing application"));
    }
}
