/*
 * Checks View_PieChart with counts 3 and 1 of total 4. setData must give 75 and 25 percent, and
 * the drawn red area must be about three times the green. Native graphics mode makes drawArc fill
 * real pixels, and the pixels helper is shared with MainTest.
 */
package com.zaltano.ram.mobile;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPieChartTest {

	@Test
	public void slicesFollowTheCounts() {
		PieDetailsItem three = item(3, Color.RED), one = item(1, Color.GREEN);
		View_PieChart chart = new View_PieChart(RuntimeEnvironment.getApplication());
		// A 400 by 400 view with 2-pixel gaps leaves a 396 by 396 pie area.
		chart.setGeometry(400, 400, 2, 2, 2, 2, R.drawable.common_signin_btn_icon_dark);
		chart.setSkinparams(Color.BLACK);
		chart.setData(Arrays.asList(three, one), 4);
		assertEquals(75f, three.percent, 0.001f);
		assertEquals(25f, one.percent, 0.001f);

		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		// A tolerance of 0.1 absorbs anti-aliased edges and overlay pixels, which match neither
		// colour exactly.
		assertEquals(3.0, (double) pixels(bitmap, Color.RED) / pixels(bitmap, Color.GREEN), 0.1);
	}

	private static PieDetailsItem item(int count, int color) {
		PieDetailsItem item = new PieDetailsItem();
		item.count = count;
		item.color = color;
		return item;
	}

	/**
	 * Counts pixels whose ARGB value equals color exactly, so blended edge pixels count toward
	 * neither slice.
	 */
	static int pixels(Bitmap bitmap, int color) {
		int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		int n = 0;
		for (int pixel : all)
			if (pixel == color)
				n++;
		return n;
	}
}
