/*
 * Checks highlights and notes against the BooksDatabase. Each test opens a three-paragraph book
 * with an id made distinct by System.nanoTime. It registers itself as ReaderListener to record
 * updateNote and deleteNote, selects text through FBView.select and runs an FBReader action.
 * stored finds a selection by book, paragraph and range and demands exactly one match. saveNote
 * makes a new selection, runs SAVE_NOTE and returns the bookmark stored under that selection's id.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.flutter_epub.Host;
import com.links.LinksRerader;
import com.links.Note;
import com.links.ReaderListener;
import com.links.activity.LInksNoteEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.ui.android.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest implements ReaderListener {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Every Note handed to updateNote, in call order, so tests can check both the count and the
	 * content.
	 */
	private final List<Note> updated = new ArrayList<>();
	private final List<String> deleted = new ArrayList<>();
	private FBReader reader;
	private FBReaderApp app;
	private BooksDatabase db;

	@Override public void updateNote(Note note) { updated.add(note); }

	@Override public void deleteNote(String uid) { deleted.add(uid); }

	@Before
	public void open() throws Exception {
		String path = Host.epub(tmp.getRoot(), "Alpha beta gamma", "Delta epsilon", "Zeta eta theta");
		reader = new Host().open(path, "Greek", "0123456789abcdef" + System.nanoTime());
		app = (FBReaderApp) FBReaderApp.Instance();
		app.setReaderListener(this);
		db = BooksDatabase.Instance();
	}

	/**
	 * start and end are element indices within one paragraph, with the end exclusive. storedId -1
	 * stands for a fresh selection; any other value stands for a tap on the stored highlight with
	 * that id.
	 */
	private void select(int paragraph, int start, int end, long storedId) {
		app.getTextView().select(new ZLTextPosition(paragraph, start, 0), new ZLTextPosition(paragraph, end, 0), storedId);
	}

	private BookSelection stored(int paragraph, int start, int end) {
		List<BookSelection> list = db.getBookSelection(LinksRerader.bookID, paragraph, start, end);
		// Requiring exactly one row means a repeated save of the same range fails here instead of
		// being picked arbitrarily.
		assertEquals(1, list.size());
		return list.get(0);
	}

	private Bookmark saveNote(int paragraph, int start, int end, String text) {
		select(paragraph, start, end, -1);
		app.runAction(FBReader.SAVE_NOTE, text);
		// The note's bookmark is looked up by its selection's id, so the two must share that id.
		return db.getBookmarkById(stored(paragraph, start, end).getMyId());
	}

	@Test
	public void highlightsStoreTheSelectionInTheirColour() {
		// The four actions give colours 1 to 4 in order. Each pass selects paragraph 0 from
		// element i to 5, so every range differs and the stored text is a tail of Alpha; for
		// example, i = 2 gives pha.
		String[] actions = { FBReader.SELECTION_YELLOW, FBReader.SELECTION_GREEN, FBReader.SELECTION_BLUE, FBReader.SELECTION_PURPLE };
		for (int i = 0; i < actions.length; i++) {
			select(0, i, 5, -1);
			app.runAction(actions[i]);
			BookSelection selection = stored(0, i, 5);
			assertEquals(String.valueOf(i + 1), selection.Color);
			assertEquals("Alpha".substring(i), selection.Text);
			assertNull(app.getTextView().getSelectionStartPosition());
		}
	}

	@Test
	public void colourHighlightSavesANewSelectionOrUpdatesTheStoredOne() {
		// The panel is shown first so that SELECTION_COLOR can be seen hiding it.
		reader.findViewById(R.id.selection_panel).setVisibility(View.VISIBLE);
		select(1, 0, 5, -1);
		app.runAction(FBReader.SELECTION_COLOR, "2");
		long id = stored(1, 0, 5).getMyId();
		assertEquals(View.GONE, reader.findViewById(R.id.selection_panel).getVisibility());
		// Passing the stored id turns this second SELECTION_COLOR into an update: the colour
		// changes and still only one row with that id exists.
		select(1, 0, 5, id);
		app.runAction(FBReader.SELECTION_COLOR, "3");
		assertEquals("3", db.getBookSelectionById(id).Color);
		assertEquals(id, stored(1, 0, 5).getMyId());
	}

	@Test
	public void saveNoteWithTextStoresAPurpleSelectionAndItsNote() {
		Bookmark note = saveNote(2, 5, 8, "my note");
		assertEquals("my note", note.getText());
		// Paragraph 2 is "Zeta eta theta", and elements 5 to 8 are eta. A note's selection takes
		// colour 4, like SELECTION_PURPLE, and saving with plain text tells no listener.
		assertEquals("eta", note.getOriginalText());
		assertEquals("4", db.getBookSelectionById(note.getMyId()).Color);
		assertTrue(updated.isEmpty());
	}

	@Test
	public void saveNoteWithABookmarkMovesItToTheSelection() {
		Bookmark note = saveNote(0, 0, 5, "moved");
		// Elements 6 to 10 of "Alpha beta gamma" are beta. Selecting them with the note's id and
		// passing the Bookmark itself moves the existing note instead of making a new one.
		select(0, 6, 10, note.getMyId());
		app.runAction(FBReader.SAVE_NOTE, note);
		BookSelection selection = db.getBookSelectionById(note.getMyId());
		// The selection's index and end index are both expected to be 10. The bookmark keeps the
		// start, 6, which the listener receives as the string "6".
		assertEquals(10, selection.getMyIndex());
		assertEquals(10, selection.getMyEndElementIndex());
		assertEquals(6, db.getBookmarkById(note.getMyId()).ElementIndex);
		assertEquals("6", updated.get(0).getElementIndex());
		assertEquals("moved", updated.get(0).getWriteString());
	}

	@Test
	public void updateNoteSavesAndTellsTheListenerWhenThereIsOne() {
		Bookmark note = saveNote(1, 0, 5, "old");
		note.setText("new");
		// UPDATE_NOTE always writes the new text but tells the listener only while one is set.
		// After setReaderListener(null), the list therefore stays at one entry.
		app.runAction(FBReader.UPDATE_NOTE, note);
		assertEquals("new", db.getBookmarkById(note.getMyId()).getText());
		assertEquals(note.Uid, updated.get(0).getUid());
		app.setReaderListener(null);
		note.setText("newer");
		app.runAction(FBReader.UPDATE_NOTE, note);
		assertEquals("newer", db.getBookmarkById(note.getMyId()).getText());
		assertEquals(1, updated.size());
	}

	@Test
	public void deleteRemovesTheMatchingSelectionsAndTheirNotes() {
		Bookmark note = saveNote(1, 6, 13, "gone");
		// The first delete runs without reselecting "epsilon" (elements 6 to 13 of paragraph 1)
		// and must leave the row. Only after the range is selected again may delete remove the
		// selection and its bookmark, and report the bookmark's Uid.
		app.runAction(FBReader.SELECTION_DELETE);
		assertEquals(1, db.getBookSelection(LinksRerader.bookID, 1, 6, 13).size());
		select(1, 6, 13, -1);
		app.runAction(FBReader.SELECTION_DELETE);
		assertTrue(db.getBookSelection(LinksRerader.bookID, 1, 6, 13).isEmpty());
		assertNull(db.getBookmarkById(note.getMyId()));
		assertEquals(List.of(note.Uid), deleted);
	}

	@Test
	public void noteListShowsTheColoursNotesAndOpensTheEditor() {
		saveNote(0, 0, 5, "first");
		Bookmark green = saveNote(1, 0, 5, "green");
		select(1, 0, 5, green.getMyId());
		app.runAction(FBReader.SELECTION_COLOR, "2");
		// Of the two notes, only first, which kept the colour 4 that SAVE_NOTE gives, is expected
		// as a row; green was recoloured to 2.
		app.runAction(FBReader.SHOW_NOTE_LIST, 10, 100, 4);
		View window = reader.findViewById(R.id.NoteList);
		assertEquals(View.VISIBLE, window.getVisibility());
		ListView list = (ListView) reader.findViewById(R.id.note_list_view);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("first", ((TextView) row.findViewById(R.id.notetext)).getText().toString());
		assertEquals("Alpha", ((TextView) row.findViewById(R.id.orgtext)).getText().toString());
		row.performClick();
		Intent editor = shadowOf(reader).getNextStartedActivity();
		assertEquals(LInksNoteEditActivity.class.getName(), editor.getComponent().getClassName());
		app.runAction(FBReader.HIDE_NOTE_LIST);
		assertEquals(View.GONE, window.getVisibility());
	}

	@Test
	public void noteEditorSavesTheEditedText() {
		Bookmark note = saveNote(2, 0, 4, "draft");
		// Robolectric does not run started activities by itself, so the editor is built from the
		// intent that start issued.
		LInksNoteEditActivity.start(reader, note, 0);
		LInksNoteEditActivity editor = Robolectric.buildActivity(LInksNoteEditActivity.class,
			shadowOf(reader).getNextStartedActivity()).setup().get();
		TextView text = (TextView) editor.findViewById(R.id.note_text);
		assertEquals("draft", text.getText().toString());
		text.setText("final");
		editor.findViewById(R.id.note_save).performClick();
		assertEquals("final", db.getBookmarkById(note.getMyId()).getText());
		assertEquals("final", updated.get(0).getWriteString());
		assertTrue(editor.isFinishing());
	}
}
