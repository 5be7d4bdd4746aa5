/*
 * Sets the base style's line spacing option to the value given at construction, then clears the
 * text caches, resets the view widget and repaints it.
 */
package org.geometerplus.android.fbreader;

import android.util.Log;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;

class ChangeLineSpaceAction extends FBAction {
	private final int myDelta;

	ChangeLineSpaceAction(FBReaderApp fbreader, int delta) {
		super(fbreader);
		this.myDelta = delta;
	}

	@Override
	protected void run(Object... params) {
		final ZLIntegerRangeOption lineSpaceOption =
			ZLTextStyleCollection.Instance().getBaseStyle().LineSpaceOption;
		
		Log.d("lineSpace", "default line Space=" + lineSpaceOption.getValue());
		// The value replaces the current spacing rather than being added to it. Running the action
		// twice therefore gives the same result as running it once.
		lineSpaceOption.setValue(myDelta);
		
		Reader.clearTextCaches();
		Reader.getViewWidget().reset();
		Reader.getViewWidget().repaint();
	}
}
