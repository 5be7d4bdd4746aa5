package com.links;

/**
 * Told of note changes; the app that hosts the reader hands it in through FBReaderApp.setReaderListener.
 */
public interface ReaderListener {
	void updateNote(Note note);

	void deleteNote(String uid);
}
