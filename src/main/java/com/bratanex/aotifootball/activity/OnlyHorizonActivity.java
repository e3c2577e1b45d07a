/*
 * Builds a full-screen video player in code: a black FrameLayout holds a VideoView that fills it
 * and a white title pinned to the top. The title and the stream address both come from intent
 * extras, and playback starts at once with media controls.
 */
package com.bratanex.aotifootball.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bratanex.aotifootball.utils.AppConstants;

/**
 * Landscape-only player: shows video_title over the video and plays video_url with media controls.
 */
public class OnlyHorizonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		VideoView videoView = new VideoView(this);
		root.addView(videoView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		TextView title = new TextView(this);
		title.setTextColor(Color.WHITE);
		title.setText(getIntent().getStringExtra(AppConstants.VIDEO_TITLE));
		// The title is added after the VideoView, so it is drawn on top of it.
		root.addView(title, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		setContentView(root);

		// The MediaController attaches to this VideoView and gives play, pause and seek controls
		// over the video.
		videoView.setMediaController(new MediaController(this));
		// The VIDEO_URL extra is parsed as given, with no check for a missing value.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(
				AppConstants.VIDEO_URL)));
		videoView.start();
	}
}
