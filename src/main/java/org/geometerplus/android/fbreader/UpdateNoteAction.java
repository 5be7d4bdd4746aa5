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
		final Object ss = params[0];
		// Anything other than a Bookmark is ignored.
		if (ss instanceof Bookmark) {
			final Bookmark bmk = (Bookmark) ss;
			// Saved locally first. The listener is told only when one is registered.
			BooksDatabase.Instance().saveBookmark((Bookmark) bmk);
			if (((FBReaderApp) FBReaderApp.Instance()).getReaderListener() != null) {
				Note note = new Note();
				note.setUid(bmk.Uid);
				// All indexes are sent as strings. The start comes from the bookmark fields and
				// the end from getEnd().
				note.setParagraphIndex(String.valueOf(bmk.ParagraphIndex));
				note.setElementIndex(String.valueOf(bmk.ElementIndex));
				note.setCharIndex(String.valueOf(bmk.CharIndex));
				note.setEndParagraphIndex(String.valueOf(bmk.getEnd().getParagraphIndex()));
				note.setEndElementIndex(String.valueOf(bmk.getEnd().getElementIndex()));
				note.setEndIndex(String.valueOf(bmk.getEnd().getCharIndex()));
				note.setType("andriod");
				note.setNoteString(bmk.getOriginalText());
				note.setWriteString(bmk.getText());
				// CreationTimestamp is taken as epoch milliseconds and formatted in the default
				// time zone.
				note.setCreateTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(bmk.CreationTimestamp)));
				((FBReaderApp) FBReaderApp.Instance()).getReaderListener()
						.updateNote(note);
			}
		}
	}
}
