/*
 * Acts as the Flutter host in tests. The constructor attaches a FlutterEpubPlugin to an in-memory
 * messenger and a Robolectric activity. send packs key/value pairs into a MethodCall on the
 * channel flutter_epub, and each answer lands in this object's fields because Host is the Result
 * passed with every call. result and notImplemented are never reset, so read them right after the
 * send whose answer you want.
 */
package com.galvovex.flutter_epub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;

/** Does the Flutter host's part: attaches the plug-in to an engine and an activity, and sends calls. */
public final class Host implements MethodChannel.Result {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final BinaryMessenger messenger = new BinaryMessenger();
	public Object result;
	public boolean notImplemented;

	public Host() {
		FlutterEpubPlugin plugin = new FlutterEpubPlugin();
		plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
		plugin.onAttachedToActivity(() -> activity);
	}

	public Host send(String method, String... keysAndValues) {
		Map<String, Object> arguments = new HashMap<>();
		// Keys and values must come in pairs: with an odd count, keysAndValues[i + 1] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			arguments.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		messenger.send("flutter_epub", new MethodCall(method, arguments), this);
		return this;
	}

	/** Sends openFile and builds the reader activity that it starts. */
	public FBReader open(String path, String name, String id) {
		send("openFile", "filePath", path, "name", name, "id", id);
		// openFile must have started an activity from the host activity. getNextStartedActivity
		// takes that intent, and setup runs the FBReader built from it through create, start and
		// resume.
		return Robolectric.buildActivity(FBReader.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** Writes an EPUB whose one chapter holds the paragraphs. */
	public static String epub(File dir, String... paragraphs) throws IOException {
		File file = new File(dir, "book.epub");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			// Only this chapter entry is written, and each paragraph becomes its own p element.
			zip.putNextEntry(new ZipEntry("OEBPS/chapter1.xhtml"));
			zip.write(("<html><head><title>T</title></head><body><p>" + String.join("</p>\n<p>", paragraphs)
				+ "</p></body></html>").getBytes(StandardCharsets.UTF_8));
		}
		return file.getPath();
	}

	@Override public void success(Object result) { this.result = result; }

	/**
	 * Only the code is kept, so an error and a success whose value equals that code look the same.
	 */
	@Override public void error(String code, String message, Object details) { this.result = code; }

	@Override public void notImplemented() { notImplemented = true; }
}
