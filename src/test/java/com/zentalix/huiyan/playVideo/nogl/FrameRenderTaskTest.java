/*
 * Runs a FrameRenderTask by hand against a BaseSurfaceView with native graphics. update hands the
 * view a frame of the given size, and run draws it into the view's bitmap and clears hasNewFrame,
 * except once the surface is gone.
 */
package com.zentalix.huiyan.playVideo.nogl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 6's drawing: the tick that puts the live video's latest frame on the surface. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameRenderTaskTest {

	@Test
	public void tickFollowsTheFrameSizeAndStopsWithTheSurface() {
		BaseSurfaceView view = new BaseSurfaceView(RuntimeEnvironment.getApplication(), null);
		FrameRenderTask tick = new FrameRenderTask(view);
		// The buffer is width × height × 2 bytes, here 8 × 4 × 2 = 64.
		view.update(new byte[8 * 4 * 2], 8, 4, 0);
		tick.run();

		// the stream changes to a smaller size: the frame is drawn at its own size
		view.update(new byte[4 * 2 * 2], 4, 2, 0);
		tick.run();
		assertFalse(view.hasNewFrame);
		assertEquals(4, view.bitmap.getWidth());
		// The bitmap follows the new 4 × 2 frame rather than keeping 8 × 4.
		assertEquals(2, view.bitmap.getHeight());

		// a tick that runs after the surface is gone leaves the frame undrawn
		view.surfaceCreated(view.getHolder());
		view.surfaceDestroyed(view.getHolder());
		view.update(new byte[4 * 2 * 2], 4, 2, 0);
		tick.run();
		// The frame stays pending because the surface was destroyed before the tick.
		assertTrue(view.hasNewFrame);
	}
}
