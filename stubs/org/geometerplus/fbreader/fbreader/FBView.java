// Stand-in for the reading engine's text view (not served by any registry): pages of a fixed number of
// paragraphs, and the selection that the reader's long press or tap on a highlight makes (see select).
package org.geometerplus.fbreader.fbreader;

import java.util.Collections;
import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public final class FBView {
	/**
	 * Pages hold a fixed five paragraphs here, whereas the FBReader text view lays pages out by
	 * measuring the text.
	 */
	public static final int PARAGRAPHS_PER_PAGE = 5;

	private final FBReaderApp myReader;
	private int myFirstParagraph;
	private ZLTextPosition mySelectionStart;
	private ZLTextPosition mySelectionEnd;
	private long mySelectionId = -1;

	FBView(FBReaderApp reader) {
		myReader = reader;
	}

	private List<String> paragraphs() {
		return myReader.Model == null ? Collections.emptyList() : myReader.Model.Paragraphs;
	}

	public int getPageCount() {
		return Math.max(1, (paragraphs().size() + PARAGRAPHS_PER_PAGE - 1) / PARAGRAPHS_PER_PAGE);
	}

	public int getPageNumber() {
		return myFirstParagraph / PARAGRAPHS_PER_PAGE + 1;
	}

	public void gotoPage(int page) {
		myFirstParagraph = (Math.max(1, Math.min(page, getPageCount())) - 1) * PARAGRAPHS_PER_PAGE;
		myReader.getViewWidget().repaint();
	}

	/**
	 * Only the paragraph is used, rounded to its page, whereas the FBReader view moves to the
	 * exact element and character.
	 */
	public void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
		gotoPage(paragraphIndex / PARAGRAPHS_PER_PAGE + 1);
	}

	public String getPageText() {
		final List<String> paragraphs = paragraphs();
		return String.join("\n\n", paragraphs.subList(Math.min(myFirstParagraph, paragraphs.size()),
			Math.min(myFirstParagraph + PARAGRAPHS_PER_PAGE, paragraphs.size())));
	}

	public void resetTextStyle() {
	}

	/**
	 * Stands in for the reader's long press (storedSelectionId -1) or its tap on a stored highlight; the end's
	 * element index is exclusive.
	 */
	public void select(ZLTextPosition start, ZLTextPosition end, long storedSelectionId) {
		mySelectionStart = start;
		mySelectionEnd = end;
		mySelectionId = storedSelectionId;
	}

	public String getSelectedText() {
		if (mySelectionStart == null) {
			return null;
		}
		final StringBuilder text = new StringBuilder();
		for (int i = mySelectionStart.getParagraphIndex(); i <= mySelectionEnd.getParagraphIndex(); i++) {
			final String paragraph = paragraphs().get(i);
			if (i > mySelectionStart.getParagraphIndex()) {
				text.append('\n');
			}
			text.append(paragraph, i == mySelectionStart.getParagraphIndex() ? mySelectionStart.getElementIndex() : 0,
				i == mySelectionEnd.getParagraphIndex() ? mySelectionEnd.getElementIndex() : paragraph.length());
		}
		return text.toString();
	}

	public ZLTextPosition getSelectionStartPosition() {
		return mySelectionStart;
	}

	public ZLTextPosition getSelectionEndPosition() {
		return mySelectionEnd;
	}

	public TextSnippet getSelectedSnippet() {
		return new TextSnippet(mySelectionStart, mySelectionEnd, getSelectedText());
	}

	public long getMySelectionId() {
		return mySelectionId;
	}

	public void clearSelection() {
		select(null, null, -1);
	}

	public static final class TextSnippet {
		public final ZLTextPosition Start;
		public final ZLTextPosition End;
		public final String Text;

		TextSnippet(ZLTextPosition start, ZLTextPosition end, String text) {
			Start = start;
			End = end;
			Text = text;
		}
	}
}
