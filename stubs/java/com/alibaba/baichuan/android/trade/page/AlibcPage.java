// Stand-in for the Baichuan page given by URL (com.alibaba.baichuan.android.trade.page.AlibcPage).
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    public AlibcPage(String url) {
        super(url);
    }
}
