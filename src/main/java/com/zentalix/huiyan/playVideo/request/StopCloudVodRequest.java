package com.zentalix.huiyan.playVideo.request;

/**
 * 停止云录像播放
 * PersonManager stops the stream its playHandle holds; no member is read.
 */
public class StopCloudVodRequest extends BaseRequest {

}
