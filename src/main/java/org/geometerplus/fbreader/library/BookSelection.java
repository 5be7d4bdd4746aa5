/*
 * A highlighted stretch of a book: its start position, its end paragraph and element, its text and
 * a colour tag. save, update and delete go through the BooksDatabase singleton, which must exist
 * before any of them is called. update and delete find the row by myId.
 */
package org.geometerplus.fbreader.library;

import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * A highlighted stretch of a book, with its colour tag; its id is -1 until it is saved.
 */
public final class BookSelection {
	public final String BookId;
	public final String FileId;
	public final ZLTextPosition Start;
	public final String Text;
	public final String Color;
	/**
	 * Stays -1 until save succeeds. Update and delete before that target id -1, which no
	 * autoincrement row has, so they change nothing.
	 */
	private long myId = -1;
	/**
	 * Stored in the my_index column and restored by the database reader; this class gives it no
	 * meaning.
	 */
	private int myIndex;
	private int myEndParagraphIndex;
	private int myEndElementIndex;

	public BookSelection(String bookId, String fileId, ZLTextPosition start, int endParagraphIndex, int endElementIndex, String text, String color) {
		BookId = bookId;
		FileId = fileId;
		Start = start;
		myEndParagraphIndex = endParagraphIndex;
		myEndElementIndex = endElementIndex;
		Text = text;
		Color = color;
	}

	public void save() {
		// Each call inserts a new row, so saving twice leaves two rows and myId holds the id of
		// the later one.
		myId = BooksDatabase.Instance().saveBookSelection(this);
	}

	public void update() {
		BooksDatabase.Instance().updateBookSelection(this);
	}

	public void delete() {
		BooksDatabase.Instance().deleteBookSelection(this);
	}

	public long getMyId() {
		return myId;
	}

	public void setMyId(long id) {
		myId = id;
	}

	public int getMyIndex() {
		return myIndex;
	}

	public void setMyIndex(int index) {
		myIndex = index;
	}

	public int getMyEndParagraphIndex() {
		return myEndParagraphIndex;
	}

	public void setMyEndParagraphIndex(int endParagraphIndex) {
		myEndParagraphIndex = endParagraphIndex;
	}

	public int getMyEndElementIndex() {
		return myEndElementIndex;
	}

	public void setMyEndElementIndex(int endElementIndex) {
		myEndElementIndex = endElementIndex;
	}
}
