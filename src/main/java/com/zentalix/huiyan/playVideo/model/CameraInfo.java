/*
 * Mutable description of one camera: a display name, a long id, an int cid, flags for cloud
 * storage, online state, open state and pan-tilt-zoom support, and a thumbnail path. It has no
 * parsing or logic of its own, and callers fill it through the setters.
 */
package com.zentalix.huiyan.playVideo.model;

/**
 * id starts at 0 and thumbnailPath at the literal "default", so getThumbnailPath returns null only
 * after setThumbnailPath(null). online, open and supportPtz start false.
 */
public class CameraInfo {
    private String name;
    /**
     * id is a long while cid is an int, so the two cannot be swapped without a narrowing cast.
     */
    private long id = 0;
    private int cid;
    /**
     * cloudStorageOpen is not covered by the class comment, but it also starts false.
     */
    private boolean cloudStorageOpen;
    private boolean online;
    private boolean open;
    private boolean supportPtz;
    /**
     * A caller checking whether a real thumbnail is set has to compare against the "default"
     * literal, because a fresh instance does not hold null here.
     */
    private String thumbnailPath = "default";

    public int getCid() {
        return cid;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isCloudStorageOpen() {
        return cloudStorageOpen;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCloudStorageOpen(boolean cloudStorageOpen) {
        this.cloudStorageOpen = cloudStorageOpen;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSupportPtz(boolean supportPtz) {
        this.supportPtz = supportPtz;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
