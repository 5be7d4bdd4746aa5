/*
 * Holds a file's name, its path and whether it is a plain file, each read and written through a
 * bare getter and setter with no checks, so an unset field reads as null or false.
 */
package com.galvovex.flutter_epub;

public class FileBean {
    private String fileName;
    private String filePath;
    private boolean isFile;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }
}
