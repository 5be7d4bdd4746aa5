/*
 * Moves the book text view to the position whose first index is params[0], with both other indices
 * zero, then shows that view and refreshes menu progress.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class TurnPositionAction extends FBAndroidAction {

	FBReaderApp app;
	TurnPositionAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
		app = fbreader;
	}
	@Override
	protected void run(Object... params) {
		int position = (Integer) params[0];
		app.BookTextView.gotoPosition(position, 0, 0);
		app.showBookTextView();
		BaseActivity.setupMenuProgress(true);
	}
}
