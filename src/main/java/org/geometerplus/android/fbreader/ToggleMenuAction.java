/*
 * Toggles the activity menu, then dismisses any active popup and clears the book view's selection
 * so neither survives the switch.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * 切换view同时，切换菜单与状态栏
 */
public class ToggleMenuAction extends FBAndroidAction {

	ToggleMenuAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}

	@Override
	protected void run(Object... params) {
		BaseActivity.toggleMenu();
		Reader.hideActivePopup();
		Reader.BookTextView.clearSelection();
	}
}
