/*
 * Plain mutable holder for one alarm entry: an int cid, string title, id and nid, an int type, a
 * time kept as a string, and three booleans for read, expanded and checked state. It does no
 * parsing or validation, and every field keeps its Java default (0, null or false) until a setter
 * runs.
 */
package com.zentalix.huiyan.playVideo.model;

public class AlarmInfo {
    private int cid;
    private String title;
    private String id;
    private String nid;
    private int type;
    private String time;
    /**
     * read, expand and check start false, so a fresh instance is unread, collapsed and unchecked
     * until the setters are called.
     */
    private boolean read;
    private boolean expand;
    private boolean check;

    public int getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getNid() {
        return nid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isRead() {
        return read;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
