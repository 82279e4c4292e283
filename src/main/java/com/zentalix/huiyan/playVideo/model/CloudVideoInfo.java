/*
 * Holds one cloud recording entry: an int id, type and size, plus start and end times kept as
 * strings.
 */
package com.zentalix.huiyan.playVideo.model;

/**
 * 云录像信息实体
 */
public class CloudVideoInfo {
    private int id;
    private int type;
    private int size;
    /**
     * startTime and endTime are stored as unparsed strings, and nothing here checks that the start
     * comes before the end.
     */
    private String startTime;
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
