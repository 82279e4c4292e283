/*
 * Builds and configures a prompt dialog from the dialog_prompt layout, with a title, content text
 * and two buttons that start hidden. A caller gets an instance from getYDialogUtils, sets the
 * texts and buttons, then calls show. Each button that is set up gets a click listener that
 * dismisses the dialog and clears the static instance. The dialog starts non-cancelable unless
 * setCancelable(true) is called. Call setNegativeButton before setPositiveButton when both are
 * wanted, because the positive button is resized and centered whenever the cancel button is still
 * hidden at that moment.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.activity.BaseActivity;
import com.zentalix.huiyan.playVideo.callback.CallBackInterface;

public class YDialogUtils {

    /**
     * Holds the most recently created helper. A click on either button resets it to null.
     */
    static YDialogUtils instance = null;
    private Activity activity;
    YDialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button ensureButton;
    private Button cancelButton;

    /**
     * Builds a new dialog on BaseActivity's current activity every time and replaces instance,
     * never reusing an existing one.
     */
    public static YDialogUtils getYDialogUtils() {
        instance = new YDialogUtils(BaseActivity.getActivity());
        return instance;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * This changes only the cancel button. The confirm button keeps whatever enabled state it has.
     */
    public void setEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
    }

    /**
     * A click always dismisses the dialog. The callback gets 0 only when notifyOnClick is true,
     * so callback may be null when notifyOnClick is false.
     */
    public void setNegativeButton(String msg, boolean notifyOnClick,
                                  final CallBackInterface callback) {
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(msg);
        this.cancelButton.setOnClickListener(new NegativeButtonClickListener(
                this, notifyOnClick, callback));
    }

    public void setPositiveButton(String msg, boolean notifyOnClick,
                                  final CallBackInterface callback) {
        this.ensureButton.setVisibility(View.VISIBLE);
        // When the cancel button is not visible, the confirm button gets a fixed width of 150
        // times the density, for example 300 px at density 2, and is centered. This check runs
        // when the method is called, so adding a negative button afterwards leaves that layout in
        // place.
        if (this.cancelButton.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    (int) (150 * ToolUtils.getDensity(activity)), LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 0, 0, -5);
            llp.gravity = Gravity.CENTER;
            this.ensureButton.setLayoutParams(llp);
        }
        this.ensureButton.setText(msg);
        this.ensureButton.setOnClickListener(new PositiveButtonClickListener(
                this, notifyOnClick, callback));
    }

    public void setTilte(String title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
    }

    // 带有确定按钮 和取消按钮
    public YDialogUtils(Activity activity) {
        this.activity = activity;
        dialog = new YDialog(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_prompt, null);

        titleView = (TextView) view.findViewById(R.id.dialog_tv_prompt_title);
        contentView = (TextView) view
                .findViewById(R.id.dialog_tv_prompt_content);

        ensureButton = (Button) view.findViewById(R.id.dialog_btn_prompt_ensure);
        cancelButton = (Button) view.findViewById(R.id.dialog_btn_prompt_cancel);

        // Only the two button setters make the buttons visible, so a dialog shown without calling
        // either one has no buttons.
        ensureButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        setCancelable(false);

        dialog.setContentView(view);

    }

}
