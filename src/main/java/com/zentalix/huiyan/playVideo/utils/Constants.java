/*
 * Holds shared constants for the video player: integer protocol message codes for requests and
 * responses, string keys under which values such as the login address, port, stream fps, bps,
 * traffic and play progress are passed, file suffixes and folder names for screenshots and
 * recordings, play-mode codes, delays and default server endpoints. The only code is the nested
 * PlayType enum, which repeats the four play-mode ints as enum values. The DELAYED_TIME_* values
 * are milliseconds written as multiples of 100, e.g. 100 * 30 = 3000 for DELAYED_TIME_3000, while
 * SENCOD_60 counts seconds. ESListUtils combines SAVE_PIC_FOLDER, OBLIQUE and IMAGE_SUFFIX into
 * screenshot paths.
 */
package com.zentalix.huiyan.playVideo.utils;

/**
 * 存放一些常量
 */
public class Constants {

	/** 登录命令 */
	public static final int PROTOCOL_LOGIN_REQ = 0xEA05;
	/** 登录回应 */
	public static final int PROTOCOL_LOGIN_RES = 0xEA06;
	/** 开始/停止实时串流请求 */
	public static final int PROTOCOL_REAL_STREAM_REQ = 0xEA0D;
	/** 监控摄影机回应 */
	public static final int PROTOCOL_REAL_STREAM_RES = 0xEA0E;
	/** 组织关系树 */
	public static final int PROTOCOL_DEVICE_TREE_NODE_RES = 0x2041;
	/** 切换监控摄影机请求 */
	public static final int PROTOCOL_SWITCHCAM_REQ = 0xEA09;
	/** 切换监控摄影机回应 */
	public static final int PROTOCOL_SWITCHCAM_RES = 0xEA0A;
	/**
	 * Sits with the other 0xEA request codes; no matching response constant is defined for it.
	 */
	public static final int PROTOCOL_FEEDBACK_REQ = 0xEA0B;
	/** 重连 */
	public static final int PROTOCOL_RECONNECT_RES = 0xEA17;

	/**
	 * The 0xA0xx codes form a separate group; where a request has a response, such as SETONLINENUM
	 * or SNAPSHOT, the response is the request plus one, e.g. 0xA001 and 0xA002.
	 */
	public static final int PROTOCOL_SETONLINENUM_REQ = 0xA001;
	public static final int PROTOCOL_SETONLINENUM_RES = 0xA002;
	public static final int PROTOCOL_SNAPSHOT_REQ = 0xA003;
	public static final int PROTOCOL_SNAPSHOT_RES = 0xA004;
	/**
	 * Start record is a request/response pair at 0xA005 and 0xA006, but stop record at 0xA007 has
	 * no response: 0xA008 is a different request.
	 */
	public static final int PROTOCOL_START_RECORD_REQ = 0xA005;
	public static final int PROTOCOL_START_RECORD_RES = 0xA006;
	public static final int PROTOCOL_STOP_RECORD_REQ = 0xA007;
	public static final int PROTOCOL_STOP_REALSTREAM_REQ = 0xA008;
	/**
	 * Start and stop VOD play take the adjacent codes 0xA009 and 0xA00A, and both are requests.
	 */
	public static final int PROTOCOL_START_VODPLAY_REQ = 0xA009;
	public static final int PROTOCOL_STOP_VODPLAY_REQ = 0xA00A;
	public static final int PROTOCOL_SETCLOUD_REQ = 0xA00B;
	/** 请求当前云端存储的视频列表 */
	public static final int PROTOCOL_CLOUDVODFILE_REQ = 0xA00E;
	/** 请求云端某存储视频开始时间 */
	public static final int PROTOCOL_CLOUDVODTIME_REQ = 0xA00F;
	/** 拖动云端视频进度条 */
	public static final int PROTOCOL_SEEKVOD_REQ = 0xA011;
	/** 请求组织关系树 */
	public static final int PROTOCOL_GETDEVICETREE_REQ = 0xA012;
	/** 发起演示视频 */
	public static final int PROTOCOL_STARTDEMOVOD_REQ = 0xA013;
	/** 停止演示视频 */
	public static final int PROTOCOL_STOPDEMOVOD_REQ = 0xA014;
	/** 停止云端视频 */
	public static final int PROTOCOL_STOPCLOUDVOD_REQ = 0xA010;

