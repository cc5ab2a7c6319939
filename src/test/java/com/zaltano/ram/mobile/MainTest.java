package com.zaltano.ram.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	@Test
	public void showsFreeAndUsedMemoryInPerCent() {
		assertEquals(100f, perCent(R.id.tvFreeMem) + perCent(R.id.tvUsedMem), 0.01f);
	}

	private float perCent(int id) {
		String text = ((TextView) main.findViewById(id)).getText().toString();
		assertTrue(text, text.endsWith(" %"));
		return Float.parseFloat(text.substring(0, text.length() - 2));
	}

	@Test
	public void chartShowsBothSlicesInTheirColours() {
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
		assertEquals(PlanetsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
