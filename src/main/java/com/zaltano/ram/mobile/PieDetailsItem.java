/*
 * Mutable holder for one pie slice; Main fills count, label and color.
 */
package com.zaltano.ram.mobile;

public class PieDetailsItem {
	public int count;
	public float percent;
	public String label;
	public int color;

}
