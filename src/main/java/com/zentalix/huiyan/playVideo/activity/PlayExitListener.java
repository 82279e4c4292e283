/*
 * Closes PlayVideoActivity when the awaited operation completes, whatever its result.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

final class PlayExitListener extends PDialogListener{

	PlayExitListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;
	
	@Override
	public void onPostExecute(int result) {
		// Superclass handling runs before finish.
		super.onPostExecute(result);
		activity.finish();
	}
}
