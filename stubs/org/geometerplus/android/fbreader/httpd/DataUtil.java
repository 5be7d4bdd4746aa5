// Stand-in for the reading engine's local media server (no server is run): builds the URL under which that
// server serves a source, on the port of the setting "epub.httpd.port".
package org.geometerplus.android.fbreader.httpd;

public final class DataUtil {
	public static final class Connection {
		final int Port = Integer.getInteger("epub.httpd.port", 12080);
	}

	public static String buildUrl(Connection connection, String mime, String sourceId) {
		return "http://127.0.0.1:" + connection.Port + "/" + sourceId + "?mime=" + mime;
	}
}
