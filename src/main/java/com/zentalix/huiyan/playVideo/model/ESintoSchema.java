/*
 * Parses one es entry from a JSONObject. sname and nid are copied as strings. When the cam array
 * is present, each element becomes a CAMinfoSchema appended to the cam list, and camcount records
 * the array length. ParseEs creates one instance for each element of its es array. The raw
 * ArrayList holds CAMinfoSchema objects that callers must cast.
 */
package com.zentalix.huiyan.playVideo.model;

import com.zentalix.huiyan.playVideo.utils.ParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESintoSchema implements ParseJson, Serializable {

    private String sname;
    private String nid;
    /**
     * cam starts as an empty list, so getCam returns null only after setCam(null).
     */
    private ArrayList cam = new ArrayList();
    private int camcount = 0;

    @Override
    public ESintoSchema parseJson(JSONObject json) throws JSONException,
            ParseJsonException {
        if (json == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!json.isNull("sname")) {
            setSname(json.getString("sname"));
        }
        if (!json.isNull("cam")) {
            JSONArray camArray = json.getJSONArray("cam");
            // camcount is set from the array length before the elements are parsed. If parseCams
            // throws partway through, camcount already counts the whole array while cam holds
            // fewer entries.
            setCamcount(camArray.length());
            parseCams(camArray);
        }
        if (!json.isNull("nid")) {
            setNid(json.getString("nid"));
        }

        return this;
    }

    public ArrayList getCam() {
        return cam;
    }

    public int getCamcount() {
        return camcount;
    }

    public String getNid() {
        return nid;
    }

    public String getSname() {
        return sname;
    }

    // Appends the parsed cameras to the existing cam list
    private ArrayList parseCams(JSONArray array) throws ParseJsonException,
            JSONException {
        if (array == null) {
            throw new ParseJsonException("JSONArray is null");
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException when an element is not an object, for example a
            // bare string.
            JSONObject json = array.getJSONObject(i);
            CAMinfoSchema camera = new CAMinfoSchema();
            camera.parseJson(json);
            cam.add(camera);
        }
        // Returns the same list instance held in the field, and parseJson ignores the return
        // value.
        return cam;
    }

    public void setCam(ArrayList cam) {
        this.cam = cam;
    }

    public void setCamcount(int camcount) {
        this.camcount = camcount;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
