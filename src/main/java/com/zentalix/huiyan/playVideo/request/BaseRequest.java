package com.zentalix.huiyan.playVideo.request;

import java.io.Serializable;

/**
 * <p>
 * <br/>功能描述:   系统公用的请求父类对象
 */
public class BaseRequest implements Serializable {


}
