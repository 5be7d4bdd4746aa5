// Stand-in for the reading engine (not served by any registry): the widget that draws the book view.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
	void reset();

	void repaint();
}
