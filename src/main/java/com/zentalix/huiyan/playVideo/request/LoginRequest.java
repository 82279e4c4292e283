package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.MsgCallBack;

/**
 * 登录后台接口
 */
public class LoginRequest extends BaseRequest {

	/**
	 * A static method rather than a serialVersionUID field, so serialization ignores it.
	 */
	public static long getSerialversionuid() {
		return -594633852695081190L;
	}
	
	/**
	NodeID	long 
		用户ID，可选
	int loginType	
		参考TGLoginType，登录类型
	Callback
		MsgCallBack
	ServerIP	
		string 	IP地址
	ServerPort	
		ushort 	端口号
	pwd	
		string 	用户登录密码
	user
		string 	用户名
	*/
	private long NodeID;
	/**
	 * NodeID is optional. loginType, pwd and user are required. serverIP and serverPort are
	 * optional.
	 */
	private MsgCallBack callback;
	private int loginType;//int 否 是 参考TGLoginType，登录类型
	private String pwd; //string 否 是 用户登录密码
	private String user;//string 否 是 用户名
	/**
	 * The port is unsigned 16-bit but is held in a signed short. Ports above 32767 become negative
	 * when cast: 50000 is stored as -15536, so the receiver must read it as unsigned.
	 */
	private short serverPort; //ushort 否 否 端口号
	private String serverIP; //	string 否 否
	
	
	public MsgCallBack getCallback() {
		return callback;
	}
	public int getLoginType() {
		return loginType;
	}
	public long getNodeID() {
		return NodeID;
	}
	public String getPwd() {
		return pwd;
	}
	public String getServerIP() {
		return serverIP;
	}
	public short getServerPort() {
		return serverPort;
	}
	public String getUser() {
		return user;
	}
	public void setCallback(MsgCallBack callback) {
		this.callback = callback;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public void setNodeID(long nodeID) {
		NodeID = nodeID;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	public void setServerPort(short serverPort) {
		this.serverPort = serverPort;
	}
	public void setUser(String user) {
		this.user = user;
	} 

}
