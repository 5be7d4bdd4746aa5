package com.links;

import android.app.Activity;
import android.content.Intent;

import org.geometerplus.android.fbreader.FBReader;

public class LinksRerader {
	/** The id of the open book: highlights and notes are stored under it. */
	public static String bookID;

	public static void openBookPath(Activity activity, String path, String name, String id) {
		bookID = id;
		final Intent intent = new Intent(activity, FBReader.class);
		intent.putExtra(FBReader.BOOK_PATH_KEY, path);
		intent.putExtra(FBReader.BOOK_NAME_KEY, name);
		activity.startActivity(intent);
	}
}
