/*
 * Opens a note editor for the note written on one selection, looked up by that selection's id, and
 * saves the edited text through the reader's UPDATE_NOTE action. The caller gets RESULT_OK through
 * its request code only after a save.
 */
package com.links.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * Edits a note's text and saves it through the reader's update note action.
 */
public class LInksNoteEditActivity extends Activity {
	private static final String SELECTION_ID_KEY = "selectionId";

	public static void start(Activity activity, Bookmark bookmark, int requestCode) {
		final Intent intent = new Intent(activity, LInksNoteEditActivity.class);
		// The selection id is passed rather than the note's uid, because the editor looks notes up
		// by selection id.
		intent.putExtra(SELECTION_ID_KEY, bookmark.getMyId());
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_edit);
		// getBookmarkById returns the first note whose selection_id matches, or null when none
		// does. The default of -1 applies only when the extra is missing.
		final Bookmark bookmark = BooksDatabase.Instance().getBookmarkById(getIntent().getLongExtra(SELECTION_ID_KEY, -1));
		final EditText noteText = findViewById(R.id.note_text);
		noteText.setText(bookmark.getText());
		findViewById(R.id.note_save).setOnClickListener(v -> {
			// The text is changed on the in-memory note before the action runs, so the action
			// receives the edited text.
			bookmark.setText(noteText.getText().toString());
			FBReaderApp.Instance().runAction(FBReader.UPDATE_NOTE, bookmark);
			setResult(RESULT_OK);
			finish();
		});
	}
}