	/** 获取企业协议服务器登陆回应 */
	public static final int COMPANY_PROTOCOL_LOGIN_RES = 0x2039;

	/** 获取设备信息请求 */
	public static final int PROTOCOL_GET_CAMRERA_INFO_REQ = 0x2061;
	/** 获取设备信息回应 */
	public static final int PROTOCOL_GET_CAMRERA_INFO_RES = 0x2062;

	/** 获取云端视频流 */
	public static final int PROTOCOL_CLOUDS_REQ = 0x208C;
	/** 接受到获取云端视频流返回数据 */
	public static final int PROTOCOL_CLOUDS_RES = 0x208D;

	/**
	 * Alarm notify pair; the response code 0x2055 is the request code plus one, as with the camera
	 * info and cloud stream pairs.
	 */
	public static final int PROTOCOL_ALARM_NOTIFY_REQ = 0x2054;
	public static final int PROTOCOL_ALARM_NOTIFY_RES = 0x2055;

	/** 发送当前登录出去的ip */
	public static final String LOGIN_IP_ADDR = "login_ip_addr";
	/** 发送当前接受数据的port */
	public static final String LOGIN_PORT = "login_port";

	/** 解码码流fps */
	public static final String NOTIFY_RECVSTREAM_FPS = "recvstream_fps";
	/** 解码码流bps */
	public static final String NOTIFY_RECVSTREAM_BPS = "recvstream_bps";
	/** 解码码流流量 */
	public static final String NOTIFY_RECVSTREAM_TRAFFIC = "recvstream_traffic";
	/** 将播放文件时间通知播放界面 */
	public static final String NOTIFY_PLAY_FILE_TIME = "play_file_time";
	/** 当前播放位置(s) */
	public static final String NOTIFY_PLAY_TIME = "play_time";
	/** 文件时长(s) */
	public static final String NOTIFY_FILE_TIME = "file_time";
	/** 播放文件位置(byte) */
	public static final String NOTIFY_PLAY_FILE_POS = "play_file_pos";
	/** 文件大小(byte) */
	public static final String NOTIFY_FILE_SIZE = "file_size";
	/** 播放时结束标志 */
	public static final String NOTIFY_PLAY_FINISHED = "play_finished";
	/** 告诉终止码流 */
	public static final String NOTIFY_REQUEST_DESTROY_STREAM = "request_destroy_stream";

	/**
	 * 网络改变消息
	 */
	public final static String NetChangeNotice = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Separator placed between a folder and a file name, as ESListUtils does when it builds
	 * thumbnail paths.
	 */
	public final static String OBLIQUE = "/";

	/**
	 * 截图的后缀
	 */
	public final static String IMAGE_SUFFIX = ".jpg";
	/**
	 * 截图的后缀(bmp)
	 */
	public final static String IMAGE_BMP_SUFFIX = ".bmp";
	/**
	 * 视频的后缀
	 */
	public final static String VIDEO_SUFFIX = ".mp4";
	/**
	 * 音频的后缀
	 */
	public final static String AUDIO_SUFFIX = ".aac";
	/**
	 * 截图路径
	 */
	public final static String IMAGE_PATH = "/.TGFamily/";
	
	/**
	 * 视频路径
	 */
	public final static String VIDEO_PATH = "/.TGFamily/";
	/**
	 * 软件根文件名
	 */
	public final static String ROOT_FILEDIR = ".TGFamily";
	/**
	 * 截图文件名1
	 */
	public final static String IMAGE_FILEDIR = "TGImage";
	/**
	 * 视频文件名2
	 */
	public final static String VIDEO_FILEDIR = "TGVideo";
	
	/**
	 * 玩云见account
	 */
	public final static String CASULLYSEE_USERNAME = "tg_admin";
	/**
	 * 玩云见password
	 */
	public final static String CASULLYSEE_PASSWORD = "YOUR_PASSWORD";
	/**
	 * 播放实时流
	 */
	public final static int PLAYREALSTRENM = 0;
	/**
	 * 播放录像流
	 */
	public final static int PLAYVODSTRENM = 1;
	/**
	 * 播放云端实时流
	 */
	public final static int PLAYCLOUDSTREAM = 2;
	/**
	 * 演示码流
	 */
	public final static int PLAYDEMOSTREAM = 3;
	/**
	 * 1000ms
	 */
	public final static int DELAYED_TIME_1000 = 100 * 10;
	/**
	 * 2000ms
	 */
	public final static int DELAYED_TIME_2000 = 100 * 20;
	/**
	 * 300ms
	 */
	public final static int DELAYED_TIME_300 = 100 * 3;
	/**
	 * 500ms
	 */
	public final static int DELAYED_TIME_500 = 100 * 5;
	/**
	 * 100ms
	 */
	public final static int DELAYED_TIME_100 = 100;
	/**
	 * 10ms
	 */
	public final static int DELAYED_TIME_10 = 10;

