package com.ralsarix.statusapp;

import android.content.Context;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralsarix.statusapp.MainPage.Latest.PostFragment;
import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.PostDetail.PostDetailActivity;
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;
import com.ralsarix.statusapp.Utility.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    static File video(String name, int size) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status");
        folder.mkdirs();
        File file = new File(folder, name + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void startsOnLatestAndScansTheVideoFolderOnce() throws Exception {
        video("Old Song", 2048);
        File tiny = video("Tiny", 1000);
        MainActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llTop).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof PostFragment);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(4, menu.size());
        String[] tabs = {"Latest", "Categories", "Search", "Downloads"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], menu.getItem(i).getTitle().toString());
        }

        List<DownloadsPojo> downloads = Prefs.with(activity).getDownloads();
        assertEquals(1, downloads.size());
        assertEquals("Old Song", downloads.get(0).fileName);
        assertFalse(tiny.exists());

        video("Later", 2048);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Prefs.with(activity).getDownloads().size());
    }

    @Test
    public void runsActionsAtOnceWithoutAnAdAndAfterALoadedOne() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> rows(activity) == 11);
        row(activity, 0).performClick();
        assertEquals(PostDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoadedAd ad = new LoadedAd(activity);
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(activity, ad);
        row(activity, 1).performClick();
        assertTrue(ad.shown);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.listener.onInterstitialDismissed(ad);
        assertEquals(PostDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ad.loads);
    }

    /** An interstitial with an ad loaded, which the test closes. */
    private static class LoadedAd extends InterstitialAd {
        InterstitialAdListener listener;
        boolean shown;
        int loads;

        LoadedAd(Context context) {
            super(context, "test");
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd() {
            loads++;
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public boolean show() {
            shown = true;
            return true;
        }
    }
}
