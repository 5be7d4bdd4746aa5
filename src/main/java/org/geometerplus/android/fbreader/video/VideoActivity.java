/*
 * Full-screen player that loads the URI passed under URL_KEY into a VideoView with standard media
 * controls and starts playback as soon as the activity is created. The on-screen back button and
 * the system back key both just finish the activity. Playback is paused whenever the activity
 * leaves the foreground.
 */
package org.geometerplus.android.fbreader.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import org.geometerplus.zlibrary.ui.android.R;

public class VideoActivity extends Activity {
    public static String path = "/storage/emulated/0/demo9/aaa.mp4";
    public static final String URL_KEY = "fbreader.videoview.url";
    public static final String SCHEME = "imagefile";
    private ImageView backBtn;
    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; once content is added it throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.videoplayer);
        // The launching intent must carry URL_KEY, since Uri.parse throws NullPointerException on
        // a null string.
        String url = getIntent().getStringExtra(URL_KEY);
        backBtn = findViewById(R.id.backbtn);
        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        videoView.start();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onBackPressed() {
        back();
    }

    public void back() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is not restarted on return, because no onResume is overridden; the user resumes
        // through the MediaController.
        videoView.pause();
    }
}
