/*
 * Stores the current selection as a type "2" BookSelection under LinksRerader.bookID, then clears
 * the selection. An active selection is required, because the end position is dereferenced
 * straight away.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class SelectionDrawGreenLineAction extends FBAndroidAction {
	SelectionDrawGreenLineAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}

	@Override
	protected void run(Object ...params) {
		FBView v = Reader.getTextView();
		
		String selectedText = v.getSelectedText();
		ZLTextPosition position = v.getSelectionEndPosition();
		int endParagraphIndex = position.getParagraphIndex();
		int endElementIndex = position.getElementIndex();
		
		// The stored range runs from the selection start to the end paragraph and element taken
		// above.
		BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID, v.getSelectionStartPosition(), endParagraphIndex, endElementIndex, selectedText, "2");
		selection.save();
		
		v.clearSelection();
	}
}
