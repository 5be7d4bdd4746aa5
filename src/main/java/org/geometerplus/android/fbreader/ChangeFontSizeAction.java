/*
 * Changes the base text style's font size by a fixed step, or resets it to 60 when the step is
 * zero. The view is then restyled, the text caches are cleared and the widget is repainted. A step
 * that would push the size outside 50–80 shows a toast and returns, leaving the option, the style
 * and the screen unchanged.
 */
package org.geometerplus.android.fbreader;

import android.util.Log;
import android.widget.Toast;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;

class ChangeFontSizeAction extends FBAction {
	private FBReader mActivity;
	
	ChangeFontSizeAction(FBReaderApp fbreader, int delta , FBReader activity) {
		super(fbreader);
		this.myDelta = delta;
		this.mActivity = activity;
	}
	
	/**
	 * Both bounds are inclusive, so 50 and 80 are themselves accepted. With a current value of 78
	 * and a delta of 4, the result is 82 > 80: the toast appears and nothing is repainted.
	 */
	private final int minSize = 50;
	private final int maxSize = 80;
	private final int myDelta;
	
	@Override
	protected void run(Object... params) {
		final ZLIntegerRangeOption fontSizeOption =
			ZLTextStyleCollection.Instance().getBaseStyle().FontSizeOption;
		
		Log.d("fontSize", "default font size=" + fontSizeOption.getValue());
				
		// A zero delta means "reset". It writes 60 directly and never reaches the range checks
		// below.
		if(myDelta == 0){
			fontSizeOption.setValue(60);
		} else {
			int fontSize = fontSizeOption.getValue() + myDelta;
			if(fontSize > maxSize){
				Toast.makeText(mActivity, "字体已经最大", Toast.LENGTH_LONG).show();
				return;
			}
			if(fontSize < minSize){
				Toast.makeText(mActivity, "字体已经最小", Toast.LENGTH_LONG).show();
				return;
			}
			fontSizeOption.setValue(fontSize);
		}

		((FBReaderApp)FBReaderApp.Instance()).getTextView().resetTextStyle();
		// Caches are cleared after the style reset so that the repaint lays text out again with
		// the new size.
		Reader.clearTextCaches();
		Reader.getViewWidget().repaint();
	}
}
