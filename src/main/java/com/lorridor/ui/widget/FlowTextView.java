package com.lorridor.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Title text led by small tag icons (image URLs). The text is shown at once; each icon is drawn in
 * its place, at the text height, once its image has loaded.
 */
public class FlowTextView extends TextView {
    /**
     * The text being shown with its icon placeholders; a load that finishes after the text
     * changed (a recycled row) is dropped.
     */
    private SpannableStringBuilder content;

    public FlowTextView(Context context) {
        super(context);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One icon (none when empty) before the text.
     */
    public void setIconAndText(String icon, String text) {
        List<String> icons = new ArrayList<>();
        // A null or empty icon is skipped later, leaving just the text.
        icons.add(icon);
        setIcon2AndText(icons, text);
    }

    /**
     * The icons in list order before the text; empty URLs are skipped.
     */
    public void setIcon2AndText(List<String> icons, String text) {
        // Each call makes a new builder. Its identity is what stale loads compare against content.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        List<String> urls = new ArrayList<>();
        for (String icon : icons) {
            if (!TextUtils.isEmpty(icon)) {
                urls.add(icon);
                // One placeholder character for the icon, then a space.
                builder.append("  ");
            }
        }
        builder.append(text == null ? "" : text);
        content = builder;
        setText(builder);
        for (int i = 0; i < urls.size(); i++) {
            // Icon i owns characters i*2 (the placeholder) and i*2+1 (the space). For example,
            // three icons use 0, 2 and 4, and the text starts at 6.
            loadIcon(builder, i * 2, urls.get(i));
        }
    }

    private void loadIcon(final SpannableStringBuilder builder, final int start, String url) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
        // Results arrive on the UI thread through the executor below, so views and content are
        // touched without locking.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap leaves the blank placeholder.
                if (bitmap == null || builder != content) {
                    return;
                }
                // The pipeline recycles its bitmap after this call, so the span gets a copy.
                BitmapDrawable drawable = new BitmapDrawable(getResources(),
                        bitmap.copy(Bitmap.Config.ARGB_8888, false));
                int height = (int) getTextSize();
                // The icon is scaled to the text height, keeping its aspect ratio: a 60x30 icon at
                // text size 42 becomes 84x42. A zero-height bitmap falls back to a square.
                int width = bitmap.getHeight() > 0 ? bitmap.getWidth() * height / bitmap.getHeight() : height;
                drawable.setBounds(0, 0, width, height);
                builder.setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The text is set again so the newly added span is shown.
                setText(builder);
            }

            // A failed load keeps the blank placeholder, and the text stays readable.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
