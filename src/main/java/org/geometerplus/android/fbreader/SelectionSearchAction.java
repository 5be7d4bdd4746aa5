/*
 * Sends the selected text to TextSearchActivity as the "text" extra, clearing the selection before
 * launch.
 */
package org.geometerplus.android.fbreader;

import android.content.Intent;

import com.links.TextSearchActivity;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;

public class SelectionSearchAction extends FBAndroidAction {

	SelectionSearchAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}
	@Override
	protected void run(Object... params) {
		final FBView textView = Reader.getTextView();
		String originalText = textView.getSelectedText();// 原文
		
		// The text is already held in originalText, so clearing the view here loses nothing.
		textView.clearSelection();
		final Intent intent = new Intent(BaseActivity.getApplication(),
				TextSearchActivity.class);
		intent.putExtra("text", originalText);
		// NEW_TASK is required because the intent is started from the application context rather
		// than from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BaseActivity.getApplication().startActivity(intent);
	}
}
