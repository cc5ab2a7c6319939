/*
 * Lists running app processes as checkbox rows; the kill button asks the system to kill background
 * processes for each package of every ticked process, then starts Main and finishes. The process
 * list is read once in onCreate and shared by the adapter and the kill handler, and ticked stays
 * parallel to it by position.
 */
package com.zaltano.ram.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class PlanetsActivity extends Activity {
	ActivityManager activityManager;
	List<RunningAppProcessInfo> processes;
	boolean[] ticked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		processes = activityManager.getRunningAppProcesses();
		ticked = new boolean[processes.size()];

		ListView mainListView = findViewById(R.id.mainListView);
		mainListView.setAdapter(new ArrayAdapter<RunningAppProcessInfo>(this, R.layout.simplerow, processes) {

			@Override
			public View getView(int position, View row, ViewGroup parent) {
				// ListView reuses rows, so the click listener is attached once per inflated row
				// and reads the position from the tag instead of capturing it.
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.simplerow, parent, false);
					// the tick belongs to the process that the row shows now
					row.findViewById(R.id.CheckBox01).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View box) {
							ticked[(Integer) box.getTag()] = ((CheckBox) box).isChecked();
						}

					});
				}
				((TextView) row.findViewById(R.id.rowTextView)).setText(getItem(position).processName);
				CheckBox box = row.findViewById(R.id.CheckBox01);
				// Re-tagged on every bind: a row first shown at position 0 and reused for position
				// 7 gets tag 7, so its checkbox then reads and writes ticked[7].
				box.setTag(position);
				box.setChecked(ticked[position]);
				return row;
			}

		});

		findViewById(R.id.kill).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// One kill call per package name, so a process listing several packages gets
				// several calls.
				for (int i = 0; i < ticked.length; i++)
					if (ticked[i])
						for (String pkg : processes.get(i).pkgList)
							activityManager.killBackgroundProcesses(pkg);
				startActivity(new Intent(getApplicationContext(), Main.class));
				finish();
			}

		});
	}

}
