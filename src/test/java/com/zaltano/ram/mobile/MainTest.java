/*
 * Robolectric tests of Main's screen, run in native graphics mode so the chart really renders.
 * Each test instance gets a Main started after the shadowed ActivityManager reports 1 GiB
 * available of 4 GiB total. The tests then check the percentages shown, the chart's colours, and
 * where the exit and free-memory buttons lead.
 */
package com.zaltano.ram.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	/**
	 * 1L << 30 is 1 GiB and 4L << 30 is 4 GiB, so one quarter is free, which gives the 25.0 % and
	 * 75.0 % asserted below.
	 */
	private final Main main = startWithDeviceMemory(1L << 30, 4L << 30);

	private static Main startWithDeviceMemory(long availMem, long totalMem) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = availMem;
		memory.totalMem = totalMem;
		// The memory info must be on the shadow before setup(), because setup() runs the
		// activity's lifecycle through to resumed.
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void showsFreeAndUsedDeviceMemoryInPerCent() {
		assertEquals("25.0 %", ((TextView) main.findViewById(R.id.tvFreeMem)).getText().toString());
		assertEquals("75.0 %", ((TextView) main.findViewById(R.id.tvUsedMem)).getText().toString());
	}

	@Test
	public void chartShowsBothSlicesInTheirColours() {
		// The chart is expected as the first child of pie_container, backed by a BitmapDrawable; a
		// colour passes if even one pixel matches it exactly.
		ImageView chart = (ImageView) ((ViewGroup) main.findViewById(R.id.pie_container)).getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) chart.getDrawable()).getBitmap();
		assertTrue(ViewPieChartTest.pixels(bitmap, Color.RED) > 0);
		assertTrue(ViewPieChartTest.pixels(bitmap, Color.GREEN) > 0);
	}

	@Test
	public void exitFinishesMain() {
		main.findViewById(R.id.btnExit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void freeMemOpensTheProcessList() {
		main.findViewById(R.id.btnFreeMem).performClick();
		// A single click must both start PlanetsActivity and finish Main.
		assertEquals(PlanetsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
