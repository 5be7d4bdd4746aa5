/*
 * Extracts every entry of a zip archive into an output folder, creating each folder that an
 * entry's path needs.
 */
package com.galvovex.flutter_epub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /**
     * Unzips every entry of the zip into the folder, making the folders it names.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved against the output folder as they stand, so an entry
                // "OEBPS/c.css" extracted into "/x/ser" lands at "/x/ser/OEBPS/c.css".
                File file = new File(outPathString, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip may list a file without a folder entry before it, and FileOutputStream
                // fails when the parent folder is missing.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Only the current entry is copied, because ZipInputStream reports end of
                    // stream at each entry's end until getNextEntry moves on.
                    in.transferTo(out);
                }
            }
        }
    }
}
