// Stand-in for the reading engine (not served by any registry): a place in the text; the element index is
// the character offset in the paragraph.
package org.geometerplus.zlibrary.text.view;

public class ZLTextPosition {
	private final int myParagraphIndex;
	private final int myElementIndex;
	private final int myCharIndex;

	public ZLTextPosition(int paragraphIndex, int elementIndex, int charIndex) {
		myParagraphIndex = paragraphIndex;
		myElementIndex = elementIndex;
		myCharIndex = charIndex;
	}

	public int getParagraphIndex() {
		return myParagraphIndex;
	}

	public int getElementIndex() {
		return myElementIndex;
	}

	public int getCharIndex() {
		return myCharIndex;
	}
}
