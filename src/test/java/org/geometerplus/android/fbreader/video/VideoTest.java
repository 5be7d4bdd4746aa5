/*
 * Checks two things. VideoActivity must play the URI from its intent, pause with the activity and
 * finish from its back button. DownAsyncTask must download from a local HTTP server and pass the
 * saved path, or null on failure, to its callback.
 */
package org.geometerplus.android.fbreader.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.geometerplus.zlibrary.ui.android.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void videoScreenPlaysTheUriPausesWhenLeftAndFinishesOnBack() {
		Intent intent = new Intent().putExtra(VideoActivity.URL_KEY, "file:///sdcard/clip.mp4");
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		ShadowVideoView video = shadowOf(controller.get().videoView);
		assertEquals("file:///sdcard/clip.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		controller.pause();
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
		controller.get().findViewById(R.id.backbtn).performClick();
		assertTrue(controller.get().isFinishing());
	}

	private static String download(String url, String path) throws Exception {
		// The one-element array lets the lambda store its argument, and the starting text shows
		// whether the callback ran at all.
		String[] result = { "not called" };
		DownAsyncTask task = new DownAsyncTask(url, path, r -> result[0] = r);
		task.execute();
		// get blocks until the background work ends. Idling the main looper then runs
		// onPostExecute, which AsyncTask posts to the main thread, before result is read.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void downloadHandsTheLocalPathOrNullToTheCallback() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/clip.mp4", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("clip".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			File file = new File(tmp.getRoot(), "clip.mp4");
			assertEquals(file.getPath(), download(base + "/clip.mp4", file.getPath()));
			assertEquals("clip", new String(Files.readAllBytes(file.toPath())));
			// HttpServer answers 404 for a path with no context, and the callback must then
			// receive null.
			assertNull(download(base + "/missing.mp4", new File(tmp.getRoot(), "missing.mp4").getPath()));
		} finally {
			server.stop(0);
		}
	}
}
