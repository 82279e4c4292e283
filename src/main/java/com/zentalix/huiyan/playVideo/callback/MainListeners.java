/*
 * Actions the main screen can trigger. Two of them query alarm records and cloud-storage records,
 * each taking a request object and a dialog listener. The other two are the pull-down camera list
 * refresh and the pull-up alarm list refresh, which take no arguments and return nothing.
 */
package com.zentalix.huiyan.playVideo.callback;

import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.request.CloudStorageRequest;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;

public interface MainListeners {

	/**
	 * 查询告警记录的方法
	 * @param request 请求的实体类
	 * @param dialogListener  
	 */
	void onQueryAlarmRecords(AlarmNotifyRequest request, PDialogListener dialogListener);
	
	/**
	 * 下拉刷新摄像头列表
	 */
	void onHeaderRefreshCamList();
	
	/**
	 * 上拉刷新告警通知列表
	 */
	void onFooterRefreshAlarmList();
	
	/**
	 * 查询云存储记录
	 * @param request    
	 * @param dialogListener  
	 */
	void onQueryCloudRecords(CloudStorageRequest request,
			PDialogListener dialogListener);
}
