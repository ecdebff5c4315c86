/*
 * Builds and shows a confirmation dialog from the layout dialog_tip. Builder setters only store a
 * value and return the builder, so they can be chained in any order; show() then applies
 * everything to a new TipDialog in one pass. Values set on the builder after show() do not change
 * that dialog's texts or colors. Each button click passes the same dialog to its callback, and the
 * window size from the constructor is applied last, once the dialog is on screen.
 */
package com.lorridor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorridor.R;

/**
 * Confirmation dialog with a tip text and a left and a right button, built by {@link Builder}.
 */
public class TipDialog extends Dialog {

    /**
     * Runs when the left button is clicked and receives the clicked dialog, so the handler can
     * dismiss it.
     */
    public interface OnClickLeftCallback {
        void callback(TipDialog dialog);
    }

    public interface OnClickRightCallback {
        void callback(TipDialog dialog);
    }

    /**
     * themeResId goes straight to Dialog, so the window's style, background and dimming come from
     * that theme.
     */
    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private int themeResId;
        private int width;
        private int height;
        /**
         * Defaults to false, so unless cancelable(true) is called, neither the back key nor an
         * outside touch closes the dialog.
         */
        private boolean cancelable;
        private DialogInterface.OnCancelListener onCancelListener;
        private String tip;
        /**
         * Colors are ARGB ints passed to setTextColor; a color that is never set stays 0, which is
         * fully transparent.
         */
        private int tipColor;
        private String leftText;
        private int leftTextColor;
        private OnClickLeftCallback leftCallback;
        private String rightText;
        private int rightTextColor;
        private OnClickRightCallback rightCallback;

        /**
         * width and height are the window size in pixels.
         */
        public Builder(Context context, int themeResId, int width, int height) {
            this.context = context;
            this.themeResId = themeResId;
            this.width = width;
            this.height = height;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder tipColor(int color) {
            this.tipColor = color;
            return this;
        }

        public Builder leftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder leftTextColor(int color) {
            this.leftTextColor = color;
            return this;
        }

        public Builder onClickLeftCallback(OnClickLeftCallback callback) {
            this.leftCallback = callback;
            return this;
        }

        public Builder rightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder rightTextColor(int color) {
            this.rightTextColor = color;
            return this;
        }

        public Builder onClickRightCallback(OnClickRightCallback callback) {
            this.rightCallback = callback;
            return this;
        }

        /**
         * Builds the dialog, shows it at the given size and returns it. The buttons only call
         * their callbacks; a callback dismisses the dialog itself.
         */
        public TipDialog show() {
            final TipDialog dialog = new TipDialog(context, themeResId);
            dialog.setContentView(R.layout.dialog_tip);
            // One flag controls both back-key cancel and outside-touch cancel. The cancel listener
            // runs only on those cancel paths, not on a plain dismiss().
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setOnCancelListener(onCancelListener);

            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_tip_dialog_content);
            TextView tvLeft = (TextView) dialog.findViewById(R.id.tv_tip_dialog_left);
            TextView tvRight = (TextView) dialog.findViewById(R.id.tv_tip_dialog_right);
            // Text fields that were never set are null, and setText(null) shows an empty view.
            tvTip.setText(tip);
            tvTip.setTextColor(tipColor);
            tvLeft.setText(leftText);
            tvLeft.setTextColor(leftTextColor);
            tvRight.setText(rightText);
            tvRight.setTextColor(rightTextColor);
            // The listeners read the builder's callback fields when the click happens, not when
            // show() runs, so setting a new callback on the builder later changes what this dialog
            // calls.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftCallback.callback(dialog);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightCallback.callback(dialog);
                }
            });
            dialog.show();
            // The size is written after show(), when the window already exists with its theme
            // size, so these pixel values replace that size.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = width;
            lp.height = height;
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
