// Stand-in for the reading engine's renderer (not rebuilt): shows the current page's text at the base
// style's font size and line space.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;

public class PageWidget extends TextView implements ZLViewWidget {
	public PageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void reset() {
	}

	@Override
	public void repaint() {
		final ZLTextStyleCollection.BaseStyle style = ZLTextStyleCollection.Instance().getBaseStyle();
		setTextSize(TypedValue.COMPLEX_UNIT_PX, style.FontSizeOption.getValue());
		setLineSpacing(0, style.LineSpaceOption.getValue() / 10f);
		setText(((FBReaderApp) FBReaderApp.Instance()).getTextView().getPageText());
	}
}
