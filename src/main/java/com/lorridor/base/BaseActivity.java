package com.lorridor.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorridor.R;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base screen: sets the content view from getLayoutResId() (under a title bar when hasToolbar()),
 * fills mUriParams from the launching xsj:// URI's query, then calls init(Bundle). Subclasses bind
 * their views after super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Look of the title bar's back button; a null style hides it.
     */
    public enum BackButtonStyle {
        DARK
    }

    /**
     * Query parameters of the launching URI, or null when it has none.
     */
    protected Map<String, String> mUriParams;
    private TextView tvTitle;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is present only for a URI launch. Otherwise mUriParams stays null.
        if (getIntent() != null && getIntent().getData() != null) {
            mUriParams = ToolUtils.parseUri(getIntent().getDataString());
        }
        if (hasToolbar()) {
            View root = LayoutInflater.from(this).inflate(R.layout.layout_base_toolbar, null);
            ViewGroup content = (ViewGroup) root.findViewById(R.id.base_content);
            // The subclass layout goes inside base_content, so its views are found after
            // setContentView(root).
            LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
            tvTitle = (TextView) root.findViewById(R.id.base_title);
            // The first title shown is the activity's current title. Later setTitle calls reach it
            // through onTitleChanged.
            tvTitle.setText(getTitle());
            View back = root.findViewById(R.id.base_back);
            // A null back style hides the button. The button still closes the screen through
            // onBackPressed.
            back.setVisibility(getBackButton() == null ? View.GONE : View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            setContentView(root);
        } else {
            setContentView(getLayoutResId());
        }
        // init runs only after the content view is set, so subclasses can look up views there.
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismiss any open dialog before destruction, so it does not outlive its window.
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // tvTitle is null when hasToolbar() is false, or before onCreate has set up the title bar.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Override to return false to use getLayoutResId() as the whole content, with no title bar.
     */
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Override to return null to hide the back button.
     */
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    /**
     * Called once the content view is set, before the subclass's onCreate body continues.
     */
    protected void init(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * The given parameters followed by the launching URI's query parameters.
     */
    protected NameValuePair[] getUriParams(NameValuePair... params) {
        // Arrays.asList has a fixed size, so it is copied before adding. Given parameters come
        // first. A URI key equal to a given name adds a second pair; nothing is merged.
        List<NameValuePair> list = new ArrayList<>(Arrays.asList(params));
        if (mUriParams != null) {
            for (Map.Entry<String, String> e : mUriParams.entrySet()) {
                list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        return list.toArray(new NameValuePair[0]);
    }

    public void setTextTitle(String title) {
        setTitle(title);
    }

    /**
     * Safe from any thread: the toast is shown on the UI thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showProgress() {
        // One dialog is created lazily and reused for every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Skip when already showing, so calls do not stack, or when the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void scrollToFinishActivity() {
        finish();
    }
}
