/*
 * Deletes the stored highlights that match the current selection. Records are looked up by book
 * id, start paragraph, and start and end element index. For each record, the bookmark with the
 * same id is deleted and the listener is told that bookmark's Uid; then the record itself is
 * deleted. Finally the selection is cleared.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class SelectionDeleteAction extends FBAndroidAction {
	SelectionDeleteAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}

	@Override
	protected void run(Object ...params) {
		FBView v = Reader.getTextView();
		
		v.getSelectedText();
		ZLTextPosition startPosition = v.getSelectionStartPosition();
		ZLTextPosition endPosition = v.getSelectionEndPosition();
		
		// With no selection start, nothing is queried or deleted and the selection is left as it
		// is.
		if(startPosition==null){
			return;
		}
		
		int startParagraphIndex = startPosition.getParagraphIndex();
		int startElementIndex = startPosition.getElementIndex();
		int endElementIndex = endPosition.getElementIndex();
		
		Reader.Model.Book.getId();
		
		// Only the start paragraph is part of the query; the end paragraph index is not passed.
		ArrayList<BookSelection> selectionList = BooksDatabase.Instance().getBookSelection(
				LinksRerader.bookID, startParagraphIndex, startElementIndex,
				endElementIndex);
		
		if (selectionList != null && selectionList.size() != 0) {
			for (int i = 0; i < selectionList.size(); i++) {
				BookSelection selection = selectionList.get(i);
				Bookmark bookmark = BooksDatabase.Instance().getBookmarkById(selection.getMyId());
				
				// A record without a bookmark, such as a plain coloured line, is still deleted
				// below. Only the bookmark removal and the listener call are skipped.
				if(bookmark!=null){
					BooksDatabase.Instance().deleteBookmark(bookmark);
					if (((FBReaderApp)FBReaderApp.Instance()).getReaderListener() != null) {
						
						((FBReaderApp)FBReaderApp.Instance()).getReaderListener().deleteNote(bookmark.Uid);
					}
				}
				
				selection.delete();
			}
		}
		
		v.clearSelection();
	}
}
