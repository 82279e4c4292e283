/*
 * Parses one IPC device entry from a JSONObject and returns this. nid and ipcname become strings,
 * and devicestatus, online, ptz and cloudState become ints. Each key is copied only when it is
 * present and not JSON null. ParseIPC builds one instance for each element of its ipc array.
 * online and ptz are stored as the raw ints from the JSON and are not turned into booleans.
 */
package com.zentalix.huiyan.playVideo.model;

import com.zentalix.huiyan.playVideo.utils.ParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IPCinfoSchema implements ParseJson, Serializable {
    private String nid;
    private int devicestatus;
    private int online;
    private int ptz;
    private String ipcname;
    /**
     * The field is named cloudState, but parseJson reads the lowercase key "cloudstate". JSON keys
     * are case-sensitive, so a key spelled cloudState is ignored and the field stays 0.
     */
    private int cloudState;

    public int getCloudState() {
        return cloudState;
    }

    public int getDevicestatus() {
        return devicestatus;
    }

    public String getIpcname() {
        return ipcname;
    }

    public String getNid() {
        return nid;
    }

    public int getOnline() {
        return online;
    }

    public int getPtz() {
        return ptz;
    }

    @Override
    public IPCinfoSchema parseJson(JSONObject json) throws JSONException,
            ParseJsonException {
        if (json == null) {
            throw new ParseJsonException("JSONObject is null");
        }

        if (!json.isNull("nid")) {
            setNid(json.getString("nid"));
        }

        if (!json.isNull("devicestatus")) {
            // getInt throws JSONException when devicestatus holds a non-numeric value such as
            // "on". The same holds for ptz, online and cloudstate.
            setDevicestatus(json.getInt("devicestatus"));
        }
        if (!json.isNull("ipcname")) {
            setIpcname(json.getString("ipcname"));
        }
        if (!json.isNull("ptz")) {
            setPtz(json.getInt("ptz"));
        }
        if (!json.isNull("online")) {
            setOnline(json.getInt("online"));
        }
        if (!json.isNull("cloudstate")) {
            setCloudState(json.getInt("cloudstate"));
        }
        return this;
    }

    public void setCloudState(int cloudState) {
        this.cloudState = cloudState;
    }

    public void setDevicestatus(int devicestatus) {
        this.devicestatus = devicestatus;
    }

    public void setIpcname(String ipcname) {
        this.ipcname = ipcname;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPtz(int ptz) {
        this.ptz = ptz;
    }
}
