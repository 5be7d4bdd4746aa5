/*
 * Carries one note to a ReaderListener as plain strings: a uid, a start position given by
 * paragraph, element and character indexes, an end position, a type, two text fields and a
 * creation time. Every field has a bare getter and setter, so the sender formats numbers itself
 * and nothing is checked or defaulted; an unset field reads as null.
 */
package com.links;

/**
 * A note as the reader listener receives it; indexes and the timestamp are strings.
 */
public class Note {
	/**
	 * The same kind of value that ReaderListener.deleteNote receives, so a listener can match a
	 * deletion to a note it got through updateNote.
	 */
	private String uid;
	private String paragraphIndex;
	private String elementIndex;
	private String charIndex;
	private String endParagraphIndex;
	private String endElementIndex;
	private String endIndex;
	private String type;
	private String noteString;
	private String writeString;
	/**
	 * Kept as a string here, while the database stores creation times in an INTEGER column, so the
	 * value is converted on the way in.
	 */
	private String createTimestamp;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getParagraphIndex() {
		return paragraphIndex;
	}

	public void setParagraphIndex(String paragraphIndex) {
		this.paragraphIndex = paragraphIndex;
	}

	public String getElementIndex() {
		return elementIndex;
	}

	public void setElementIndex(String elementIndex) {
		this.elementIndex = elementIndex;
	}

	public String getCharIndex() {
		return charIndex;
	}

	public void setCharIndex(String charIndex) {
		this.charIndex = charIndex;
	}

	public String getEndParagraphIndex() {
		return endParagraphIndex;
	}

	public void setEndParagraphIndex(String endParagraphIndex) {
		this.endParagraphIndex = endParagraphIndex;
	}

	public String getEndElementIndex() {
		return endElementIndex;
	}

	public void setEndElementIndex(String endElementIndex) {
		this.endElementIndex = endElementIndex;
	}

	public String getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(String endIndex) {
		this.endIndex = endIndex;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNoteString() {
		return noteString;
	}

	public void setNoteString(String noteString) {
		this.noteString = noteString;
	}

	public String getWriteString() {
		return writeString;
	}

	public void setWriteString(String writeString) {
		this.writeString = writeString;
	}

	public String getCreateTimestamp() {
		return createTimestamp;
	}

	public void setCreateTimestamp(String createTimestamp) {
		this.createTimestamp = createTimestamp;
	}
}
