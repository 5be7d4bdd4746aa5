// Stand-in for the reading engine (not served by any registry): a media element, its sources by mime type.
package org.geometerplus.zlibrary.text.view;

import java.util.Map;

public final class ZLTextVideoElement {
	public final Map<String, String> Sources;

	public ZLTextVideoElement(Map<String, String> sources) {
		Sources = sources;
	}
}
