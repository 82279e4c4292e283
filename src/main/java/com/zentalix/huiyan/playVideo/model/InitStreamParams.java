/*
 * Bundles the inputs for setting up a stream into one mutable object. These are the identifiers
 * cid, type, nid and userid, a login handle, a ts address split into tsIP and tsPort, the Android
 * views the stream uses, the hosting Activity and an ImageControl, and a fileId with start and end
 * times. It has no logic: callers fill it with setters and pass it on. Because it holds references
 * to an Activity and views, an instance kept after that screen is gone keeps them reachable.
 */
package com.zentalix.huiyan.playVideo.model;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.utils.ImageControl;

public class InitStreamParams {
    private int cid;
    private int type;
    private String nid;
    private int loginHandle;
    private String userid;
    private String tsIP;
    /**
     * tsPort is a Java short with a range of -32768 to 32767. A port above that, such as 40000,
     * must be cast and is stored as -25536, and masking with 0xFFFF gives back 40000.
     */
    private short tsPort;
    /**
     * The Activity and the views are stored as plain references. Under Android's view rules, any
     * update made through them has to run on the UI thread.
     */
    private SurfaceView surface;
    private int whatStream;
    private TextView textview;
    private Activity activity;
    private ImageControl imageControl;

    /**
     * fileId, starttime and endtime start as 0, null and null, and nothing here checks that they
     * are set together.
     */
    private int fileId;
    private String starttime;
    private String endtime;

    private ImageView loadng;
    private TextView loadText;

    public Activity getActivity() {
        return activity;
    }

    public int getCid() {
        return cid;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getFileId() {
        return fileId;
    }

    public ImageControl getImageControl() {
        return imageControl;
    }

    public TextView getLoadText() {
        return loadText;
    }

    public ImageView getLoadng() {
        return loadng;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public String getNid() {
        return nid;
    }

    public String getStarttime() {
        return starttime;
    }

    public SurfaceView getSurface() {
        return surface;
    }

    public TextView getTextview() {
        return textview;
    }

    public String getTsIP() {
        return tsIP;
    }

    public short getTsPort() {
        return tsPort;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public int getWhatStream() {
        return whatStream;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageControl(ImageControl imageControl) {
        this.imageControl = imageControl;
    }

    public void setLoadText(TextView loadText) {
        this.loadText = loadText;
    }

    public void setLoadng(ImageView loadng) {
        this.loadng = loadng;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setSurface(SurfaceView surface) {
        this.surface = surface;
    }

    public void setTextview(TextView textview) {
        this.textview = textview;
    }

    public void setTsIP(String tsIP) {
        this.tsIP = tsIP;
    }

    public void setTsPort(short tsPort) {
        this.tsPort = tsPort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWhatStream(int whatStream) {
        this.whatStream = whatStream;
    }
}
