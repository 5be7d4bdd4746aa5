/*
 * Stores the current selection as a coloured line whose type string is params[0], then clears the
 * selection and hides the selection panel. If the view reports a selection id other than -1, the
 * record with that id is overwritten; otherwise a new record is saved.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class SelectionDrawColorLineAction extends FBAndroidAction {
	FBReaderApp	app;
	SelectionDrawColorLineAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
		this.app = fbReader;
	}

	@Override
	protected void run(Object ...params) {
		FBView v = Reader.getTextView();
		String selectedText = v.getSelectedText();
		ZLTextPosition position = v.getSelectionEndPosition();
		int endParagraphIndex = position.getParagraphIndex();
		int endElementIndex = position.getElementIndex();
		
		long id = v.getMySelectionId();
		// -1 means no existing record. With id 7, the record with id 7 receives the new range,
		// text and colour instead of a second record being added.
		if(id!=-1){
			BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID,
					v.getSelectionStartPosition(), endParagraphIndex,
					endElementIndex, selectedText, (String) params[0]);
			
			selection.setMyId(id);
			
			selection.update();
			
		}else{
			BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID, v.getSelectionStartPosition(), endParagraphIndex, endElementIndex, selectedText, (String) params[0]);
			selection.save();
		}
		
		v.clearSelection();
		BaseActivity.hideSelectionPanel();
	}
}
