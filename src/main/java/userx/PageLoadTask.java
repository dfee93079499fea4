package userx;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class PageLoadTask implements Runnable {

    public final WebView webView;

    public PageLoadTask(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        try {
            if (!ScreenUtils.isSameUrl(webView.getUrl(), WebViewMasker.lastUrl)) {
                WebViewMasker.timedEntries.clear();
            }
            WebViewMasker.lastUrl = webView.getUrl();
            if (WebViewMasker.waitingForLoad.get()) {
                if (webView.getProgress() < 100) {
                    SdkConfig sdkConfig = SdkConfig.instance;
                    if (SdkConfig.started.get()) {
                        sdkConfig.onWebViewReady(webView);
                        SdkConfig.pendingWebViews.add(new WeakReference(webView));
                    }
                    WebViewMasker.hideLatch.countDown();
                    return;
                }
                SdkConfig.instance.onWebViewReady(webView);
            }
            WebViewMasker.rectCache.clear();
            WebViewMasker.injectHideScript(webView);
        } catch (Throwable t) {
            WebViewMasker.hideLatch.countDown();
        }
    }
}
