/*
 * Caches a row's text and delete views, stored as that row's tag.
 */
package com.zentalix.huiyan.playVideo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView text;
	ImageView deleteImage;
}
