package com.ralsarix.statusapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.PostDetail.PostDetailActivity;
import com.ralsarix.statusapp.Utility.Constants;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailTest extends AppTest {

    /** Taps the first post on Latest and opens the screen that it asks for. */
    private PostDetailActivity openFirstPost() throws InterruptedException {
        MainActivity activity = launch();
        waitFor(() -> rows(activity) == 11);
        row(activity, 0).performClick();
        return Robolectric.buildActivity(PostDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static String title(PostDetailActivity detail, int position) throws InterruptedException {
        return ((TextView) row(detail, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void showsThePostWithItsCategorysPostsAndOpensAnother() throws Exception {
        PostDetailActivity detail = openFirstPost();
        assertEquals("Punjabi Dance Beat", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1 views", ((TextView) detail.findViewById(R.id.tvViews)).getText().toString());
        waitFor(() -> rows(detail) == 10);
        assertEquals("Bhangra Night", title(detail, 1));

        row(detail, 0).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());

        row(detail, 1).performClick();
        PojoPostsResult opened = shadowOf(detail).getNextStartedActivity().getParcelableExtra("extra");
        assertEquals("Bhangra Night", opened.title);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void downloadStartsTheServiceOnlyOnlineAndOneAtATime() throws Exception {
        PostDetailActivity detail = openFirstPost();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(detail, DownloadService.class);
        ActivityManager activityManager = (ActivityManager) detail.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        detail.findViewById(R.id.ivDownload).performClick();
        waitFor(() -> "Downloading Already in Progress !!".equals(snack(detail)));

        shadowOf(activityManager).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        detail.findViewById(R.id.ivDownload).performClick();
        waitFor(() -> "Can not download Without Internet".equals(snack(detail)));
        assertNull(shadowOf(detail).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        detail.findViewById(R.id.ivDownload).performClick();
        Intent download = shadowOf(detail).getNextStartedService();
        assertEquals(server.url() + "files/video-1.mp4", download.getStringExtra("url"));
        assertEquals("Punjabi Dance Beat", download.getStringExtra("name"));
    }

    @Test
    public void shareButtonOpensTheStoreThenHandsTheVideoToTheInstalledApp() throws Exception {
        PostDetailActivity detail = openFirstPost();
        detail.findViewById(R.id.ivWhatsapp).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Constants.STORE_LINK_PREFIX + Constants.PACKAGE_WHATSAPP, store.getDataString());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = Constants.PACKAGE_WHATSAPP;
        shadowOf(detail.getPackageManager()).installPackage(whatsapp);
        // A second share runs a new download task.
        detail.findViewById(R.id.ivWhatsapp).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.PACKAGE_WHATSAPP, send.getPackage());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Status Apps/Punjabi Dance Beat.mp4"), file);
        assertEquals(2148, file.length());

        // A download that fails is told, and hands nothing to the app.
        server.stop();
        detail.findViewById(R.id.ivWhatsapp).performClick();
        waitFor(() -> snack(detail) != null);
        assertEquals("A Problem has occured . Please try later !!", snack(detail));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
