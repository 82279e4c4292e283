/*
 * PDialogListener for the alarm query screen, handed to the query methods by
 * AlarmQueryClickListener.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

final class AlarmQueryDialogListener extends PDialogListener{

	AlarmQueryDialogListener(AlarmQueryClickListener clickListener, Activity activity) {
		super(activity);
		this.clickListener = clickListener;
	}

	private final AlarmQueryClickListener clickListener;
	
	/**
	 * Ignores the result and does not call the superclass version.
	 */
	@Override
	public void onPostExecute(int result) {
		
	}
}
