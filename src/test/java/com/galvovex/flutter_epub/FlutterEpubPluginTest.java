/*
 * Robolectric tests of the plugin's host calls and file helpers. Fixture files are written into a
 * temporary folder, and HTML is encrypted with AES/CBC/PKCS5Padding using the first 16 characters
 * of the book id as key and AESOperator.ivParameter as IV. The tests then check that decryptFile
 * restores only HTML-type files and that a wrong key leaves files as they were. They also check
 * that openFile starts FBReader with the path and records the book id, that other method names
 * report not implemented, and that decryptEpub unzips the zip lying beside the book into a "ser"
 * folder.
 */
package com.galvovex.flutter_epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.links.LinksRerader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterEpubPluginTest {
	/**
	 * Only the first 16 characters, "0123456789abcdef", are used as the key, which gives the
	 * 16-byte key AES-128 needs.
	 */
	private static final String ID = "0123456789abcdef-book";

	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Performs the reverse of AESOperator.decrypt with the same cipher, IV and Base64 encoding, so
	 * a correct decryptFile must return the original text.
	 */
	private static String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ID.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
			new IvParameterSpec(AESOperator.ivParameter.getBytes(StandardCharsets.UTF_8)));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	private File write(String path, String text) throws Exception {
		File file = new File(tmp.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void decryptFileDecryptsEveryHtmlFileInPlace() throws Exception {
		// The HTML fixtures cover a top-level .html file, a nested .xhtml file and an .htm file in
		// an "html" folder. Each must be decrypted in place.
		File top = write("book/a.html", encrypt("<p>第一章</p>"));
		File nested = write("book/OEBPS/b.xhtml", encrypt("<p>two</p>"));
		File inHtmlFolder = write("book/html/c.htm", encrypt("<p>three</p>"));
		// The stylesheet is stored as plain text and must come out unchanged, so only HTML-type
		// files are decrypted.
		File css = write("book/style.css", "p{}");
		Host host = new Host().send("decryptFile", "unZipPath", tmp.getRoot() + "/book", "id", ID);
		// The test expects the decryptFile call to reply with false even though the decryption
		// succeeded.
		assertEquals(false, host.result);
		assertEquals("<p>第一章</p>", read(top));
		assertEquals("<p>two</p>", read(nested));
		assertEquals("<p>three</p>", read(inHtmlFolder));
		assertEquals("p{}", read(css));
	}

	@Test
	public void decryptFileWithAWrongKeyLeavesTheFiles() throws Exception {
		String secret = encrypt("<p>secret</p>");
		File file = write("book/a.html", secret);
		// "fedcba9876543210" yields a different 16-byte key, so decryption fails and the test
		// expects the encrypted file to be left as it was.
		new Host().send("decryptFile", "unZipPath", tmp.getRoot() + "/book", "id", "fedcba9876543210");
		assertEquals(secret, read(file));
	}

	@Test
	public void readingAnHtmlFileClosesIt() {
		boolean[] closed = {false};
		// The overridden close records the call, so the test proves that inputStream2String closes
		// its stream after reading it.
		assertEquals("<p>", EecryptEpubUtil.inputStream2String(new ByteArrayInputStream("<p>".getBytes()) {
			@Override public void close() { closed[0] = true; }
		}));
		assertTrue(closed[0]);
	}

	@Test
	public void openFileStartsTheReaderWithTheBook() {
		Host host = new Host().send("openFile", "filePath", "/books/a.epub", "name", "A", "id", ID);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(FBReader.class.getName(), intent.getComponent().getClassName());
		assertEquals("/books/a.epub", intent.getStringExtra(FBReader.BOOK_PATH_KEY));
		// openFile must also store the id in LinksRerader.bookID, the key under which highlights
		// and notes are kept.
		assertEquals(ID, LinksRerader.bookID);
	}

	@Test
	public void otherMethodsAreNotImplemented() {
		assertTrue(new Host().send("closeBook").notImplemented);
	}

	@Test
	public void decryptEpubUnzipsTheZipBesideTheBookIntoSer() throws Exception {
		write("src/OEBPS/c.css", "p{}");
		// Only book.zip is created, and decryptEpub is given book.epub. The test expects the zip
		// beside the named book to be extracted into a "ser" folder next to it.
		EecryptEpubUtil.zip(tmp.getRoot() + "/src", tmp.getRoot() + "/book.zip");
		EecryptEpubUtil.decryptEpub(tmp.getRoot() + "/book.epub");
		assertEquals("p{}", read(new File(tmp.getRoot(), "ser/OEBPS/c.css")));
	}
}
