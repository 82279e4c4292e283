package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

/**
 * container/list fragment callback to container/list activity entity interface
 */
public abstract class TabFragment extends Fragment {

    /**
     * Null when the host does not implement OnFragmentService, and reset to null on detach, so
     * check before calling.
     */
    protected OnFragmentService actAction;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks the interface leaves actAction unchanged.
        if (activity instanceof OnFragmentService) {
            actAction = (OnFragmentService) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment does not keep calling it.
        setCallback(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setCallback(OnFragmentService callback) {
        // bind the event
        this.actAction = callback;
    }

    /**
     * activity to be embedded in the callback interface
     */
    public interface OnFragmentService {

        /**
         * operation checked change
         * 
         * @param buttonView
         *            checkbox
         * @param isChecked
         *            new checked state
         * @param position
         *            item position
         */
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked, int position);

        /**
         * list fragment data change notification operation count
         * 
         * @param count
         *            number of checked items
         */
        public void onNotifyCheckedCount(int count);
    }
}
