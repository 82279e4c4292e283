/*
 * Serializable holder for a paged query of device state changes. It carries the required login
 * handle, optional start and end time strings that bound the change time, and paging by startIndex
 * and limit. Values are stored as given, without checks.
 */
package com.zentalix.huiyan.playVideo.request;

public class AlarmNotifyRequest extends BaseRequest {

    /**
     * Only returns this constant; Java serialization reads a static field named serialVersionUID,
     * not a method.
     */
    public static long getSerialversionuid() {
        return 8599440055031133241L;
    }

    private String endTime;//String;否设备状态更改时间结束时间
    private int limit;//INT;否当前页记录笔数
    private int loginHandle;//Int;是 登录句柄
    /**
     * With limit 20, the third page starts at startIndex 40, that is 2 × 20.
     */
    private int startIndex;//int;否当前页起始记录索引 	从0开始，第一页为0
    private String startTime;//String;否设备状态更改时间起始时间

    public String getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
