/*
 * Downloads the URL in the "url" extra to "<name>.mp4" in a "Video Status" folder on external
 * storage. It then records the outcome in the stored download list and broadcasts it.
 * IntentService runs onHandleIntent on one worker thread, handling intents one at a time, so
 * downloads queue instead of overlapping. downloadFile reads the URL and name that onHandleIntent
 * has just placed in fields. Its finally block replaces any stored entry with the same name, saves
 * the list and sends a "DownloadService" broadcast carrying either "path" or "failed". A media
 * scan of the storage root follows each download.
 */
package com.ralsarix.statusapp.Utility;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class DownloadService extends IntentService {


    public final static String TAG = "DownloadService";
    public static String fileName;
    public Prefs mPrefs;
    public String urlOfSaved;


    /**
     * The string passed to super names the worker thread, here an empty name.
     */
    public DownloadService() {
        super("");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mPrefs = Prefs.with(getApplicationContext());
        
        urlOfSaved = intent.getStringExtra("url");
        fileName = intent.getStringExtra("name");

        downloadFile();

        // Scans the storage root rather than the saved file; the callback only logs.
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    private void downloadFile() {

        // Record of this download. Both the success path and the failure path fill it in before
        // the finally block stores it.
        DownloadsPojo downloadsPojo = new DownloadsPojo();
        downloadsPojo.fileName = fileName;
        downloadsPojo.url = urlOfSaved;

        Intent localIntent = new Intent();
        // The action and default category let a receiver registered for "DownloadService" pick up
        // this broadcast.
        localIntent.setAction("DownloadService");
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        File file = null;
        try {
            String fileLink = urlOfSaved;
            URL url;
            File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Video Status");

            // have the object build the directory structure, if needed.
            path.mkdir();

            url = new URL(fileLink);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setReadTimeout(15000); //set timeout to 15 seconds
            c.connect();

            file = new File(path, fileName + ".mp4"); //file name taken from the intent extra
            // Canonical paths resolve "..", so a name such as "../x" lands outside path, and the
            // download fails before any file is created.
            if (!isInsideFolder(path, file)) {
                throw new IOException("File name resolves outside the download folder");
            }
            FileOutputStream fos = new FileOutputStream(file);

            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1;
            // read returns -1 at end of stream, and the > 0 test stops the loop there.
            while ((len1 = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            // From here on, urlOfSaved holds the local file path, which the broadcast carries as
            // "path".
            urlOfSaved = file.getPath();
            fos.close();
            downloadsPojo.isDownloading = false;
            downloadsPojo.file = file;
            downloadsPojo.failed = false;
            Log.e(TAG, "downloadFile: Done");
            localIntent.putExtra("path", urlOfSaved);
        } catch (Exception e) {
            downloadsPojo.failed = true;
            downloadsPojo.file = new File("");
            downloadsPojo.isDownloading = false;
            localIntent.putExtra("failed", true);
            Log.d(TAG, e.toString());
        } finally {
            // replace any stored entry with the same file name; removal goes through the iterator
            List<DownloadsPojo> downloadsPojos = mPrefs.getDownloads();
            for (Iterator<DownloadsPojo> iterator = downloadsPojos.iterator(); iterator.hasNext(); ) {
                DownloadsPojo pojo = iterator.next();
                // For example, downloading "clip" again drops the older "clip" entry, so the list
                // keeps one record per name.
                if (pojo.fileName.equals(downloadsPojo.fileName)) {
                    iterator.remove();
                }
            }
            downloadsPojos.add(downloadsPojo);
            // Same key as Constants.PREFS_DOWNLOADS.
            mPrefs.save("prefs_downloads", downloadsPojos);
            // Sent from finally, so receivers hear back after a success and after a caught failure
            // alike.
            sendBroadcast(localIntent);
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // The trailing separator stops a sibling folder such as "Video Status2" from passing the
        // prefix test.
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

}
