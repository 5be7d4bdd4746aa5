package org.geometerplus.fbreader.book;

import java.util.ArrayList;

import org.geometerplus.fbreader.library.BookSelection;

/**
 * Where notes and highlighted selections are stored.
 */
public abstract class BooksDatabase {
	private static BooksDatabase ourInstance;

	public static BooksDatabase Instance() {
		return ourInstance;
	}

	protected BooksDatabase() {
		ourInstance = this;
	}

	public abstract void saveBookmark(Bookmark bookmark);

	/** Updates a stored bookmark; false when none was stored. */
	public abstract boolean saveBookmark2(Bookmark bookmark);

	public abstract void deleteBookmark(Bookmark bookmark);

	public abstract Bookmark getBookmarkById(long selectionId);

	/** The book's notes whose selection has the colour; null when there are none. */
	public abstract ArrayList<Bookmark> getBookmarkList(String bookId, int colorId, boolean notesOnly);

	public abstract ArrayList<BookSelection> getBookSelection(String bookId, int paragraphIndex, int startElementIndex, int endElementIndex);

	public abstract BookSelection getBookSelectionById(long id);

	public abstract long saveBookSelection(BookSelection selection);

	public abstract void updateBookSelection(BookSelection selection);

	public abstract void deleteBookSelection(BookSelection selection);
}
