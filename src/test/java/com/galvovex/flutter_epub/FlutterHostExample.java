/*
 * Opens the EPUB named by the system properties epub, name and id through the plug-in's openFile
 * call, then prints the reader's title and main view text. When unZipPath is set, it also sends
 * decryptFile with that path and id.
 */
package com.galvovex.flutter_epub;

import android.widget.TextView;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: does the Flutter host's part for -Depub, -Did, -Dname (and -DunZipPath).
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
	@Test
	public void openTheBook() {
		Host host = new Host();
		FBReader reader = host.open(System.getProperty("epub"), System.getProperty("name"), System.getProperty("id"));
		System.out.println("Title: " + reader.getTitle());
		System.out.println(((TextView) reader.findViewById(R.id.main_view)).getText());
		String unZipPath = System.getProperty("unZipPath");
		if (unZipPath != null) {
			// result holds the success value or, on error, only the error code.
			System.out.println("decryptFile: " + host.send("decryptFile", "unZipPath", unZipPath, "id", System.getProperty("id")).result);
		}
	}
}
