package uk.co.jakelee.vidsta;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for the Vidsta video player, which no registry here serves: Android's VideoView,
 * centred in this view, with the members the app calls. It draws no controls of its own.
 */
public class VidstaPlayer extends FrameLayout {

    private final VideoView videoView;

    public VidstaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoSource(Uri uri) {
        videoView.setVideoURI(uri);
    }

    /** VideoView starts playing as soon as the source is ready. */
    public void setAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            videoView.start();
        }
    }

    public void setFullScreenButtonVisible(boolean visible) {
        // No full screen button is drawn by this stand-in.
    }

    public void setFullScreen() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
