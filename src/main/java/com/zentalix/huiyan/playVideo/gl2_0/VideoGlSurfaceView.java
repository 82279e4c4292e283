/*
 * A surface view that plays video by inheriting all drawing from BaseSurfaceView. The two
 * constructors cover creation from code and from layout inflation.
 */
package com.zentalix.huiyan.playVideo.gl2_0;

import android.content.Context;
import android.util.AttributeSet;

import com.zentalix.huiyan.playVideo.nogl.BaseSurfaceView;

/**
 * 视频播放界面. The surface is its own renderer: BaseSurfaceView draws each frame given to
 * update(data, width, height, size) (RGB_565, width*height*2 bytes), without OpenGL.
 */
public class VideoGlSurfaceView extends BaseSurfaceView {

	public VideoGlSurfaceView(Context context) {
		super(context);
	}

	public VideoGlSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Callers asking for a renderer get this same view, so frames go straight to BaseSurfaceView.
	 */
	public BaseSurfaceView getMyRenderer() {
		return this;
	}
}
