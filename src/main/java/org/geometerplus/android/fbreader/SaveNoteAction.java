/*
 * Saves a note for the current text selection. Given a Bookmark, it updates the linked
 * BookSelection's range and moves the bookmark's start to the selection start. It then saves the
 * bookmark and sends a Note to the reader listener when one exists. Otherwise params[0] is the
 * note text: a new type "4" BookSelection is saved and an invisible bookmark carrying that
 * selection's id is added. The selection is cleared at the end of both paths.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;
import com.links.Note;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.geometerplus.android.fbreader.libraryService.SQLiteBooksDatabase;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class SaveNoteAction extends FBAndroidAction {
	SaveNoteAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}

	@Override
	protected void run(Object... params) {
		Object param = params[0];
		FBView v = Reader.getTextView();
		
		String selectedText = v.getSelectedText();
		// A selection must be active, because the end position is dereferenced immediately.
		ZLTextPosition endPosition = v.getSelectionEndPosition();
		int endParagraphIndex = endPosition.getParagraphIndex();
		int endElementIndex = endPosition.getElementIndex();
		
		ZLTextPosition startPosition = v.getSelectionStartPosition();
		
		if (param instanceof Bookmark) {
			Bookmark bookmark = (Bookmark) param;
			// The bookmark and its selection record share one id; the else branch below creates
			// that link by passing selection.getMyId() to the bookmark.
			BookSelection selection = SQLiteBooksDatabase.Instance().getBookSelectionById(bookmark.getMyId());
			
			// Keeps only ASCII letters, digits and CJK characters in U+4E00–U+9FA5. For example,
			// "Hi, 世界!" becomes "Hi世界" (length 4), so a start element index of 10 stores 14.
			String lettersAndDigits = selectedText.replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]", "");
			
			selection.setMyIndex((startPosition.getElementIndex()+lettersAndDigits.length()));
			selection.setMyEndParagraphIndex(endParagraphIndex);
			selection.setMyEndElementIndex(endElementIndex);
			
			selection.update();
			
			// The bookmark's start now follows the selection start. Its end values, read below
			// from getEnd(), are not changed here.
			bookmark.ParagraphIndex = startPosition.getParagraphIndex();
			bookmark.ElementIndex = startPosition.getElementIndex();
			bookmark.CharIndex = startPosition.getCharIndex();
			
			// Both branches send an identical Note, so the listener is updated whether or not
			// saveBookmark2 reports success. Indices are sent as strings and the timestamp as
			// yyyy-MM-dd HH:mm:ss.
			if (BooksDatabase.Instance().saveBookmark2(bookmark)) {
				if (((FBReaderApp)FBReaderApp.Instance()).getReaderListener() != null) {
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
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					note.setCreateTimestamp(format.format(new Date(bookmark.CreationTimestamp)));
					((FBReaderApp)FBReaderApp.Instance()).getReaderListener().updateNote(note);
				}
			} else {
				if (((FBReaderApp)FBReaderApp.Instance()).getReaderListener() != null) {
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
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					note.setCreateTimestamp(format.format(new Date(bookmark.CreationTimestamp)));
					((FBReaderApp)FBReaderApp.Instance()).getReaderListener().updateNote(note);
				}
			}
			
		} else {
			// The book id fills both of the first two constructor arguments. Type "4" is the same
			// value the purple-line action stores.
			BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID, v.getSelectionStartPosition(), endParagraphIndex, endElementIndex, selectedText, "4");
			selection.save();
			
			// The invisible bookmark is added only when a start position exists. params[0] is cast
			// to String as the note text, so a non-Bookmark argument must be a String.
			if(v.getSelectionStartPosition()!=null){
				Reader.addInvisibleBookmark2(
					v.getSelectedSnippet(),(String)params[0],selection.getMyId());
			}
		}
		
		// The selection is cleared last because every branch reads its positions and text first.
		v.clearSelection();
	}
}
