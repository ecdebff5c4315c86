// Stand-in for the InfiniteIndicator library's image slide (cn.lightsky.infiniteindicator.slideview.DefaultSliderView).
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the slide's image URL in a SimpleDraweeView (built in code) and reports clicks to the
 * slide's listener.
 */
public class DefaultSliderView extends BaseSliderView {

    private SimpleDraweeView mView;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (mView == null) {
            mView = new SimpleDraweeView(mContext);
            mView.setImageURI(Uri.parse(getUrl()));
            mView.setOnClickListener(v -> {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(DefaultSliderView.this);
                }
            });
        }
        return mView;
    }
}
