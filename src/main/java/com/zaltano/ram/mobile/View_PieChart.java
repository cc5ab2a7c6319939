/*
 * Draws a pie chart of PieDetailsItem slices on a solid background, with a drawable centred on
 * top. setGeometry, setSkinparams and setData must all be called before the view draws, because
 * onDraw reads every value they set. setData turns counts into percentages, and onDraw turns those
 * into sweep angles laid clockwise from 0 degrees.
 */
package com.zaltano.ram.mobile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class View_PieChart extends View {
	private int mWidth, mHeight, mGapLeft, mGapRight, mGapTop, mGapBottom, mOverlayId;
	private int mBgColor;
	private List<PieDetailsItem> mData;

	public View_PieChart(Context context) {
		super(context);
	}

	public void setGeometry(int width, int height, int gapLeft, int gapRight, int gapTop, int gapBottom, int overlayId) {
		mWidth = width;
		mHeight = height;
		mGapLeft = gapLeft;
		mGapRight = gapRight;
		mGapTop = gapTop;
		mGapBottom = gapBottom;
		mOverlayId = overlayId;
	}

	public void setSkinparams(int bgColor) {
		mBgColor = bgColor;
	}

	public void setData(List<PieDetailsItem> data, int total) {
		mData = data;
		// Counts 3 and 1 with total 4 give 75 and 25 percent. The total comes from the caller, and
		// a total of 0 gives infinite or NaN percentages through float division.
		for (PieDetailsItem item : data)
			item.percent = 100.0f * item.count / total;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(mBgColor);
		// The bounds come from the size passed to setGeometry minus the gaps, not from the view's
		// measured size.
		RectF area = new RectF(mGapLeft, mGapTop, mWidth - mGapRight, mHeight - mGapBottom);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float startAngle = 0;
		for (PieDetailsItem item : mData) {
			// 75 percent sweeps 270 degrees, and each slice starts where the previous one ended.
			float sweepAngle = 360.0f * item.percent / 100.0f;
			paint.setColor(item.color);
			canvas.drawArc(area, startAngle, sweepAngle, true, paint);
			startAngle += sweepAngle;
		}
		Drawable overlay = getContext().getDrawable(mOverlayId);
		// The overlay is fetched on each draw and centred on the pie at its intrinsic size.
		int left = (int) area.centerX() - overlay.getIntrinsicWidth() / 2;
		int top = (int) area.centerY() - overlay.getIntrinsicHeight() / 2;
		overlay.setBounds(left, top, left + overlay.getIntrinsicWidth(), top + overlay.getIntrinsicHeight());
		overlay.draw(canvas);
	}
}
