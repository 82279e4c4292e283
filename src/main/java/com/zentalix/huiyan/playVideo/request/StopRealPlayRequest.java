package com.zentalix.huiyan.playVideo.request;

/**
 * 停止实时播放
 * PersonManager stops the stream its playHandle holds; no member is read.
 */
public class StopRealPlayRequest extends BaseRequest {

}
