// Stand-in for the reading engine (not served by any registry): the tapped region of a media element.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextVideoRegionSoul {
	public final ZLTextVideoElement VideoElement;

	public ZLTextVideoRegionSoul(ZLTextVideoElement videoElement) {
		VideoElement = videoElement;
	}
}
