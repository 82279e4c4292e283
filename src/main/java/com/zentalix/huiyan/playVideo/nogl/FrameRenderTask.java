package com.zentalix.huiyan.playVideo.nogl;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.TimerTask;

/**
 * Draws the latest frame from the view. It runs on the Timer's own thread, not the UI thread.
 */
class FrameRenderTask extends TimerTask {

    final BaseSurfaceView view;

    FrameRenderTask(BaseSurfaceView view) {
        super();
        this.view = view;
    }

    public void run() {
        // The whole tick holds the view's lock, as update() and surfaceDestroyed() do, so the
        // frame, its size and the holder are read together, and nothing draws once destroyed.
        synchronized (view) {
            if (view.videoWidth != 0 && view.videoHeight != 0 && view.holder != null) {
                // Created at the first known frame size, and again whenever the size changes. At 2
                // bytes per pixel, a 640x360 frame needs 460800 bytes.
                if (view.bitmap == null || view.bitmap.getWidth() != view.videoWidth
                        || view.bitmap.getHeight() != view.videoHeight) {
                    view.bitmap = Bitmap.createBitmap(view.videoWidth,
                            view.videoHeight, Bitmap.Config.RGB_565);
                }
                if (view.hasNewFrame) {
                    // Cleared first, so a tick with no new frame draws nothing and the previous
                    // image stays.
                    view.hasNewFrame = false;
                    ByteBuffer buf = ByteBuffer.wrap(view.frameData);

                    buf.position(0);
                    Log.i("aaaaaaaa", "aaaaaaaaaa surface " + view.getWidth() + "-" + view.getHeight());
                    Log.i("aaaaaaaa", "aaaaaaaaaa scale " + view.scaleX + "-" + view.scaleY);
                    // Recomputed every frame so that view resizes take effect.
                    view.setMatrix();
                    view.bitmap.copyPixelsFromBuffer(buf);

                    view.canvas = view.holder.lockCanvas();
                    // lockCanvas returns null when the surface is not available; the frame is then
                    // dropped.
                    if (view.canvas != null) {
                        Log.i("aaaaaaaa", "aaaaaaaaaa null? " + (view.bitmap == null) + "-" + (view.matrix == null) + "-" + (view.canvas == null));
                        view.canvas.drawBitmap(view.bitmap, view.matrix, view.paint);
                        view.holder.unlockCanvasAndPost(view.canvas);
                    }
                }
            }
        }
    }
}
