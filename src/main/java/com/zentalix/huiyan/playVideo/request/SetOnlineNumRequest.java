/*
 * Pairs the login handle with a heartbeat count; the count is stored as set and never incremented
 * here.
 */
package com.zentalix.huiyan.playVideo.request;

public class SetOnlineNumRequest extends BaseRequest {
    private int loginHandle;
    // 心跳包计数
    private int onlineNum;

    public int getLoginHandle() {
        return loginHandle;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }
}
