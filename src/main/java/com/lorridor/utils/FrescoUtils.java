package com.lorridor.utils;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image loading into SimpleDraweeViews. The "ByTag" variants remember the loaded URL in the
 * view's tag and skip the load when the same URL is bound again (avoids flicker in lists); code
 * that clears such a view resets its tag to "".
 */
public class FrescoUtils {

    public static void loadSimpleDraweeView(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    public static void loadSimpleDraweeViewByTag(SimpleDraweeView view, String url) {
        // The same URL is skipped because the view already shows or is loading it. A null url is
        // never skipped.
        if (url != null && url.equals(view.getTag())) {
            return;
        }
        // The tag is set before the load starts, so a rebind of the same URL during the load is
        // skipped too.
        view.setTag(url);
        view.setImageURI(url);
    }

    /**
     * @param progressive        render progressive JPEGs while loading
     * @param autoPlayAnimations start animated images (GIF / WebP) once loaded
     */
    public static void loadSimpleDraweeViewByTag(SimpleDraweeView view, String url, boolean progressive, boolean autoPlayAnimations) {
        if (url != null && url.equals(view.getTag())) {
            return;
        }
        view.setTag(url);
        load(view, url, progressive, autoPlayAnimations);
    }

    /**
     * Sizes the view to width x height scaled by rate, then loads the image.
     */
    public static void loadSimpleDraweeViewByWH(SimpleDraweeView view, String url, int width, int height, double rate,
                                                boolean progressive, boolean autoPlayAnimations) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The size is truncated, not rounded: width 100 at rate 0.333 gives 33. The view must
        // already have layout params.
        params.width = (int) (width * rate);
        params.height = (int) (height * rate);
        view.setLayoutParams(params);
        // This variant leaves the tag alone, so a later ByTag call with the same URL loads again.
        load(view, url, progressive, autoPlayAnimations);
    }

    private static void load(SimpleDraweeView view, String url, boolean progressive, boolean autoPlayAnimations) {
        // A null url builds a controller without a request instead of reaching Uri.parse.
        ImageRequest request = url == null ? null
                : ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(progressive).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
