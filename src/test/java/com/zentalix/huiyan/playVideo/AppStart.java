/*
 * Starts the app inside a Robolectric test as a device would. The service's binder is registered
 * first, so a bindService from the launched activity reaches it. Then the launcher activity is
 * created and resumed, and its window is drawn into a PNG. The printed lines tell which activity
 * the launch ended on.
 */
package com.zentalix.huiyan.playVideo;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zentalix.huiyan.playVideo.utils.MsgService;

/**
 * The start: Robolectric is the host here, so this does the host's part and no more. It registers
 * MsgService's binder, launches the manifest's launcher activity, idles the main looper, prints the
 * activity shown and writes a PNG of it to target/shown.png. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// create() runs the service's onCreate before its binder is taken.
		MsgService service = Robolectric.buildService(MsgService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MsgService.class), service.onBind(new Intent(app, MsgService.class)));
		// This is null when the manifest declares no launcher activity, and the next line then
		// fails the test.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(cls, launch).setup().get();
		// Runs the work the activity posted while starting, so the picture shows the state after
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Shown: " + shown.getClass().getName());
		View decor = shown.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so a window that was never laid out still
		// gets a 1 by 1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1),
				Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which under Maven is the project
		// directory.
		FileOutputStream out = new FileOutputStream(new File("target", "shown.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: target/shown.png");
	}
}
