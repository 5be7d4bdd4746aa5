/*
 * Stores selections and the notes written on them in two tables of a private "books.db" database.
 * The insert and update helpers build rows through the two values methods, whose keys match the
 * column names. The two readers build objects by column position, so they depend on the column
 * order in the CREATE TABLE statements. A note is tied to a selection by its selection_id, and the
 * note-list query joins on that column to filter by book and colour.
 */
package org.geometerplus.android.fbreader.libraryService;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.library.BookSelection;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * Notes and selections in the app's SQLite database, a table each.
 */
public final class SQLiteBooksDatabase extends BooksDatabase {
	private final SQLiteDatabase myDatabase;

	public SQLiteBooksDatabase(Context context) {
		myDatabase = context.openOrCreateDatabase("books.db", Context.MODE_PRIVATE, null);
		// selections() reads by position, so this column order is fixed: id 0, book_id 1, file_id
		// 2, paragraph 3, element 4, char 5, end_paragraph 6, end_element 7, my_index 8, text 9,
		// color 10.
		myDatabase.execSQL("CREATE TABLE IF NOT EXISTS Selections(id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT, file_id TEXT,"
			+ " paragraph INTEGER, element INTEGER, char INTEGER, end_paragraph INTEGER, end_element INTEGER, my_index INTEGER, text TEXT, color TEXT)");
		// bookmarks() reads by position in this order: uid 0, selection_id 1, paragraph 2, element
		// 3, char 4, end_paragraph 5, end_element 6, end_char 7, original_text 8, text 9, created
		// 10.
		myDatabase.execSQL("CREATE TABLE IF NOT EXISTS Bookmarks(uid TEXT PRIMARY KEY, selection_id INTEGER, paragraph INTEGER, element INTEGER,"
			+ " char INTEGER, end_paragraph INTEGER, end_element INTEGER, end_char INTEGER, original_text TEXT, text TEXT, created INTEGER)");
	}

	private static ContentValues values(Bookmark bookmark) {
		final ContentValues values = new ContentValues();
		values.put("uid", bookmark.Uid);
		values.put("selection_id", bookmark.getMyId());
		values.put("paragraph", bookmark.ParagraphIndex);
		values.put("element", bookmark.ElementIndex);
		values.put("char", bookmark.CharIndex);
		values.put("end_paragraph", bookmark.getEnd().getParagraphIndex());
		values.put("end_element", bookmark.getEnd().getElementIndex());
		values.put("end_char", bookmark.getEnd().getCharIndex());
		values.put("original_text", bookmark.getOriginalText());
		values.put("text", bookmark.getText());
		values.put("created", bookmark.CreationTimestamp);
		return values;
	}

	/**
	 * No "id" is put, so an insert gets a fresh autoincrement id while an update keeps the row's
	 * id.
	 */
	private static ContentValues values(BookSelection selection) {
		final ContentValues values = new ContentValues();
		values.put("book_id", selection.BookId);
		values.put("file_id", selection.FileId);
		values.put("paragraph", selection.Start.getParagraphIndex());
		values.put("element", selection.Start.getElementIndex());
		values.put("char", selection.Start.getCharIndex());
		values.put("end_paragraph", selection.getMyEndParagraphIndex());
		values.put("end_element", selection.getMyEndElementIndex());
		values.put("my_index", selection.getMyIndex());
		values.put("text", selection.Text);
		values.put("color", selection.Color);
		return values;
	}

