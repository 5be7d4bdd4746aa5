/*
 * Small file helpers used by the decryption code: writing a string to a path, opening a file as a
 * stream, and listing one folder level as FileBean records. Errors are reported by returning false
 * or null rather than by throwing.
 */
package com.galvovex.flutter_epub;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    //将data字符串转换为File
    public static boolean string2File(String data, String savepath) {
        BufferedReader br = null;
        try {
            File file = new File(savepath);
            //先得到文件的上级目录，并创建上级目录，在创建文件
            File dir = file.getParentFile();
            // Parent folders are created first so the writer can open a file in a folder that does
            // not exist yet.
            if (!dir.exists()){
                dir.mkdirs(); //循环建立上级目录
            }
            br = new BufferedReader(new StringReader(data));
            // FileWriter replaces any existing file and encodes with the platform default charset.
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            char[] c = new char[1024];
            int len;
            while ((len = br.read(c)) != -1) {
                bw.write(c, 0, len);
            }
            bw.flush();
            br.close();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An IO error gives false; the finally block still closes the reader, which is
            // harmless after an earlier close.
            return false;
        }finally {
            if (br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static InputStream getFileInputStream(String savepath) {
        File file = new File(savepath);
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing or unopenable file gives null instead of an exception, so callers must
            // check the result.
            return null;
        }
    }

    /*
     * 读取指定目录下的所有目录及文件（非递归）
     *
     * @param strPath 文件夹路徑
     *
     * @return List<FileBean>
     */
    public static List<FileBean> getFileList(String strPath) {
        File dir = new File(strPath);
        if (!dir.exists()) return null;
        File[] files = dir.listFiles();
        // A missing folder, an unreadable one and an empty one all give null, never an empty list.
        if (files == null || files.length <= 0) return null;
        List<FileBean> filesList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            FileBean bean = new FileBean();
            bean.setFileName(files[i].getName());
            // Absolute paths let callers recurse into subfolders without tracking the base path.
            bean.setFilePath(files[i].getAbsolutePath());
            bean.setIsFile(files[i].isFile());
            filesList.add(bean);
        }
        return filesList;
    }

}
