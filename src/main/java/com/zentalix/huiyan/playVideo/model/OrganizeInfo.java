/*
 * Base holder with an int type, a name, an int id and a JSONObject pro. CameraNode extends it with
 * camera fields.
 */
package com.zentalix.huiyan.playVideo.model;

import org.json.JSONObject;

public class OrganizeInfo {
    private int type;
    private String name;
    private int id;
    /**
     * setPro stores the given object itself, so later changes to that JSONObject show through
     * getPro.
     */
    private JSONObject pro;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject getPro() {
        return pro;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPro(JSONObject pro) {
        this.pro = pro;
    }

    public void setType(int type) {
        this.type = type;
    }
}
