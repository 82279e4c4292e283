/*
 * Copies the switch state into the static PlayVideoUtil.soundSwitcherOn. The setting is shared by
 * every reader of that flag, not kept per activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.CompoundButton;

import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;

final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

	SoundSwitchListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PlayVideoUtil.soundSwitcherOn = isChecked;
	}
}
