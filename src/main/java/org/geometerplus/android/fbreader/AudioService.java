/*
 * Plays audio from the URL in the start intent's "url" extra. Each start releases any earlier
 * player and prepares a new one asynchronously, and the service is not restarted once it is
 * killed.
 */
package org.geometerplus.android.fbreader;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the URL of extra "url"; stopping the service stops playback.
 */
public class AudioService extends Service {
	MediaPlayer myPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Releasing the earlier player makes a new start replace the current playback instead of
		// overlapping it.
		if (myPlayer != null) {
			myPlayer.release();
		}
		myPlayer = new MediaPlayer();
		try {
			myPlayer.setDataSource(intent.getStringExtra("url"));
			// prepareAsync returns before the source is ready, so playback starts from the
			// prepared callback.
			myPlayer.setOnPreparedListener(MediaPlayer::start);
			myPlayer.prepareAsync();
		} catch (IOException e) {
			// On a bad data source the service stops itself rather than keep a player that cannot
			// play.
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (myPlayer != null) {
			myPlayer.release();
		}
	}
}
