/*
 * Turns the current text selection into a saved BookSelection record tagged "1", passing
 * LinksRerader.bookID for both id arguments, then removes the selection from the view.
 */
package org.geometerplus.android.fbreader;

import com.links.LinksRerader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * 选中文本绘制黄色线条点击事件
 */
public class SelectionDrawYellowLineAction extends FBAndroidAction {

	SelectionDrawYellowLineAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}
	@Override
	protected void run(Object... params) {
		final FBView textView = Reader.getTextView();
		String originalText = textView.getSelectedText();// 原文
		
		// Only the end's paragraph and element indices are passed, while the start goes as a whole
		// position object, so the end's character index is not handed to BookSelection.
		final ZLTextPosition end = textView.getSelectionEndPosition();
		int endParagraphIndex = end.getParagraphIndex();
		int endElementIndex = end.getElementIndex();	
		final BookSelection selection = new BookSelection(LinksRerader.bookID, LinksRerader.bookID, textView.getSelectionStartPosition(), endParagraphIndex, endElementIndex, originalText, "1");
		selection.save();
		// The selection is cleared only after save, because the text and positions above must be
		// read first.
		textView.clearSelection();
	}
}
