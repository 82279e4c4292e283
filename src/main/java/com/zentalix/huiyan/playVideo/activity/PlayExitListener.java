package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

final class PlayExitListener extends PDialogListener{

	PlayExitListener(PlayVideoActivity activity) {
		this.activity7 = activity;
	}

	private final PlayVideoActivity activity7;
	
	@Override
	public void onPostExecute(int result) {
		// Finishes the activity whatever the result is, after the base handling.
		super.onPostExecute(result);
		activity7.finish();
	}
}
