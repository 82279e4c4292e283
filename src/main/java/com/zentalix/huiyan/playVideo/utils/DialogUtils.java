/*
 * Builds and shows a one-button prompt dialog from the dialog_prompt layout, filled with a title,
 * a message and a click handler from the caller.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;

/**
 * 这里面放着全部dialog的弹出
 *
 */
public class DialogUtils {

    private static Dialog dialog;

    private static DialogUtils instance;

    public static DialogUtils getDialogUtils() {
        if (instance != null) {
            return instance;
        }
        return new DialogUtils();
    }

    public DialogUtils() {

    }

    /**
     * Each call creates a new Dialog and stores it in the static field, replacing the previous
     * reference; the button only runs ensureListener, and no code here dismisses the dialog.
     */
    public void initPromptDialog(Context context, String title,String string, View.OnClickListener ensureListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);

        TextView promptTitle = (TextView) view.findViewById(R.id.dialog_tv_prompt_title);
        TextView promptContent = (TextView) view.findViewById(R.id.dialog_tv_prompt_content);
        Button ensure = (Button) view.findViewById(R.id.dialog_btn_prompt_ensure);

        promptTitle.setText(title);
        promptContent.setText(string);
        ensure.setOnClickListener(ensureListener);

        dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }
}
