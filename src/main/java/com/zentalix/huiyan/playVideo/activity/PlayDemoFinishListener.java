/*
 * Closes PlayDemoVodActivity when the awaited operation completes, whatever its result.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

final class PlayDemoFinishListener extends PDialogListener{

	PlayDemoFinishListener(PlayDemoVodActivity activity) {
		this.activity = activity;
	}

	private final PlayDemoVodActivity activity;
	
	@Override
	public void onPostExecute(int result) {
		// Superclass handling runs before the activity finishes.
		super.onPostExecute(result);
		activity.finish();
	}
}
