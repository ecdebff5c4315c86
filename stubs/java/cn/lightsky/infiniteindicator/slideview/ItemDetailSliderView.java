// Stand-in for the app's local-copy slide class of the InfiniteIndicator library (cn.lightsky.infiniteindicator.slideview.ItemDetailSliderView).
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;

/**
 * The slide used for item images and banners; it behaves as DefaultSliderView.
 */
public class ItemDetailSliderView extends DefaultSliderView {

    public ItemDetailSliderView(Context context) {
        super(context);
    }
}
