package com.lorridor.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.lorridor.network.bean.NameValuePair;

/**
 * Base support fragment: keeps its host context (set before onAttach(Activity) runs), shows toasts
 * from any thread and forwards the progress indicator to a BaseActivity host.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;
    protected Bundle savedInstanceState;

    @Override
    public void onAttach(Context context) {
        // Kept so toasts can use it. It is null until the fragment is first attached.
        this.context = context;
        super.onAttach(context);
    }

    public void showToast(final String msg) {
        // The context is captured at call time, so a posted toast uses the context current when it
        // was requested.
        final Context ctx = context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once. From other threads it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public void showProgress() {
        // A host that is not a BaseActivity shows no progress, and no error is raised.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    /**
     * Request parameters: the given ones (a fragment has no launching URI of its own).
     */
    protected NameValuePair[] getUriParams(NameValuePair... params) {
        // Returns the same array that was passed in.
        return params;
    }
}
