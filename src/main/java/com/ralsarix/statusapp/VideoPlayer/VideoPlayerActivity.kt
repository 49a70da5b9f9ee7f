/*
 * Shows one video full screen with autoplay, taking the File from the intent extra "file". Its
 * path is saved to the state bundle under TAG and read back into currentFile on restore. onCreate
 * always sets the player from the intent, so the restored path only replaces currentFile, after
 * the player source is set.
 */
package com.ralsarix.statusapp.VideoPlayer

import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ralsarix.statusapp.R
import java.io.File
import uk.co.jakelee.vidsta.VidstaPlayer

class VideoPlayerActivity : AppCompatActivity()
{
    override fun onSaveInstanceState(outState: Bundle?)
    {
        super.onSaveInstanceState(outState)
        if(currentFile.path!=null)
            outState!!.putString(TAG,currentFile.path)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?)
    {
        super.onRestoreInstanceState(savedInstanceState)

        currentFile= File(savedInstanceState!!.getString(TAG))
    }

    private lateinit var currentFile: File

    override fun onCreate(savedInstanceState:Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        // Throws if the extra is missing or is not a File.
        currentFile = intent.extras!!["file"]as File

        findViewById<VidstaPlayer>(R.id.player).setVideoSource(Uri.parse(currentFile.path))
        findViewById<VidstaPlayer>(R.id.player).setAutoPlay(true)
        findViewById<VidstaPlayer>(R.id.player).setFullScreenButtonVisible(false)
        findViewById<VidstaPlayer>(R.id.player).setFullScreen()
    }

    override fun onPause()
    {
        super.onPause()
    }

    override fun onResume()
    {
        super.onResume()

    }

    companion object
    {
        private const val TAG = "VideoPlayerActivity"
    }
}
