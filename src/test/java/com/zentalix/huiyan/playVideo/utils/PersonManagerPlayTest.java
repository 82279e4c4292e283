/*
 * Logs in as shop_owner and drives PersonManager's stream calls against TGClientSDK, checking the
 * play handle it keeps between calls. A real-time start is followed straight away by its stop, and
 * a VOD play is started, snapped and stopped, then stopped again. Result turns each
 * PDialogListener callback into a blocking await, and Screen takes and discards the frames and
 * notifications of every stream.
 */
package com.zentalix.huiyan.playVideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.activity.MainActivity;
import com.zentalix.huiyan.playVideo.request.RealStreamRequest;
import com.zentalix.huiyan.playVideo.request.SnapshotRequest;
import com.zentalix.huiyan.playVideo.request.StartVodPlayRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

public class PersonManagerPlayTest extends HostTestCase {

	private static class Result extends PDialogListener {
		/**
		 * The field is an Integer so that null can mean no result yet, because 0 (RET_OK) is a
		 * real result.
		 */
		volatile Integer value;

		public void onPostExecute(int result) {
			value = result;
		}

		int await() throws Exception {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return value != null;
				}
			});
			return value;
		}
	}

	/**
	 * TGClientSDK's stream thread calls yuvCB every frame and, for a VOD, notifyCB with its length
	 * and progress. Without these non-null sinks that thread would throw.
	 */
	private static class Screen implements TGClientSDK.YuvCallBack, TGClientSDK.TGNotify {
		public void onYuvCallback(int playHandle, byte[] yuvData, int yuvDataSize, int nPlayID, int payloadType,
				int sampleRate, int imgWidth, int imgHeight, long ntimestamp, int ntag) {
		}

		public void onCallback(int playID, String key, int value_len, int value) {
		}
	}

	@Test
	public void playHandlesFollowStartAndStop() throws Exception {
		logIn("shop_owner", "shop123");
		follow(MainActivity.class);
		PersonManager manager = PersonManager.getPersonManager();
		Screen screen = new Screen();

		// a stop queued right after a start stops the stream that start opened
		RealStreamRequest real = new RealStreamRequest();
		real.setLoginHandle(manager.getLoginHandle());
		// startStream matches String.valueOf(ipcId) against a device nid of the logged-in account
		// and needs the camera online; otherwise it returns RET_ES_NOT_EXIST (-7).
		real.setIpcNid(8800200001L);
		real.setChannelId(1);
		real.setYuvCallback(screen);
		real.setNotifyCB(screen);
		Result started = new Result();
		Result stopped = new Result();
		manager.doPlayRealStream(real, started);
		manager.doStopRealStream(null, stopped);
		// Play handles come from the same ++lastHandle counter as login handles, so a started
		// stream is always above 0. Both failure codes are negative.
		assertTrue(started.await() > 0);
		assertEquals(0, stopped.await());

		// a VOD's handle is the one snapshots use, until its stop clears it
		StartVodPlayRequest vod = new StartVodPlayRequest();
		vod.setLlIpcId(8800200001L);
		vod.setChnID(1);
		vod.setStartTime("2024-05-01 10:00:00");
		// A period of 30 seconds: the stream reports file_time 30, then ends itself with
		// play_finished after 150 frames at 5 per second. That leaves ample time for the snapshot
		// and the stop.
		vod.setEndTime("2024-05-01 10:00:30");
		vod.setYuvCB(screen);
		vod.setNotifyCB(screen);
		Result vodStarted = new Result();
		manager.doStartVodPlay(vod, vodStarted);
		int handle = vodStarted.await();
		assertEquals(handle, manager.getPlayHandle());
		SnapshotRequest snapshot = new SnapshotRequest();
		snapshot.setFullFileName(new File(app.getCacheDir(), "vod.jpg").getPath());
		Result shot = new Result();
		// TGClient_Snapshot fails while the stream has no lastFrame, which its thread sets only
		// once it has produced its first frame.
		Thread.sleep(300);
		manager.doSnapshot(snapshot, shot);
		assertEquals(0, shot.await());
		Result vodStopped = new Result();
		manager.doStopVodPlay(null, vodStopped);
		assertEquals(0, vodStopped.await());
		assertEquals(-1, manager.getPlayHandle());
		Result stoppedAgain = new Result();
		// After the first stop there is no stream left under the old handle, so this stop is
		// expected to return something other than 0.
		manager.doStopVodPlay(null, stoppedAgain);
		assertNotEquals(0, stoppedAgain.await());
	}
}
