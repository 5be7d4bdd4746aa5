// Stand-in for the reading engine (not served by any registry; its book model would outgrow every caller):
// opens an EPUB's HTML entries as plain-text paragraphs, holds the book view and stores invisible bookmarks.
package org.geometerplus.fbreader.fbreader;

import com.links.ReaderListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public final class FBReaderApp extends ZLApplication {
	public final FBView BookTextView = new FBView(this);
	public BookModel Model;
	private ReaderListener myReaderListener;

	public FBView getTextView() {
		return BookTextView;
	}

	public void showBookTextView() {
		getViewWidget().repaint();
	}

	/**
	 * Does nothing here, whereas the FBReader engine's clearTextCaches clears its text views'
	 * caches.
	 */
	public void clearTextCaches() {
	}

	public ReaderListener getReaderListener() {
		return myReaderListener;
	}

	public void setReaderListener(ReaderListener listener) {
		myReaderListener = listener;
	}

	public void openBook(String path) throws IOException {
		final List<String> paragraphs = new ArrayList<>();
		try (ZipFile zip = new ZipFile(path)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				if (!entry.getName().toLowerCase().matches(".*\\.x?html?")) {
					continue;
				}
				final String html = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll("(?is)<head.*?</head>", "").replaceAll("\\s+", " ")
					.replaceAll("(?i)<(br|/p|/div|/h\\d|/li)\\b[^>]*>", "\n").replaceAll("<[^>]*>", "");
				for (String line : html.split("\n")) {
					line = line.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
						.replace("&quot;", "\"").replace("&amp;", "&").trim();
					if (!line.isEmpty()) {
						paragraphs.add(line);
					}
				}
			}
		}
		Model = new BookModel(new Book(path), paragraphs);
		BookTextView.clearSelection();
		BookTextView.gotoPage(1);
	}

	public void addInvisibleBookmark2(FBView.TextSnippet snippet, String noteText, long selectionId) {
		BooksDatabase.Instance().saveBookmark(new Bookmark(UUID.randomUUID().toString(), selectionId,
			snippet.Start, snippet.End, snippet.Text, noteText, System.currentTimeMillis()));
	}

	public static final class BookModel {
		public final Book Book;
		public final List<String> Paragraphs;

		BookModel(Book book, List<String> paragraphs) {
			Book = book;
			Paragraphs = paragraphs;
		}
	}

	public static final class Book {
		public final String Path;

		Book(String path) {
			Path = path;
		}

		public long getId() {
			// Gives the path's hash, whereas the FBReader engine's Book returns its database id.
			return Path.hashCode();
		}
	}
}
