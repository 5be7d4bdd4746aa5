// Stand-in for the reading engine (not served by any registry): the media types of a book's sources.
package org.geometerplus.zlibrary.core.util;

import java.util.Arrays;
import java.util.List;

public final class MimeType {
	public static final List<MimeType> TYPES_VIDEO = Arrays.asList(
		new MimeType("video/mp4"), new MimeType("video/webm"), new MimeType("audio/mp3"));

	private final String myName;

	private MimeType(String name) {
		myName = name;
	}

	@Override
	public String toString() {
		return myName;
	}
}