	private ArrayList<Bookmark> bookmarks(String sql, String... args) {
		final ArrayList<Bookmark> list = new ArrayList<>();
		// Queries are passed as SELECT * or b.*, so the positions read below follow the Bookmarks
		// column order.
		try (Cursor cursor = myDatabase.rawQuery(sql, args)) {
			while (cursor.moveToNext()) {
				list.add(new Bookmark(cursor.getString(0), cursor.getLong(1),
					new ZLTextPosition(cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)),
					new ZLTextPosition(cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)),
					cursor.getString(8), cursor.getString(9), cursor.getLong(10)));
			}
		}
		return list;
	}

	private ArrayList<BookSelection> selections(String where, String... args) {
		final ArrayList<BookSelection> list = new ArrayList<>();
		try (Cursor cursor = myDatabase.rawQuery("SELECT * FROM Selections WHERE " + where, args)) {
			while (cursor.moveToNext()) {
				// The selection's end has no character index, because the Selections table stores
				// only end_paragraph and end_element.
				final BookSelection selection = new BookSelection(cursor.getString(1), cursor.getString(2),
					new ZLTextPosition(cursor.getInt(3), cursor.getInt(4), cursor.getInt(5)),
					cursor.getInt(6), cursor.getInt(7), cursor.getString(9), cursor.getString(10));
				// The id and my_index are not constructor arguments, so they are set after
				// construction from columns 0 and 8.
				selection.setMyId(cursor.getLong(0));
				selection.setMyIndex(cursor.getInt(8));
				list.add(selection);
			}
		}
		return list;
	}

	@Override
	public void saveBookmark(Bookmark bookmark) {
		// With uid as primary key, saving a note whose uid is already stored replaces that row
		// instead of adding a second one.
		myDatabase.insertWithOnConflict("Bookmarks", null, values(bookmark), SQLiteDatabase.CONFLICT_REPLACE);
	}

	@Override
	public boolean saveBookmark2(Bookmark bookmark) {
		// update returns the number of rows changed, so false means no row had this uid and
		// nothing was written.
		return myDatabase.update("Bookmarks", values(bookmark), "uid = ?", new String[] { bookmark.Uid }) > 0;
	}

	@Override
	public void deleteBookmark(Bookmark bookmark) {
		myDatabase.delete("Bookmarks", "uid = ?", new String[] { bookmark.Uid });
	}

	@Override
	public Bookmark getBookmarkById(long selectionId) {
		final ArrayList<Bookmark> list = bookmarks("SELECT * FROM Bookmarks WHERE selection_id = ?", String.valueOf(selectionId));
		// Only the first matching note is returned when several share a selection, and null when
		// none exists.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public ArrayList<Bookmark> getBookmarkList(String bookId, int colorId, boolean notesOnly) {
		// The colour id is compared as text, so colorId 3 matches only a color column holding "3".
		// The results are ordered by creation time.
		final ArrayList<Bookmark> list = bookmarks("SELECT b.* FROM Bookmarks b JOIN Selections s ON s.id = b.selection_id"
			+ " WHERE s.book_id = ? AND s.color = ? ORDER BY b.created", bookId, String.valueOf(colorId));
		// An empty result is returned as null, not as an empty list, so callers must check for
		// null.
		return list.isEmpty() ? null : list;
	}

	@Override
	public ArrayList<BookSelection> getBookSelection(String bookId, int paragraphIndex, int startElementIndex, int endElementIndex) {
		// Matches only selections whose start paragraph, start element and end element equal the
		// arguments exactly.
		return selections("book_id = ? AND paragraph = ? AND element = ? AND end_element = ?",
			bookId, String.valueOf(paragraphIndex), String.valueOf(startElementIndex), String.valueOf(endElementIndex));
	}

	@Override
	public BookSelection getBookSelectionById(long id) {
		final ArrayList<BookSelection> list = selections("id = ?", String.valueOf(id));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public long saveBookSelection(BookSelection selection) {
		// SQLiteDatabase.insert returns the new row id, or -1 on error. BookSelection.save stores
		// this value as its id.
		return myDatabase.insert("Selections", null, values(selection));
	}

	@Override
	public void updateBookSelection(BookSelection selection) {
		myDatabase.update("Selections", values(selection), "id = ?", new String[] { String.valueOf(selection.getMyId()) });
	}

	@Override
	public void deleteBookSelection(BookSelection selection) {
		myDatabase.delete("Selections", "id = ?", new String[] { String.valueOf(selection.getMyId()) });
	}
}
