/*
 * A loading dialog built in code: a frame animation given as a drawable resource, above a message.
 * Touches outside the dialog do not cancel it. The animation is started from the window focus
 * callback, after the dialog is on screen.
 */
package com.bravatra.newimm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;

/**
 * Loading dialog: a frame animation (an animation-list resource) over a message.
 */
public class CustomProgressDialog extends Dialog {

    private ImageView mImageView;

    public CustomProgressDialog(Context context, String msg, int animRes) {
        super(context, R.style.theme_customer_progress_dialog);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        mImageView = new ImageView(context);
        // The resource becomes the background and is later cast to AnimationDrawable, so animRes
        // must be an animation-list.
        mImageView.setBackgroundResource(animRes);
        root.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMsg.setPadding(0, padding / 2, 0, 0);
        root.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Only outside touches are blocked here. Other ways of cancelling follow the Dialog
        // defaults.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animation is started here rather than in the constructor, because the window has to
        // be shown before an AnimationDrawable can run. The callback also fires when focus is
        // lost, and start is called then too.
        super.onWindowFocusChanged(hasFocus);
        ((AnimationDrawable) mImageView.getBackground()).start();
    }
}
