/*
 * An activity that plays one video URL, passed through newIntent, in a VideoView that fills a
 * FrameLayout, with a MediaController for playback controls.
 */
package com.lordatix.videoplayerkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 全屏播放一个视频（素材里的视频）
 */
public class VideoPlayFullActivity extends AppCompatActivity {

    /**
     * The key that newIntent writes and onCreate reads; both sides must use it.
     */
    private static final String EXTRA_URL = "video_url";

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, VideoPlayFullActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL the screen stays empty. Otherwise playback is requested right away, and
        // VideoView begins once the stream is prepared.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
