/*
 * Checks the process list end to end. Three fake processes, each listing one package named like
 * the process, are given to the shadowed ActivityManager before PlanetsActivity is built, so its
 * onCreate reads them. The test confirms the rows' order and names, ticks the middle row, presses
 * kill, and expects that package killed and Main started.
 */
package com.zaltano.ram.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlanetsActivityTest {

	@Test
	public void killsJustTheTickedProcessAndReturnsToMain() {
		ShadowActivityManager activityManager = shadowOf((ActivityManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
		String[] names = {"com.example.one", "com.example.two", "com.example.three"};
		RunningAppProcessInfo[] processes = new RunningAppProcessInfo[names.length];
		for (int i = 0; i < names.length; i++)
			processes[i] = new RunningAppProcessInfo(names[i], 100 + i, new String[] {names[i]});
		activityManager.setProcesses(Arrays.asList(processes));

		PlanetsActivity planets = Robolectric.buildActivity(PlanetsActivity.class).setup().get();
		ListView list = planets.findViewById(R.id.mainListView);
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.rowTextView)).getText().toString());

		// performClick toggles the checkbox before its listener runs, so ticked[1] becomes true.
		list.getChildAt(1).findViewById(R.id.CheckBox01).performClick();
		planets.findViewById(R.id.kill).performClick();
		// The shadow records the package of the latest killBackgroundProcesses call.
		assertEquals("com.example.two", activityManager.getBackgroundPackage());
		assertEquals(Main.class.getName(), shadowOf(planets).getNextStartedActivity().getComponent().getClassName());
		assertTrue(planets.isFinishing());
	}
}
