package userx;

import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs on the WebView's thread. It stores the load progress and then releases the latch so the
 * waiting caller can read progressHolder.
 */
public final class ProgressSampler implements Runnable {

    public final AtomicInteger progressHolder;
    public final WebView webView;
    public final CountDownLatch latch;

    public ProgressSampler(AtomicInteger progressHolder, WebView webView, CountDownLatch latch) {
        this.progressHolder = progressHolder;
        this.webView = webView;
        this.latch = latch;
    }

    @Override
    public final void run() {
        int progress = webView.getProgress();
        progressHolder.set(progress);
        latch.countDown();
    }
}
