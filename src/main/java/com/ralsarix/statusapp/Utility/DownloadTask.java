package com.ralsarix.statusapp.Utility;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shared instance that downloads into "Status Apps". An AsyncTask runs only once, so a new one is
 * handed out once the last has finished. The listener field has the nested two-argument
 * DownloadListener type, not the package-level one.
 */
public class DownloadTask extends AsyncTask<Object, Integer, Void> {
    private static final String TAG = "DownloadTask";
    private static DownloadTask singleton;
    private String urlOfSaved;
    private DownloadListener downloadListener;
    private int viewId;
    private String fileName;

    private DownloadTask() {
    }

    public static DownloadTask getInstance() {
        if (singleton == null || singleton.getStatus() == Status.FINISHED) {
            singleton = new DownloadTask();
        }
        return singleton;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected Void doInBackground(Object... par) {
        // Parameters are URL, name, and an Integer view id. Any other type at index 2 throws
        // ClassCastException.
        viewId = (Integer) par[2];
        Log.e(TAG, "doInBackground: 1");
        downloadFile(par[0].toString(), par[1] + ".mp4");
        // fileName is set only after downloadFile returns, so getFileName gives the old value
        // while a download is running.
        fileName = par[1].toString();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // onPostExecute runs on the UI thread. Exceptions from the listener are caught and logged
        // here.
        super.onPostExecute(aVoid);
        Log.e(TAG, "onPostExecute: ");
        try {
            if (downloadListener != null) {
                downloadListener.onDownloadDone(urlOfSaved, viewId);
            }
        } catch (Exception e) {
            Log.e(TAG, " Exception : " + e.toString());
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Log.e(TAG, "onProgressUpdate: ");
    }

    @Override
    protected void onPreExecute() {
        Log.e(TAG, "onPreExecute: ");
    }

    private void downloadFile(String fileLink, String fileName) {
        URL url;
        HttpURLConnection c;
        try {
            File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Status Apps");
            // have the object build the directory structure, if needed.
            path.mkdir();
            url = new URL(fileLink);
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            File file = new File(path, fileName);
            // This rejects names that resolve outside "Status Apps", using the same
            // canonical-prefix rule as DownloadService.
            if (!isInsideFolder(path, file)) {
                throw new IOException("File name resolves outside the download folder");
            }
            FileOutputStream fos = new FileOutputStream(file);

            c.getResponseCode();
            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1;
            while ((len1 = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            urlOfSaved = file.getPath(); // this is important for accessing saved files(getting from external drive directory)
            fos.close();
            Log.e(TAG, "downloadFile: Done");
        } catch (IOException e) {
            // No path reaches the listener, so the failure isn't handed on as a saved file.
            urlOfSaved = null;
            Log.d("Error....", e.toString());
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Nested here, this interface shadows com.ralsarix.statusapp.Utility.DownloadListener inside this
     * class. The path is null when the download failed.
     */
    public interface DownloadListener {
        void onDownloadDone(String path, int id);
    }

}
