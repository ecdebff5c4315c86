// Stand-in for the InfiniteIndicator library's slide base class (cn.lightsky.infiniteindicator.slideview.BaseSliderView).
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;

/**
 * One page of an InfiniteIndicatorLayout: an image URL, its position and a click listener.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        None
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    protected OnSliderClickListener mOnSliderClickListener;
    private String mUrl;
    private int mPosition;
    private ScaleType mScaleType = ScaleType.None;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** The page's view, made on first call. */
    public abstract View getView();
}
