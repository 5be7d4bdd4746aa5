// Stand-in for the reading engine (not served by any registry): a named resource of the engine's texts.
package org.geometerplus.zlibrary.core.resources;

public final class ZLResource {
	public final String Name;

	private ZLResource(String name) {
		Name = name;
	}

	public static ZLResource resource(String key) {
		return new ZLResource(key);
	}
}
