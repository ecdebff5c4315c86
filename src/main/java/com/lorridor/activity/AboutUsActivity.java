/*
 * Shows an about screen with a version label, the image cache size, an optional QR code block, and
 * actions to clear the cache or check for an upgrade. An upgrade check reads the notice from the
 * init response cached on the app. If that notice names a newer version, a dialog offers either an
 * in-app DownloadManager download of an apk or a jump to a download page. Cache size is measured
 * on a background AsyncTask at every resume, with isChecking keeping scans from overlapping.
 * Clearing deletes the image cache directory in the background and then sets the label to "0M".
 */
package com.lorridor.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.BaseUrl;
import com.lorridor.bean.Notice;
import com.lorridor.bean.Upgrade;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.utils.DeviceInfoUtil;
import com.lorridor.utils.DisplayUtils;
import com.lorridor.utils.FileUtil;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.SharedPreferencesUtils;
import com.lorridor.utils.UIHelper;

import java.io.File;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.sdv_qrcode)
    SimpleDraweeView sdvQrcode;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    /**
     * QR code address, set only when the GET_APP_QRCODE response carries a non-empty url.
     */
    private String url;
    /**
     * Obtained in onCreate; downloadApk enqueues through it, so it must be set before the upgrade
     * dialog's start button runs.
     */
    private DownloadManager downloadManager;
    /**
     * Set true just before a CheckImageCacheTask starts and cleared in its onPostExecute, so a
     * resume during a running scan starts no second one.
     */
    private boolean isChecking;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Annotated views stay null until this binding runs, and the visibility change below
        // depends on it.
        ButterKnife.bind(this);
        setTextTitle("关于" + getString(R.string.app_name));
        // 二维码和版本信息
        if (XsjApp.getInstance().getSqbInfo() == null) {
            // The QR block shows only when sqb info exists; getNetInfo applies the same rule
            // before making it visible again.
            llQrcode.setVisibility(View.GONE);
        }
        tvVersion.setText(getString(R.string.app_name) + " 2.0.6.0");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    @OnClick({R.id.ll_clear_cache, R.id.tv_check_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.tv_check_version:
                // Passing true marks this as a user-triggered check, so an up-to-date result gets
                // a toast.
                checkUpgrade(XsjApp.getInstance().getInitResp(), true);
                break;
        }
    }

    /**
     * 检查升级
     */
    public void checkUpgrade(InitResp initResp, boolean hinClickCheckVersion) {
        // A missing response or notice returns silently, with no toast even for a manual check.
        if (initResp == null) {
            return;
        }
        Notice notice = initResp.getNotice();
        if (notice == null) {
            return;
        }
        // The installed version code is divided by ten before the comparison; for example, code
        // 2060 gives 206, so a latest version of 207 triggers the dialog and 206 does not.
        if (notice.getLatestVersion() > DeviceInfoUtil.getAppVersionCode(this) / 10) {
            // A newer version with no upgrade object, or one whose show flag is false, produces
            // neither a dialog nor a toast.
            if (notice.getUpgrade() != null && notice.getUpgrade().isShow()) {
                final Upgrade upgrade = notice.getUpgrade();
                // A zero delay still queues the dialog construction on the main looper, so it runs
                // after the current click handling finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog.Builder build = new AlertDialog.Builder(AboutUsActivity.this);
                        final View view = View.inflate(AboutUsActivity.this, R.layout.dialog_update, null);
                        build.setView(view);
                        // The back key cannot dismiss the dialog; only the close icon or the start
                        // button closes it.
                        build.setCancelable(false);
                        final AlertDialog dialog = build.create();
                        TextView tvStartUpdate = (TextView) view.findViewById(R.id.tv_start_update);
                        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                        TextView tvNewVersion = (TextView) view.findViewById(R.id.tv_new_vision_code);
                        TextView tvNewInfo = (TextView) view.findViewById(R.id.tv_new_info);
                        // Empty version name or info leaves the layout's default text in place.
                        if (!TextUtils.isEmpty(upgrade.getVersionName())) {
                            tvNewVersion.setText(String.format(getString(R.string.find_new_version), upgrade.getVersionName()));
                        }
                        if (!TextUtils.isEmpty(upgrade.getVersionInfo())) {
                            tvNewInfo.setText(upgrade.getVersionInfo());
                        }
                        tvStartUpdate.setOnClickListener((v) -> {
                            try {
                                // The upgrade's download flag chooses between an in-app download
                                // and the external download page.
                                if (upgrade.isDownload()) {
                                    downloadApk(upgrade.getUrl());
                                    showToast("开始下载");
                                } else {
                                    UIHelper.jumpToDownloadPage(AboutUsActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog is dismissed even when the download or the jump throws,
                            // because the exception is caught just above.
                            dialog.dismiss();
                        });
                        ivClose.setOnClickListener((v) -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                        // The width is changed after show(), on the live window attributes, to
                        // 280dp converted to pixels.
                        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                        p.width = DisplayUtils.dp2px(280);
                        dialog.getWindow().setAttributes(p);
                    }
                }, 0);
            }
        } else {
            // Automatic checks pass false and stay silent when no newer version exists.
            if (hinClickCheckVersion) {
                showToast("已经是最新版本");
            }
        }
    }

    /**
     * 下载apk
     */
    final void downloadApk(String url) {
        // This path is the same file that setDestinationInExternalPublicDir targets below: the
        // "com.lorridor" folder under external storage plus the English app name and
        // "_2.0.6.0.apk". Any earlier copy is removed first.
        File file = new File(Environment.getExternalStorageDirectory() + "/com.lorridor/" + getString(R.string.app_name_en) + "_2.0.6.0.apk");
        if (file.exists()) {
            file.delete();
        }
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // The download may use mobile data or Wi-Fi, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setTitle(getString(R.string.app_name));
        request.setDescription(FileUtil.getRootPath(getApplicationContext()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir("com.lorridor", getString(R.string.app_name_en) + "_2.0.6.0.apk");
        long id = downloadManager.enqueue(request);
        // The enqueued download id is persisted under "upgrade_download_id".
        SharedPreferencesUtils.putLong("upgrade_download_id", id);
    }

    private void getNetInfo() {
        // On failure, the callback's bean is shown as a toast through its toString.
        HttpConnection.getInstance().sendReq(NetworkApi.GET_APP_QRCODE, BaseUrl.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean ok, Object bean) {
                if (ok) {
                    BaseUrl bu = (BaseUrl) bean;
                    if (bu == null || TextUtils.isEmpty(bu.getUrl())) {//没有拉到二维码的地址隐藏二维码
                        llQrcode.setVisibility(View.GONE);
                    } else {
                        url = bu.getUrl();
                        if (XsjApp.getInstance().getSqbInfo() != null) {
                            llQrcode.setVisibility(View.VISIBLE);
                        }
                        FrescoUtils.loadSimpleDraweeView(url, sdvQrcode);
                    }
                } else {
                    showToast(bean.toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查缓存
        if (!isChecking) {
            isChecking = true;
            // The TextView is passed as the task argument, and the task writes the measured size
            // into it.
            new CheckImageCacheTask().execute(tvCacheSize);
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // Deletion runs off the main thread; the label updates only after the task reports
        // success.
        new ClearImageCacheTask().execute(tvCacheSize);
    }

    //=============================================================================================
    //** 清除缓存
    //=============================================================================================
    private class ClearImageCacheTask extends AsyncTask<TextView, Void, Boolean> {

        /**
         * Recorded on the main thread before the background deletion starts, and used to measure
         * how long the clear took.
         */
        private long showTime;
        private TextView textView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showTime = System.currentTimeMillis();
        }

        @Override
        protected Boolean doInBackground(TextView... args) {
            // Captured on the background thread but touched only in onPostExecute, back on the
            // main thread.
            textView = args[0];
            File cache = FileUtil.getImageCacheFile(getBaseContext());
            // A false result skips the toast and leaves the old size label unchanged.
            return FileUtil.deleteDirectory(cache);
        }

        @Override
        protected void onPostExecute(Boolean isClear) {
            super.onPostExecute(isClear);
            if (isClear) {
                try {
                    showToast(getString(R.string.clear_cache_success));
                    textView.setText("0M");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // If the clear finished in under 300ms, a runnable is posted for the rest of
                    // that window; for example, 120ms elapsed gives a 180ms delay.
                    if (System.currentTimeMillis() - showTime < 300) {
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 300 - (System.currentTimeMillis() - showTime));
                    }
                }
            }
        }
    }

    //=============================================================================================
    //** 检查图片缓存
    //=============================================================================================
    private class CheckImageCacheTask extends AsyncTask<TextView, Void, String> {

        private TextView textView;

        @Override
        protected String doInBackground(TextView... args) {
            textView = args[0];
            File cache = FileUtil.getImageCacheFile(getBaseContext());
            // FileUtil returns the formatted total size of the cache directory; an empty result is
            // shown as "0M".
            return FileUtil.getAutoFilesSize(cache);
        }

        @Override
        protected void onPostExecute(String cacheSize) {
            super.onPostExecute(cacheSize);
            try {
                if (!TextUtils.isEmpty(cacheSize)) {
                    // The size string is inserted into the cache_used resource format.
                    textView.setText(String.format(getString(R.string.cache_used), cacheSize));
                } else {
                    textView.setText("0M");
                }
                // Reset after the label update so the next onResume can start a fresh scan.
                isChecking = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
