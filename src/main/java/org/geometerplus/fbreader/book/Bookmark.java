package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * A note: the text written on a stored selection, kept with the selection's original text.
 */
public final class Bookmark {
	public final String Uid;
	private final long myId;
	public int ParagraphIndex;
	public int ElementIndex;
	public int CharIndex;
	private final ZLTextPosition myEnd;
	public final String myOriginalText;
	private String myText;
	public final long CreationTimestamp;

	public Bookmark(String uid, long selectionId, ZLTextPosition start, ZLTextPosition end, String originalText, String text, long creationTimestamp) {
		Uid = uid;
		myId = selectionId;
		ParagraphIndex = start.getParagraphIndex();
		ElementIndex = start.getElementIndex();
		CharIndex = start.getCharIndex();
		myEnd = end;
		myOriginalText = originalText;
		myText = text;
		CreationTimestamp = creationTimestamp;
	}

	/** The id of the selection that this note is written on. */
	public long getMyId() {
		return myId;
	}

	public ZLTextPosition getEnd() {
		return myEnd;
	}

	public String getOriginalText() {
		return myOriginalText;
	}

	public String getText() {
		return myText;
	}

	public void setText(String text) {
		myText = text;
	}
}
