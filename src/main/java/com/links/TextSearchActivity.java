/*
 * Scans every paragraph of the reader's current model for the search text and lists the matching
 * paragraphs; a tap runs the reader's turn-position action with the matching paragraph's index and
 * closes the screen. The list rows and myParagraphIndexes are filled in the same loop, so row n
 * and entry n always refer to the same paragraph.
 */
package com.links;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * Lists the open book's paragraphs that hold the text of extra "text"; a tapped hit is turned to.
 */
public class TextSearchActivity extends ListActivity {
	/**
	 * Parallel to the adapter's rows: entry n is the model index of the paragraph shown in row n.
	 */
	private final List<Integer> myParagraphIndexes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String text = getIntent().getStringExtra("text");
		final List<String> paragraphs = ((FBReaderApp) FBReaderApp.Instance()).Model.Paragraphs;
		final List<String> hits = new ArrayList<>();
		for (int i = 0; i < paragraphs.size(); i++) {
			// An empty search text matches every paragraph. A missing "text" extra makes contains
			// throw a NullPointerException.
			if (paragraphs.get(i).contains(text)) {
				myParagraphIndexes.add(i);
				hits.add(paragraphs.get(i));
			}
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hits));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The row position is mapped back to a paragraph index: if paragraphs 1 and 3 match,
		// tapping row 1 turns to paragraph 3.
		FBReaderApp.Instance().runAction(FBReader.TURN_POSITION, myParagraphIndexes.get(position));
		finish();
	}
}
