/*
 * Turns the consecutive integers from minValue to maxValue, inclusive, into formatted wheel items.
 */
package com.zentalix.huiyan.playVideo.view.wheelview;

/**
 * 数字滚轮适配器. Item 0 is minValue, the last item is maxValue, each written with format.
 * For example (1, 12, "%02d") gives 12 items, "01" to "12".
 */
public class NumericWheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		// The range (0, 23) gives 24 items.
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		// Index 5 with minValue 1 formats 6.
		return String.format(format, minValue + index);
	}
}
