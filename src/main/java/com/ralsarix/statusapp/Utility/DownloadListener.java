/*
 * Callback given a path once a download is done.
 */
package com.ralsarix.statusapp.Utility;

public interface DownloadListener {
    void onDownloadDone(String path);
}
