/*
 * Drives the Downloads tab over entries seeded into Prefs before launch and downloads that
 * AppStart.runStartedService runs against the content server. The cases cover a saved video, a
 * failed download, a file name that would escape the folder, and rows for finished, failed and
 * running downloads. Further cases cover delete and its empty label, retrying from a stored URL,
 * sharing through the chooser, and playback that survives recreation.
 */
package com.ralsarix.statusapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ralsarix.statusapp.Download.DownloadAdapter;
import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;
import com.ralsarix.statusapp.Utility.Prefs;
import com.ralsarix.statusapp.VideoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apphost.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsTest extends AppTest {

    /**
     * Failed entries carry the URL to retry from; finished ones carry the saved file.
     */
    private static DownloadsPojo entry(String name, File file, boolean failed, String url) {
        DownloadsPojo entry = new DownloadsPojo();
        entry.fileName = name;
        entry.file = file;
        entry.failed = failed;
        entry.url = url;
        return entry;
    }

    /** Saves the entries as if the app had made them after its first-run scan. */
    private static void saveDownloads(DownloadsPojo... entries) {
        Prefs prefs = Prefs.with(RuntimeEnvironment.getApplication());
        // The flag marks the first-run scan as done, so the tab starts from exactly these entries.
        prefs.save("prefs_files_checked", true);
        prefs.save("prefs_downloads", new ArrayList<>(Arrays.asList(entries)));
    }

    private MainActivity openDownloads(int expectedRows) throws InterruptedException {
        MainActivity activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_downloads);
        // The wait ends only at the exact row count, so extra rows would also keep it waiting.
        waitFor(() -> rows(activity) == expectedRows);
        return activity;
    }

    /** Opens the Downloads tab on one finished download, of the returned file. */
    private File openOnFinishedDownload() throws Exception {
        File video = MainActivityTest.video("Done", 2048);
        saveDownloads(entry("Done", video, false, null));
        openDownloads(1);
        return video;
    }

    private void download(Context context, String file, String name) {
        // The extras match the "url" and "name" that PostDetailActivity puts on its download
        // intent.
        AppStart.runStartedService(new Intent(context, DownloadService.class)
                .putExtra("url", server.url() + "files/" + file).putExtra("name", name));
    }

    @Test
    public void theServiceSavesTheVideoOrRecordsTheFailureAndTheListFollows() throws Exception {
        MainActivity activity = openDownloads(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoItems).getVisibility());

        download(activity, "video-2.mp4", "Love Letter");
        waitFor(() -> rows(activity) == 1);
        // The file lands in the "Video Status" folder, named by the name extra plus ".mp4".
        File saved = new File(Environment.getExternalStorageDirectory(), "Video Status/Love Letter.mp4");
        assertEquals(2248, saved.length());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoItems).getVisibility());

        download(activity, "missing.mp4", "Lost");
        waitFor(() -> rows(activity) == 2);
        // Entries are appended in order, so index 1 is the second download, the failed one.
        DownloadsPojo failed = Prefs.with(activity).getDownloads().get(1);
        assertTrue(failed.failed);
        // The failed entry keeps its URL so it can be retried later.
        assertEquals(server.url() + "files/missing.mp4", failed.url);

        // A name that would leave the folder is refused.
        download(activity, "video-2.mp4", "../Escape");
        // The refused name still adds a row, recorded as failed, and writes nothing outside the
        // folder.
        waitFor(() -> rows(activity) == 3);
        assertTrue(Prefs.with(activity).getDownloads().get(2).failed);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Escape.mp4").exists());
    }

    @Test
    public void listsFinishedFailedAndRunningDownloads() throws Exception {
        File video = MainActivityTest.video("Done", 2048);
        saveDownloads(entry("Done", video, false, null), entry("Gone", new File(video.getParent(), "Gone.mp4"), false, null),
                entry("Broken", new File(""), true, "http://localhost/x.mp4"));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class);
        // The shadow ActivityManager now lists DownloadService, so isMyServiceRunning is true, and
        // the static fileName labels the running row.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        DownloadService.fileName = "Running";

        // Gone's file does not exist, so only three rows show: Done, Broken and the running
        // download last.
        MainActivity activity = openDownloads(3);
        View done = row(activity, 0);
        assertEquals(R.drawable.share3, shadowOf(((ImageView) done.findViewById(R.id.ivShare)).getDrawable()).getCreatedFromResId());
        View broken = row(activity, 1);
        assertEquals(R.drawable.retry_icon, shadowOf(((ImageView) broken.findViewById(R.id.ivShare)).getDrawable()).getCreatedFromResId());
        View runningRow = row(activity, 2);
        assertEquals(View.VISIBLE, runningRow.findViewById(R.id.pbWheel).getVisibility());
        // A running row shows the wheel in place of the share button.
        assertEquals(View.GONE, runningRow.findViewById(R.id.ivShare).getVisibility());
    }

    @Test
    public void deletesTheFileAndTheEntryThenShowsTheEmptyLabel() throws Exception {
        File video = openOnFinishedDownload();
        MainActivity activity = main.get();
        row(activity, 0).findViewById(R.id.ivDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs the work queued by the dialog click before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(video.exists());
        assertTrue(Prefs.with(activity).getDownloads().isEmpty());
        assertEquals(0, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoItems).getVisibility());
    }

    @Test
    public void retriesAFailedDownloadFromItsUrl() throws Exception {
        saveDownloads(entry("Retry Me", new File(""), true, server.url() + "files/video-3.mp4"));
        MainActivity activity = openDownloads(1);
        // Back from another screen, the list still follows the service.
        main.pause().resume();
        row(activity, 0).findViewById(R.id.ivShare).performClick();
        // On a failed row the share button becomes a retry that starts DownloadService with the
        // stored URL.
        Intent retry = shadowOf(activity).getNextStartedService();
        assertEquals(server.url() + "files/video-3.mp4", retry.getStringExtra("url"));

        AppStart.runStartedService(retry);
        DownloadAdapter shown = (DownloadAdapter) ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter();
        // The row turns to downloading as soon as the service starts, then back when it finishes.
        assertTrue(shown.mList.get(0).isDownloading);
        waitFor(() -> !shown.mList.get(0).isDownloading);
        DownloadsPojo done = Prefs.with(activity).getDownloads().get(0);
        assertFalse(done.failed);
        assertEquals(2348, done.file.length());
    }

    @Test
    public void sharesAndPlaysAFinishedDownload() throws Exception {
        File video = openOnFinishedDownload();
        MainActivity activity = main.get();

        row(activity, 0).findViewById(R.id.ivShare).performClick();
        // A finished row shares through the chooser, with the saved file's path as the stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(video.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        row(activity, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        // The second pass runs after recreate, so the player must restore the same video and start
        // it again.
        for (int pass = 0; pass < 2; pass++) {
            VideoView videoView = (VideoView) ((ViewGroup) player.get().findViewById(R.id.player)).getChildAt(0);
            assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
            player.recreate();
        }
    }
}
