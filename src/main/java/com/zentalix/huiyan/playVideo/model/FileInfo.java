/*
 * Plain holder for a file's name, its path and a lastModified value stored as a long.
 */
package com.zentalix.huiyan.playVideo.model;

public class FileInfo{

    private String name;
    private String path;
    /**
     * lastModified stays 0 until setLastModified is called, because the class never reads the file
     * itself.
     */
    private long lastModified;

    public long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
