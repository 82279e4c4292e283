/*
 * Shows raw video frames on a SurfaceView, drawing onto the surface canvas without OpenGL. A
 * producer calls update() with a frame buffer and its size. A Timer started in surfaceCreated runs
 * FrameRenderTask every 80 ms. When a frame is flagged as new, the task copies the bytes into an
 * RGB_565 bitmap, rescales it through setMatrix and draws it. update(), setMatrix(),
 * surfaceDestroyed() and each timer tick all lock the view, so the frame, its size and the holder
 * are always read together.
 */
package com.zentalix.huiyan.playVideo.nogl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;

public class BaseSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback {

    Handler messageHandler = new RenderHandler(this);
    private Context context;
    SurfaceHolder holder;
    Canvas canvas;
    // 每帧图像的宽度
    int videoWidth;
    // 每帧图像的高度
    int videoHeight;
    // 位图工具变换类
    Matrix matrix;
    // 位图
    Bitmap bitmap;
    // 画笔
    Paint paint;
    // 每一帧的数据
    byte[] frameData;
    // 渲染图层的宽度缩放比
    float scaleX;
    // 渲染图层的高度缩放比
    float scaleY;
    // 用于显示画面的定时器
    private Timer timer;
    // 是否有新的帧数据
    boolean hasNewFrame;


    /**
     * Registers this view as its holder's callback, so surface creation starts the render timer
     * and destruction stops it.
     */
    public BaseSurfaceView(Context context) {
        super(context);
        this.context = context;
        holder = this.getHolder();
        holder.addCallback(this);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        hasNewFrame = false;
        paint = new Paint();

        holder = this.getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either orientation rebuilds the scale matrix from the view's current size.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setMatrix();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setMatrix();
        }
    }

    /**
     * Stretches the frame to fill the view on each axis, without keeping its aspect ratio. For
     * example, a 640x360 frame in a 1280x1080 view gives scaleX 2.0 and scaleY 3.0. While either
     * video dimension is still 0, the previous matrix is kept.
     */
    public synchronized void setMatrix() {
        int surfaceWidth = this.getWidth();
        int surfaceHeight = this.getHeight();

        if (videoWidth != 0 && videoHeight != 0) {
            scaleX = (surfaceWidth + 0.0f) / videoWidth;
            scaleY = (surfaceHeight + 0.0f) / videoHeight;
            matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Only the holder is kept here; the render task calls setMatrix again for every new frame,
        // so a resize takes effect on the next frame.
        this.holder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        timer = new Timer();
        // The first tick comes after one second, then one every 80 ms, about 12.5 per second;
        // frames that arrive faster overwrite each other and only the latest is drawn.
        timer.schedule(new FrameRenderTask(this), 1000L, 80L);
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // Synchronized, so it waits for a running tick; a tick after it finds no holder.
        this.holder = null;
        timer.cancel();
    }

    // 设置位图数据
    public synchronized void update(byte[] data, int width, int height, int dataSize) {
        // Stores the caller's array reference, not a copy, so the caller must not refill it before
        // the next tick has drawn it.
        this.videoWidth = width;
        this.videoHeight = height;
        this.frameData = data;
        hasNewFrame = true;
    }
}
