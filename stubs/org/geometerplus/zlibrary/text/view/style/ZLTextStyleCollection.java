// Stand-in for the reading engine (not served by any registry): the base text style; line space in tenths.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

public final class ZLTextStyleCollection {
	private static final ZLTextStyleCollection ourInstance = new ZLTextStyleCollection();
	private final BaseStyle myBaseStyle = new BaseStyle();

	public static ZLTextStyleCollection Instance() {
		return ourInstance;
	}

	public BaseStyle getBaseStyle() {
		return myBaseStyle;
	}

	public static final class BaseStyle {
		public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption(5, 200, 60);
		public final ZLIntegerRangeOption LineSpaceOption = new ZLIntegerRangeOption(5, 20, 12);
	}
}
