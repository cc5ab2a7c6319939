/*
 * The launcher activity is found through the package's launch intent rather than named in code.
 * Host memory from /proc/meminfo goes into the shadowed ActivityManager before the launch, so the
 * screen shows real figures. The qualifiers fix a 360 by 640 dp screen at mdpi, where one dp is
 * one pixel.
 */
package com.zaltano.ram.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: does the launcher's part on Robolectric, prints the screen's texts and writes it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(hostMemory());
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launch component is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume up to visible, so the decor
		// view has a width and height before the bitmap is made from them.
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream creates no directories, so target must already exist or this throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}

	/** Robolectric's device has no memory figures: it is given this machine's, from /proc/meminfo (in kB). */
	private static ActivityManager.MemoryInfo hostMemory() throws Exception {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
			// A line such as "MemTotal:  8000 kB" splits into name, number and unit, and 8000
			// becomes 8192000 bytes. A key absent from the file leaves its field at 0.
			String[] field = line.split("\\s+");
			if (field[0].equals("MemTotal:"))
				memory.totalMem = Long.parseLong(field[1]) * 1024;
			else if (field[0].equals("MemAvailable:"))
				memory.availMem = Long.parseLong(field[1]) * 1024;
		}
		return memory;
	}

	private static void printTexts(View view) {
		// Visits depth-first in child order, so texts print in layout order.
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
