package com.lorridor.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text and its right drawable together in the middle of the view (a plain
 * TextView keeps the right drawable at the right edge). Its left and right paddings are its own.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Equal side paddings narrow the content to text + padding + drawable, so the right
        // drawable sits just after the text and the pair is centred; without a drawable the
        // paddings go back to 0.
        Drawable right = getCompoundDrawables()[2];
        int pad = 0;
        if (right != null) {
            double bodyWidth = Math.ceil(getPaint().measureText(getText().toString()))
                    + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            // Worked example: width 300, text 80, drawable padding 8 and icon 24 give a body of
            // 112, so pad = (300 - 112 - 1) / 2 = 93.
            pad = Math.max(0, (int) ((getMeasuredWidth() - bodyWidth - 1) / 2));
        }
        // Re-measure only when the padding changed. The second pass then finds equal paddings, so
        // measuring does not repeat.
        if (getPaddingLeft() != pad || getPaddingRight() != pad) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
