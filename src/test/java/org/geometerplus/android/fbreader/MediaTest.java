/*
 * Opens a twelve-paragraph book in which paragraphs 1 and 11 end in moon, then checks two reader
 * actions. OPEN_AUDIO must start AudioService on the mp3 source's URL, and STOP_AUDIO must stop
 * it. SELECTION_SEARCH must open TextSearchActivity for the selected word and turn the reader to
 * the chosen hit.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvovex.flutter_epub.Host;
import com.links.TextSearchActivity;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fbreader.httpd.DataUtil;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextVideoElement;
import org.geometerplus.zlibrary.text.view.ZLTextVideoRegionSoul;
import org.geometerplus.zlibrary.ui.android.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private FBReader reader;
	private FBReaderApp app;

	@Before
	public void open() throws Exception {
		// i % 10 == 1 holds for i = 1 and i = 11, so moon appears on page 1 (paragraphs 0 to 4)
		// and on page 3 (paragraphs 10 and 11).
		String[] paragraphs = new String[12];
		for (int i = 0; i < paragraphs.length; i++) {
			paragraphs[i] = "Paragraph " + i + (i % 10 == 1 ? " moon" : "");
		}
		reader = new Host().open(Host.epub(tmp.getRoot(), paragraphs), "Moons", "0123456789abcdef");
		app = (FBReaderApp) FBReaderApp.Instance();
	}

	@Test
	public void openAudioPlaysTheMp3SourceUntilStopAudio() {
		app.runAction(FBReader.OPEN_AUDIO, "not a soul");
		assertNull(shadowOf(reader).getNextStartedService());
		Map<String, String> sources = new HashMap<>();
		sources.put("video/mp4", "clip");
		sources.put("audio/mp3", "track");
		// The element offers both an mp4 and an mp3 source, and only audio/mp3 may reach the
		// started service.
		app.runAction(FBReader.OPEN_AUDIO, new ZLTextVideoRegionSoul(new ZLTextVideoElement(sources)));
		Intent started = shadowOf(reader).getNextStartedService();
		String url = started.getStringExtra("url");
		// buildUrl puts the source id track and its mime type into the local server's URL, tying
		// the started service to that source.
		assertEquals(DataUtil.buildUrl(reader.DataConnection, "audio/mp3", "track"), url);
		assertNull(shadowOf(reader).getNextStartedService());

		// ShadowMediaPlayer must know a data source before it can play it: here a 1000 ms duration
		// and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, started).create().startCommand(0, 1);
		// Idling the main looper runs what the service and the shadow player queued there, so
		// isPlaying sees the started playback.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.get().myPlayer.isPlaying());
		app.runAction(FBReader.STOP_AUDIO);
		assertEquals(AudioService.class.getName(), shadowOf(reader).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().myPlayer).getState());
	}

	@Test
	public void searchListsTheParagraphsHoldingTheSelectionAndTurnsToAHit() {
		// Offsets 12 to 16 of paragraph 1, end exclusive, cover moon in "Paragraph 1 moon". The -1
		// marks a new selection, not a stored highlight.
		app.getTextView().select(new ZLTextPosition(1, 12, 0), new ZLTextPosition(1, 16, 0), -1);
		app.runAction(FBReader.SELECTION_SEARCH);
		Intent intent = shadowOf(reader.getApplication()).getNextStartedActivity();
		assertEquals("moon", intent.getStringExtra("text"));
		TextSearchActivity search = Robolectric.buildActivity(TextSearchActivity.class, intent).setup().get();
		assertEquals(2, search.getListView().getCount());
		// Row 1 is the hit in paragraph 11, which lies on page 11 / 5 + 1 = 3. That page holds
		// only paragraphs 10 and 11.
		shadowOf(search.getListView()).performItemClick(1);
		assertEquals("Paragraph 10\n\nParagraph 11 moon", ((TextView) reader.findViewById(R.id.main_view)).getText().toString());
		assertTrue(search.isFinishing());
	}
}
