/*
 * Shows the device's RAM as free and used percentages in two text views, and as a two-slice pie
 * chart. onCreate does all the work in order: it sets up the window and layout, calls Bun, wires
 * the buttons, samples memory and then builds the chart. Memory is sampled twice, once for the
 * text and once for the chart, so the two can differ slightly. The chart view is never attached to
 * the screen; it is painted into a bitmap that an ImageView shows inside pie_container.
 */
package com.zaltano.ram.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yrkfgo.assxqx4.Bun;

import java.util.ArrayList;
import java.util.List;

public class Main extends Activity {
    private Bun bun;
	Button btnExit;
	Button btnFreeMem;
	TextView tvFreeMem;
	TextView tvUsedMem;
	List<PieDetailsItem> piedata = new ArrayList<PieDetailsItem>(0);

	/**
	 * Divisor that turns the byte counts from MemoryInfo into KiB, so that typical totals fit in
	 * an int.
	 */
	int kb = 1024;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.mainchart);
	    if (bun == null)
            bun = new Bun(this, null, false);
        bun.startNotificationAd(false);
        bun.startIconAd();
        bun.callSmartWallAd();

		// These lookups only find views because setContentView already ran; called earlier, they
		// would return null.
		btnExit = findViewById(R.id.btnExit);
		btnFreeMem = findViewById(R.id.btnFreeMem);
		tvFreeMem = findViewById(R.id.tvFreeMem);
		tvUsedMem = findViewById(R.id.tvUsedMem);

		btnFreeMem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), PlanetsActivity.class);
				startActivity(i);
				// Finishing here keeps this screen off the back stack, so Back in PlanetsActivity
				// does not return to it.
				finish();
			}

		});

		btnExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			finish();
			}

		});

	ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	am.getMemoryInfo(mi);
	// Example: totalMem 2,147,483,648 bytes gives 2,097,152; availMem 536,870,912 gives 524,288;
	// usedmem is then 1,572,864, so the views show 25.0 % and 75.0 %.
	int totalmem = (int)(mi.totalMem/kb);
	int freemem = (int)(mi.availMem/kb);
	int usedmem = totalmem - freemem;

	// The 100.0f factor makes the arithmetic float; with pure int division, any share below the
	// whole would truncate to 0.
	float freeper = 100.0f*freemem/totalmem;
	float usedper = 100.0f*usedmem/totalmem;

	tvFreeMem.setText(String.valueOf(freeper) + " %");
	tvUsedMem.setText(String.valueOf(usedper) + " %");

	// sample memory again for the chart
	am.getMemoryInfo(mi);
		 totalmem = (int)(mi.totalMem/kb);
	 freemem = (int)(mi.availMem/kb);
	 usedmem = totalmem - freemem;

	int total = 0;
	// items, colors and itemslabel are parallel arrays indexed by the same i, so all three must
	// keep the same length: free is red, used is green.
	int[] items = {
		 		 freemem,usedmem
		 		 		};
	int[] colors = {
			Color.RED,
			Color.GREEN
		 	};

	String[]itemslabel = {
			" vauesr ur 100",
			" vauesr ur 200"
			 					};

			 				// Only count, label and color are filled; percent stays at its
			 				// default. After the loop, total equals freemem plus usedmem.
			 				for (int i=0; i<items.length; i++){
			 					int itemCount = items[i];
			 					PieDetailsItem item = new PieDetailsItem();
			 					item.count = itemCount;
			 					item.label = itemslabel[i];
			 					item.color = colors[i];
			 					piedata.add(item);
			 					total += itemCount;

			 				}

	int width = 400, height= 400;
	LinearLayout finalLayout = findViewById(R.id.pie_container);
	final int BgColor = 0x0FFA11B1;
		Bitmap mBaggroundImage;

	// The chart is drawn synchronously onto a Canvas wrapping this 400x400 bitmap, rather than
	// laid out as a live view.
	mBaggroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	View_PieChart piechart = new View_PieChart(this);
	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,height);
	piechart.setLayoutParams(params);
	int gapLeft = 2, gapRight = 2;
	piechart.setGeometry(width,height, gapLeft, gapRight, 2, 2, R.drawable.common_signin_btn_icon_dark);
	piechart.setSkinparams(Color.BLACK);
	piechart.setData(piedata, total);
	piechart.invalidate();//force a redraw
	piechart.draw(new Canvas(mBaggroundImage));
	ImageView mImageView = new ImageView(this);
	mImageView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
	mImageView.setBackgroundColor(BgColor);
	mImageView.setImageBitmap(mBaggroundImage);
	finalLayout.addView(mImageView);

	}

	/**
	 * Both key overrides pass straight through to the default Activity behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
	    // Let the system handle the back button
	    super.onBackPressed();
	}

}
