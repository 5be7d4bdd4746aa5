/*
 * Persists an edited Bookmark and, when a reader listener is registered, mirrors it to that
 * listener as a Note. Arguments that are not Bookmarks are ignored. Every Note field is a string,
 * so the start and end paragraph, element and character indices go through String.valueOf, and the
 * creation time is formatted as text.
 */
package org.geometerplus.android.fbreader;

import com.links.Note;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * 更新批注批注
 */
public class UpdateNoteAction extends FBAndroidAction {

	UpdateNoteAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}
	@Override
	protected void run(Object... params) {
		final Object param = params[0];
		if (param instanceof Bookmark) {
			final Bookmark bookmark = (Bookmark) param;
			// Saving comes before the listener check, so the database is updated even when no
			// listener is set.
			BooksDatabase.Instance().saveBookmark(bookmark);
			if (((FBReaderApp) FBReaderApp.Instance()).getReaderListener() != null) {
				Note note = new Note();
				note.setUid(bookmark.Uid);
				note.setParagraphIndex(String.valueOf(bookmark.ParagraphIndex));
				note.setElementIndex(String.valueOf(bookmark.ElementIndex));
				note.setCharIndex(String.valueOf(bookmark.CharIndex));
				note.setEndParagraphIndex(String.valueOf(bookmark.getEnd().getParagraphIndex()));
				note.setEndElementIndex(String.valueOf(bookmark.getEnd().getElementIndex()));
				note.setEndIndex(String.valueOf(bookmark.getEnd().getCharIndex()));
				note.setType("andriod");
				note.setNoteString(bookmark.getOriginalText());
				note.setWriteString(bookmark.getText());
				// The millisecond timestamp is rendered as year-month-day then 24-hour
				// hour:minute:second, using the device's default locale and time zone.
				note.setCreateTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(bookmark.CreationTimestamp)));
				((FBReaderApp) FBReaderApp.Instance()).getReaderListener()
						.updateNote(note);
			}
		}
	}
}
