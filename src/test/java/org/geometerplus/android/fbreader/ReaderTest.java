/*
 * Opens a twelve-paragraph book, which the text view splits into three pages of up to five
 * paragraphs. It checks the view actions: font size steps and limits, line spacing, the menu
 * toggle, page and paragraph jumps, and the plus menu's screen snapshot.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvovex.flutter_epub.Host;
import com.links.CropImageView;

import java.time.Duration;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.ui.android.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private FBReader reader;
	private FBReaderApp app;
	private TextView page;

	@Before
	public void open() throws Exception {
		String[] paragraphs = new String[12];
		for (int i = 0; i < paragraphs.length; i++) {
			paragraphs[i] = "Paragraph " + i;
		}
		reader = new Host().open(Host.epub(tmp.getRoot(), paragraphs), "Twelve", "0123456789abcdef");
		app = (FBReaderApp) FBReaderApp.Instance();
		page = (TextView) reader.findViewById(R.id.main_view);
		// Resetting first makes the font tests start from 60, the size that RESET_FONT gives.
		app.runAction(FBReader.RESET_FONT);
	}

	@Test
	public void opensTheBookAtItsFirstPage() {
		assertEquals("Twelve", reader.getTitle());
		assertTrue(page.getText().toString().startsWith("Paragraph 0\n\nParagraph 1"));
		// 12 paragraphs at five per page give (12 + 4) / 5 = 3 pages, which is the progress bar's
		// maximum.
		assertEquals(3, ((SeekBar) reader.findViewById(R.id.menu_progress)).getMax());
	}

	@Test
	public void fontSizeStepsAndResets() {
		app.runAction(FBReader.INCREASE_FONT);
		// Each step changes the size by 2: 60 goes up to 62, then two steps down reach 58.
		assertEquals(62f, page.getTextSize(), 0);
		app.runAction(FBReader.DECREASE_FONT);
		app.runAction(FBReader.DECREASE_FONT);
		assertEquals(58f, page.getTextSize(), 0);
		app.runAction(FBReader.RESET_FONT);
		assertEquals(60f, page.getTextSize(), 0);
	}

	@Test
	public void fontSizeStaysWithinItsBounds() {
		// Eleven increases from 60 would reach 82, but the size stops at 80 and a toast reports
		// the limit. Six decreases would reach 48 and stop at 50.
		for (int i = 0; i < 11; i++) {
			app.runAction(FBReader.INCREASE_FONT);
		}
		assertEquals(80f, page.getTextSize(), 0);
		assertEquals("字体已经最大", ShadowToast.getTextOfLatestToast());
		app.runAction(FBReader.RESET_FONT);
		for (int i = 0; i < 6; i++) {
			app.runAction(FBReader.DECREASE_FONT);
		}
		assertEquals(50f, page.getTextSize(), 0);
		assertEquals("字体已经最小", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lineSpaceIsSetToTheActionsValue() {
		app.runAction(FBReader.LINE_SPACE_LARGE);
		assertEquals(2f, page.getLineSpacingMultiplier(), 0);
		app.runAction(FBReader.LINE_SPACE_SMALL);
		assertEquals(1f, page.getLineSpacingMultiplier(), 0);
	}

	@Test
	public void toggleMenuShowsTheBarClosesThePopupAndDropsTheSelection() {
		// The selection is made first so the toggle can be seen clearing it.
		app.getTextView().select(new ZLTextPosition(0, 0, 0), new ZLTextPosition(0, 4, 0), -1);
		app.runAction(FBReader.TOGGLE_MENU);
		assertTrue(reader.isMenuShow());
		assertNull(app.getTextView().getSelectionStartPosition());
		app.runAction(FBReader.TOGGLE_MENU);
		assertFalse(reader.isMenuShow());
	}

	@Test
	public void turnPageMovesThereUnlessTheMenuIsShown() {
		// The argument is a 1-based page number: page 2 starts at paragraph 5, and the progress
		// bar shows 2.
		app.runAction(FBReader.TURN_PAGE, 2);
		assertTrue(page.getText().toString().startsWith("Paragraph 5"));
		assertEquals(2, ((SeekBar) reader.findViewById(R.id.menu_progress)).getProgress());
		app.runAction(FBReader.TOGGLE_MENU);
		// While the menu is shown, the turn to page 3 is ignored and page 2 stays.
		app.runAction(FBReader.TURN_PAGE, 3);
		assertTrue(page.getText().toString().startsWith("Paragraph 5"));
	}

	@Test
	public void turnPositionShowsTheParagraphsPage() {
		// Paragraph 11 is on page 11 / 5 + 1 = 3, which starts at paragraph 10 and holds only
		// paragraphs 10 and 11.
		app.runAction(FBReader.TURN_POSITION, 11);
		assertEquals("Paragraph 10\n\nParagraph 11", page.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void plusMenuShowsAndSnapShowsTheScreenInTheCropView() {
		app.runAction(FBReader.PLUS_LEISE);
		assertEquals(View.VISIBLE, reader.links_menu_plus.getVisibility());
		app.runAction(FBReader.PLUS_SET);
		assertEquals(View.VISIBLE, reader.links_menu_plus.getVisibility());
		app.runAction(FBReader.PLUS_SNAP);
		assertEquals(View.GONE, reader.links_menu_plus.getVisibility());
		// Advancing the main looper by 200 ms runs tasks posted with delays up to that long before
		// the crop view is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		CropImageView crop = (CropImageView) reader.findViewById(R.id.cropImageView);
		assertEquals(View.VISIBLE, crop.getVisibility());
		assertTrue(crop.getDrawable() instanceof BitmapDrawable);
	}
}
