/*
 * Extends OrganizeInfo with a camera's int cid, string nid and boolean status. One object
 * therefore carries the inherited type, name, id and pro fields as well as these.
 */
package com.zentalix.huiyan.playVideo.model;

public class CameraNode extends OrganizeInfo {

    private int cid;
    private String nid;
    private boolean status;

    public int getCid() {
        return cid;
    }

    public String getNid() {
        return nid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
