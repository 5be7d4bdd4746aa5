/*
 * Jumps the text view to the page number given as params[0] and refreshes the menu progress; it
 * reports itself disabled while the activity's menu is shown.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class TurnPageAction extends FBAndroidAction {

	FBReader mActivity;
	TurnPageAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
		mActivity = baseActivity;
	}
	@Override
	public boolean isEnabled() {
		return !mActivity.isMenuShow();
	}
	@Override
	protected void run(Object... params) {
		// params[0] must be an Integer: an empty array throws ArrayIndexOutOfBoundsException and a
		// null throws NullPointerException on unboxing.
		int page = (Integer) params[0];
		Reader.getTextView().gotoPage(page);
		BaseActivity.setupMenuProgress(true);
	}
}
