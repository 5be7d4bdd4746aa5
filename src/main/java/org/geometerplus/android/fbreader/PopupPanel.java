package org.geometerplus.android.fbreader;

import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

/**
 * A popup of the reader activity: its window is built in the activity's root layout on first show.
 */
abstract class PopupPanel extends ZLApplication.PopupPanel {
	protected SimplePopupWindow myWindow;
	FBReader myActivity;
	RelativeLayout myRoot;

	PopupPanel(FBReaderApp fbReader) {
		super(fbReader);
	}

	public abstract void createControlPanel(FBReader activity, RelativeLayout root);

	@Override
	protected void show_() {
		createControlPanel(myActivity, myRoot);
		myWindow.show();
	}

	@Override
	protected void hide_() {
		if (myWindow != null) {
			myWindow.hide();
		}
	}
}
