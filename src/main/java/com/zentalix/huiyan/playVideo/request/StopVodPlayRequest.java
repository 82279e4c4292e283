package com.zentalix.huiyan.playVideo.request;

/**
 * 停止本地录像回放
 * PersonManager stops the stream its playHandle holds; no member is read.
 */
public class StopVodPlayRequest extends BaseRequest {

}
