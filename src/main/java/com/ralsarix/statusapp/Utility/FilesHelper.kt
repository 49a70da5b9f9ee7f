/*
 * On the first call, lists the "Video Status" folder in external storage, appends each file of at
 * least 1 KB to the stored downloads list and deletes smaller ones; a saved flag stops later
 * rescans. checkFiles sets mPrefs, so it must run before checkDownloaded.
 */
package com.ralsarix.statusapp.Utility

import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo
import java.io.File

class FilesHelper(private val activity: AppCompatActivity) {
    private lateinit var mPrefs: Prefs

    // Scans the download folder only once, on the first run
    fun checkFiles() {
        mPrefs = Prefs.with(activity)
        if (!mPrefs.getBoolean("prefs_files_checked", false)) {
            checkDownloaded()
            mPrefs.save("prefs_files_checked", true)
        }
    }

    private fun checkDownloaded() {
        val videoPath = Environment.getExternalStorageDirectory().toString() + File.separator + "Video Status"
        Log.e("Splash", File(videoPath).exists().toString() + "")
        // Null when the folder is missing, so nothing is saved.
        val videoFiles = File(videoPath).listFiles()
        val downloads = mPrefs.getDownloads()
        if (videoFiles != null)
            if (videoFiles.isNotEmpty()) {
                for (file: File in videoFiles) {
                    val download = DownloadsPojo()
                    // Integer division: a 1023-byte file gives 0 and is deleted, a 2048-byte file
                    // gives 2 and is kept.
                    if (file.length() / 1024 != 0L) {
                        download.file = file
                        download.fileName = file.name.replace(".mp4", "")
                        downloads.add(download)
                    } else
                        file.delete()
                }
                mPrefs.save("prefs_downloads", downloads)
            }
    }
}
