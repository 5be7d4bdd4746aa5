/*
 * Stores the current selection as a type "4" BookSelection under LinksRerader.bookID, then clears
 * the selection. An active selection is required, because the end position is dereferenced right
 * away.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class SelectionDrawPurpleLineAction extends FBAndroidAction {
	SelectionDrawPurpleLineAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}

	@Override
	protected void run(Object ...params) {
		FBView v = Reader.getTextView();
		
		String selectedText = v.getSelectedText();
		ZLTextPosition position = v.getSelectionEndPosition();
		int endParagraphIndex = position.getParagraphIndex();
		int endElementIndex = position.getElementIndex();
		
		// Type "4" matches what SaveNoteAction stores for new notes, so both actions produce
		// records with the same type value.
		BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID, v.getSelectionStartPosition(), endParagraphIndex, endElementIndex, selectedText, "4");
		selection.save();
		v.clearSelection();
	}
}
