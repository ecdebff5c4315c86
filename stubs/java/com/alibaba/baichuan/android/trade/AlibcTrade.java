// Stand-in for the Alibaba Baichuan trade SDK entry point (com.alibaba.baichuan.android.trade.AlibcTrade).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Opens trade pages in a browser instead of the Taobao client.
 */
public class AlibcTrade {

    private static final Pattern ALI_URL = Pattern.compile("^https?://([^/?#]*\\.)?(taobao|tmall)\\.com([/?#:].*)?$");

    /** The last page handed to {@link #show}, for tests. */
    public static AlibcBasePage lastShownPage;

    /**
     * Opens the page's URL as an ACTION_VIEW intent on the activity. The callback is never called.
     * taokeParams and trackParams are accepted and ignored.
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> trackParams, AlibcTradeCallback callback) {
        lastShownPage = page;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        return 0;
    }

    /** True for http(s) URLs on a taobao.com or tmall.com host. */
    public static boolean isAliUrl(String url) {
        return ALI_URL.matcher(url).matches();
    }
}