	/**
	 * 40ms
	 */
	public final static int DELAYED_TIME_40 = 40;

	/**
	 * 5ms
	 */
	public final static int DELAYED_TIME_5 = 5;

	/**
	 * 5000ms
	 */
	public final static int DELAYED_TIME_5000 = 100 * 50;
	/**
	 * 设个60s
	 */
	public final static int SENCOD_60 = 60;
	/**
	 * 3000ms
	 */
	public final static int DELAYED_TIME_3000 = 100 * 30;

	/**
	 * 屏幕常亮
	 */
	public final static boolean SCREENLONGLIGHT = true;

	/**
	 * 地址ip
	 */
	public final static String IPADDR = "server.example";
	/**
	 * 端口
	 */
	public final static int IP_PORT = 13000;
	
	/**
	 * Second server endpoint, used together with OTHER_IP_PORT; it has the same port number as
	 * IP_PORT.
	 */
	public final static String OTHER_IPADDR = "203.0.113.12";
	
	public final static int OTHER_IP_PORT  = 13000;

	/**
	 * 软件版本更新网址
	 */
	public final static String UPDATE_VERSION_URL = "http://downloads.example/software/app.apk";

	/**
	 * 发送ip地址name
	 */
	public final static String OTHER_LOGIN_IP_ADDR = "other_login_ip_addr";

	/**
	 * Key name for the second server's port, matching OTHER_LOGIN_IP_ADDR the way LOGIN_PORT
	 * matches LOGIN_IP_ADDR.
	 */
	public final static String OTHER_LOGIN_PORT = "other_login_port";

	/**
	 * 是否需要smooth标识
	 */
	public final static int ISNEEDSMOOTH = 1;

	/**
	 * 设备屏幕的宽
	 */
	public final static int SCREEN_WIDTH = 100;

	/**
	 * 设备屏幕的高
	 */
	public final static int SCREEN_HEIGHT = 100;

	/**
	 * Enum form of the play modes; each value's type equals the matching int constant, e.g.
	 * CLOUDPLAY carries 2 like PLAYCLOUDSTREAM, so code can convert between the two.
	 */
	public enum PlayType {

		/**
		 * 播放实时流
		 */
		REALPLAY(0),
		/**
		 * 播放录像流
		 */
		VODPLAY(1),
		/**
		 * 播放云端实时流
		 */
		CLOUDPLAY(2),
		/**
		 * 演示码流
		 */
		DEMOPLAY(3);

		/**
		 * The 0 initializer is overwritten by the constructor, so REALPLAY has 0 because it is
		 * passed 0, not because of this default.
		 */
		private int type = 0;

		private PlayType(int type) {
			this.type = type;

		}

		/**
		 * Returns the int code, which is the way back from an enum value to the PLAY* numbers.
		 */
		public int getType() {
			return type;
		}
	}

	/**
	 * Language codes start at 1; no constant here uses 0.
	 */
	public final static int CHINESE = 1;

	public final static int ENGLISH = 2;

	public final static int SPANISH = 3;
	
	/**
	 * 中控默认IP
	 */
	public final static String IPC_SERVICE_IP = "192.168.1.1";

	/**
	 * 中控默认端口
	 */
	public final static int IPC_SERVICE_PORT = 11609;
	/**
	 * 识别服务默认IP
	 */
	public final static String IDENTIFY_SERVICE_IP = "192.168.1.176";

	/**
	 * 识别服务默认端口
	 */
	public final static int IDENTIFY_SERVICE_PORT = 21858;

	/**
	 * 存放截图路径
	 */
	public static final String SAVE_PIC_FOLDER = "/zentalix/TGScreenshot";

	/**
	 * 存放视频路径
	 */
	public static final String SAVE_VIDEO_FOLDER = "/vendor/TGRecord";
}
