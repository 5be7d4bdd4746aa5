/*
 * Decrypts the HTML files of an unpacked book in place, and packs folders into zip archives.
 * decryptFile and decryptEpub both hand a folder to decryptHtml. decryptHtml walks it through
 * FileUtil.getFileList, reads each matching file into one string with inputStream2String, decrypts
 * it with AESOperator and writes the result back over the same path with FileUtil.string2File. zip
 * and recursiveZip are separate from that path and copy a file tree into a ZipOutputStream.
 */
package com.galvovex.flutter_epub;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EecryptEpubUtil {
    /**
     * Returns the text between the last slash and the last dot, so "/data/books/abc.epub" gives
     * "abc"; a path with no slash or no dot gives an empty string.
     */
    static String getPathName(String path) {
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return path.substring(start + 1, end);
        }
        return "";
    }

    public static boolean decryptFile(String unZipPath, String id) {
        // Inverts decryptHtml, so the result is true when some file failed to decrypt and false
        // when every file succeeded or the folder was missing or empty.
        return !decryptHtml(unZipPath, id);
    }

    public static void decryptEpub(String oneFilePath) {
        String parentPath = new File(oneFilePath).getParentFile().getPath();
        String fileName = getPathName(oneFilePath);
        //加密后的zip包地址
        File oneFileZipPath = new File(parentPath + File.separator + fileName + ".zip");
        //最后生成解压好的epub地址
        String newPath = parentPath + File.separator + "bookTemp.epub";

        // Nothing happens unless a zip named after the book file sits beside it, e.g. /x/abc.epub
        // needs /x/abc.zip; that zip is unpacked into the sibling ser folder and decrypted there
        // with id "1".
        if (oneFileZipPath.exists()) {
            try {
                //把加密后的zip包解压到ser目录下面
                ZipUtil.UnZipFolder(oneFileZipPath.getPath(), parentPath + File.separator + "ser");

                //解密
                if (!decryptHtml(parentPath + File.separator + "ser", "1")) {
                    return;
                }
            } catch (Exception e) {
                // Failures from unpacking or decrypting are printed and swallowed, so callers get
                // no signal either way.
                e.printStackTrace();
            }
        }
    }

    /**
     * 对对应文件夹下的html文件进行解密操作
     */
    private static boolean decryptHtml(String path, String id) {
        List<FileBean> fileList = FileUtil.getFileList(path);
        // A missing or empty folder counts as success.
        if (fileList == null) return true;

        for (FileBean fileBean : fileList) {
            if (!fileBean.isFile()) {   //文件夹
                // Recursion keeps the same id, and the first failing subfolder ends the whole walk
                // with false, leaving any files after it still encrypted.
                if (!decryptHtml(fileBean.getFilePath() + "/", id)) {
                    return false;
                }
                continue;
            }
            //htm或者html
            if (fileBean.getFileName().toLowerCase().indexOf("htm") >= 0) {

                // Any file whose lowercase name contains htm matches, so both .html and .xhtml are
                // decrypted; other files are left as they are.
                String pathStr = path + File.separator + fileBean.getFileName();
                try
                {
                    String encryptStr = inputStream2String(FileUtil.getFileInputStream(pathStr));
                    // The key is the first 16 characters of id; an id shorter than 16 makes
                    // substring throw, which the catch below turns into false.
                    String decryptStr = AESOperator.decrypt(encryptStr, id.substring(0,16), AESOperator.ivParameter);

                    FileUtil.string2File(decryptStr, pathStr);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A missing file also ends up here, since getFileInputStream then yields null
                    // and the InputStreamReader constructor rejects it.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 将InputStream转换成字符串
     */
    static String inputStream2String(InputStream in) {
        // Uses the platform default charset, and readLine drops line breaks, so lines are joined
        // with no separator between them.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        StringBuffer sb = new StringBuffer();
        String str;
        try (br) {
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            // A read error leaves the text collected so far as the result.
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 压缩
     *
     * @param srcPath  待压缩文件夹/文件绝对路径
     * @param destPath 压缩后zip文件地址
     */
    public static void zip(String srcPath, String destPath) throws FileNotFoundException, IOException {
        File srcFile = new File(srcPath);
        FileOutputStream fileOutputStream = new FileOutputStream(destPath);
        BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream);
        ZipOutputStream zos = new ZipOutputStream(outputStream);
        // The root is passed with zip false, so its own name is left out and entries are relative
        // to srcPath; a single file becomes one entry under its own name.
        recursiveZip(srcFile, "", zos, false);
        // Closing the zip stream also closes the buffered and file streams beneath it.
        zos.close();
    }

    private static void recursiveZip(File file, String base, ZipOutputStream zos, boolean zip) throws FileNotFoundException, IOException {
        if (file.isDirectory()) {
            if (zip) {
                // Directory entries end in a slash, which marks them as folders in the archive.
                zos.putNextEntry(new ZipEntry(base + file.getName() + "/"));
            }
            File[] files = file.listFiles();
            if (files == null)
                return;

            String b = "";
            for (int i = 0; i < files.length; i++) {
                if (zip) {
                    // Children of the root keep an empty base, while deeper children get the
                    // parent path; e.g. file a.html under OEBPS becomes OEBPS/a.html.
                    b = base + file.getName() + "/";
                }
                recursiveZip(files[i], b, zos, true);
            }
        }

        if (file.isFile()) {
            // File content is copied into the current entry in 2048-byte chunks.
            byte[] data = new byte[2048];
            ZipEntry entry = new ZipEntry(base + file.getName());
            entry.setSize(file.length());
            zos.putNextEntry(entry);
            int total;
            FileInputStream fis = new FileInputStream(file);
            while ((total = fis.read(data)) != -1) {
                zos.write(data, 0, total);
            }
            fis.close();
        }
    }
}
