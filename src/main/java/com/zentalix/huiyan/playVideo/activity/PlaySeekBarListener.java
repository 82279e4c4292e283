/*
 * Sends a seek request when the user releases the progress bar. Movement while dragging sends
 * nothing.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.SeekBar;

import com.zentalix.huiyan.playVideo.request.SeekVodRequest;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.PersonManager;

final class PlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

	PlaySeekBarListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The static isPlaying flag gates the request, so releasing the bar while stopped does
		// nothing.
		if (PlayVideoActivity.isPlaying) {
			SeekVodRequest seekVodRequest = new SeekVodRequest();
			// Integer percentage of the bar, e.g. progress 30 of max 120 gives 3000 / 120 = 25.
			// The max must be non-zero, or the integer division throws.
			seekVodRequest.setFilePercent(seekBar.getProgress() * 100
					/ seekBar.getMax());
			seekVodRequest.setSeekTime("");
			PersonManager.getPersonManager().doSeekVod(seekVodRequest,
					new PDialogListener());
		}
	}

}
