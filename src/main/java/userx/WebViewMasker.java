package userx;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Shared state for masking WebView regions: page script reports element rectangles, which are
 * cached in rectCache and painted as black boxes. All fields are static, so only one WebView is
 * tracked at a time.
 */
public abstract class WebViewMasker {

    public static final AtomicBoolean cacheEnabled = new AtomicBoolean(true);
    public static final AtomicLong firstSeenTime = new AtomicLong(0);
    public static WeakReference webViewRef;
    public static float scale = 1;
    public static int lastContentHeight = 0;
    public static float baseScale = 0;
    public static final ConcurrentHashMap rectCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap timedEntries = new ConcurrentHashMap();

    public static CountDownLatch hideLatch;
    public static String lastUrl = null;
    public static final AtomicBoolean waitingForLoad = new AtomicBoolean(false);

    public static String[] customSelectors;
    /**
     * Grace period in milliseconds, used both for keeping expired entries in getActiveEntries and
     * for keeping a stale WebView in getWebView.
     */
    public static long timeoutMillis = 110;
    public static String[] extraSelectors;
    public static final AtomicBoolean scrollTracking = new AtomicBoolean(true);

    public static final class WebJsBridge {

        // Stores a rectangle reported by the page, converted from CSS pixels to device pixels.
        public static void addRect(int x, int y, int width, int height) {
            // A density of 0 means it has not been read yet, so it is resolved once on the first
            // call.
            if (DisplayConfig.density == 0.0f) {
                DisplayConfig.density = ActivityProvider.getContext().getResources().getDisplayMetrics().density;
            }
            float density = DisplayConfig.density;
            // Example: CSS rect (10, 20, 100, 40) at density 2.75 becomes (27, 55, 275, 110); the
            // int cast truncates toward zero.
            int x1 = (int) (x * density);
            int y1 = (int) (y * density);
            int width2 = (int) (width * density);
            int height2 = (int) (height * density);
            // baseScale keeps the first scale seen and is set only while it is still zero.
            if (baseScale == 0.0f) {
                baseScale = scale;
            }
            float wvScale = 1.0f;
            int x2 = (int) (x1 * wvScale);
            int y2 = (int) (y1 * wvScale);
            int width3 = (int) (width2 * wvScale);
            int height3 = (int) (height2 * wvScale);
            final int[] point = {x2, y2};
            ContentKey value = new ContentKey();
            value.position = point;
            value.width = width3;
            value.height = height3;
            // Entries are keyed by the value's hashCode, so a new value with an equal hash
            // replaces the earlier one.
            rectCache.put(value.hashCode(), value);
        }

        @JavascriptInterface
        public void hideViews(String[] items) {
            try {
                if (items != null && items.length != 0) {
                    for (String item : items) {
                        JSONObject jsonObject = new JSONObject(item);
                        int width = (int) jsonObject.optDouble("rectWidth", 0);
                        int height = (int) jsonObject.optDouble("rectHeight", 0);
                        if (width > 0 && height > 0) {
                            int left = (int) jsonObject.optDouble("rectLeft", 0);
                            int top = (int) jsonObject.optDouble("rectTop", 0);
                            addRect(left, top, width, height);
                        }
                    }
                }
                WebViewMasker.hideLatch.countDown();
            } catch (Throwable t) {
                WebViewMasker.hideLatch.countDown();
                t.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onKeyDown() {
            Logger2.logInfo("y1", "onKeyDown in WebView detected!");
            KeyboardTextWatcher.handleKeyDown();
        }

        @JavascriptInterface
        public void onDocumentScroll(float scrollX, float scrollY) {
            if (WebViewMasker.scrollTracking.get() == false) {
                Scheduler2 scheduler = SdkConfig.instance.scheduler;
                long startTime2 = SystemClock.elapsedRealtime() + 350L;
                scheduler.getExecutor().schedule(startTime2);
            }
        }
    }

    /**
     * The scroll offsets apply to the y axis only, with point subtracted and point2 added.
     * Example: position (100, 500), size 200x40, point[1]=300, point2[1]=50 gives (85, 235, 315,
     * 305) before clipping.
     */
    public static void drawMask(Rect rect, ContentKey value, int[] point, int[] point2, Canvas canvas) {
        int[] point1 = value.position;
        int width = value.width;
        int height = value.height;
        // The mask is widened by 15 px on every side and shifted by the scroll offsets.
        Rect rect2 = new Rect((int) ((point1[0] - 15.0f)),
                (int) ((((point1[1] - point[1]) + point2[1]) - 15.0f)),
                (int) (point1[0] + width + 15.0f),
                (int) (((point1[1] - point[1]) + height + point2[1]) + 15.0f));

        // setIntersect overwrites rect2 with the overlap; if there is no overlap, nothing is
        // drawn.
        if (rect2.setIntersect(rect, rect2)) {
            Paint paint = PaintCache.paint;
            // One opaque black fill paint is shared through PaintCache and created only on first
            // use.
            if (paint == null) {
                paint = new Paint();
                PaintCache.paint = paint;
                paint.setStyle(Paint.Style.FILL);
                PaintCache.paint.setColor(0xff000000);
            }
            canvas.drawRect(rect2, paint);
        }
    }

    public static ArrayList getActiveEntries(WebView webView, long currentTimeMillis) {
        ArrayList activeEntries = new ArrayList();
        ArrayList itemsToRemove = new ArrayList();

        boolean isSafeToCheck = false;
        try {

            // The progress is read on the view's thread through post, with a wait of at most 50
            // ms. On timeout the holder stays 0, which counts as still loading.
            final AtomicInteger progressHolder = new AtomicInteger(0);
            final CountDownLatch latch = new CountDownLatch(1);
            webView.post(new ProgressSampler(progressHolder, webView, latch));

            latch.await(50, TimeUnit.MILLISECONDS);

            int progress = progressHolder.get();

            // Any progress other than 100, including a timed-out sample, keeps expired entries
            // while caching is enabled.
            isSafeToCheck = progress != 100;
        } catch (Exception ex) {
            Logger2.logException("y1", ex);
        }

        // Expired entries are dropped unless the page is still loading and caching is enabled.
        for (Object key : WebViewMasker.timedEntries.keySet()) {
            final CacheKey entry = (CacheKey) WebViewMasker.timedEntries.get(key);
            if (entry != null) {
                if (currentTimeMillis - entry.timestamp < timeoutMillis || (isSafeToCheck && WebViewMasker.cacheEnabled.get())) {
                    activeEntries.add(entry);
                } else {
                    itemsToRemove.add(key);
                }
            }
        }
        // Keys are collected during the scan and removed afterwards.
        for (Object key : itemsToRemove) {
            timedEntries.remove(key);
        }
        return activeEntries;
    }

    /**
     * Builds and evaluates page script that reports the bounding rects of matched elements through
     * hideViews. Example for scale: view height 1000 and content height 2000 give 0.5; getScale
     * 2.0 then gives scale 4.0.
     */
    public static void injectHideScript(WebView webView) {
        int contentHeight = webView.getContentHeight();
        if (lastContentHeight != contentHeight) {
            scale = 1.0f;
            lastContentHeight = contentHeight;
        }
        float height = (webView.getHeight() * 1.0f) / lastContentHeight;
        scale = webView.getScale() / height;
        StringBuilder sb = new StringBuilder("(function() { try {");
        // The window flags make the key and scroll hooks install once per page, so repeated
        // injection does not chain handlers.
        sb.append("   if (!window.userxKeyDownListenerInstalled) {");
        sb.append("      var originalCallback = document.activeElement.onkeydown;");
        sb.append("      document.activeElement.onkeydown = function () {UserX.onKeyDown(); if (originalCallback) {originalCallback();} };");
        sb.append("      window.userxKeyDownListenerInstalled = true;");
        sb.append("   }");
        sb.append("   if (!window.userxScrollCallbackInstalled) {");
        sb.append("      window.onscroll = function(){UserX.onDocumentScroll(window.scrollX, window.scrollY)};");
        sb.append("      window.userxScrollCallbackInstalled = true;");
        sb.append("   }");
        sb.append("   var elements = document.querySelectorAll('");
        final String[] selectors1 = customSelectors;
        String str = null;
        // Custom selectors come first, then extra ones, comma-joined. The default list is used
        // only when both are null or empty.
        if (selectors1 != null && selectors1.length != 0) {
            str = TextUtils.join(",", selectors1);
        }
        final String[] extraSelectors1 = WebViewMasker.extraSelectors;
        if (extraSelectors1 != null && extraSelectors1.length != 0) {
            if (str == null) {
                str = TextUtils.join(",", extraSelectors1);
            } else {
                str = new StringBuilder(str).append(",").append(TextUtils.join(",", WebViewMasker.extraSelectors)).toString();
            }
        }
        sb.append(str == null ? "input,textarea,button,.userx-mask" : str);
        sb.append("');");
        sb.append("   var result = [];");
        sb.append("   for (i = 0; i < elements.length; i++) {");
        sb.append("      var element = elements[i];");
        sb.append("      if (element) {");
        sb.append("         var rect = element.getBoundingClientRect();");
        sb.append("         result.push(\"{'rectLeft':\" + rect.left + \",'rectTop':\" + rect.top + \",'rectWidth':\" + rect.width + \",'rectHeight':\" + rect.height + \"}\");");
        sb.append("      }");
        sb.append("   }");
        sb.append("   UserX.hideViews(result);");
        // A script error still calls hideViews with an empty array so that the latch is released.
        sb.append("} catch(err){");
        sb.append("   UserX.hideViews([]);");
        sb.append("}})()");
        webView.evaluateJavascript(sb.toString(), null);
    }

    /**
     * Returns the stored WebView if it belongs to this activity and is visible. Otherwise the
     * first call starts the grace timer, and later calls keep returning it until timeoutMillis has
     * passed, after which the reference is cleared. The timer is reset only on expiry.
     */
    public static WebView getWebView(Activity activity) {
        final Reference reference = webViewRef;
        final WebView webView = reference == null ? null : (WebView) reference.get();
        if (webView != null) {
            if (webView.getContext() == activity && webView.getVisibility() == View.VISIBLE) {
                return webView;
            }
            // A foreign or hidden WebView is kept for a grace period before it is dropped.
            final AtomicLong firstSeenTime = WebViewMasker.firstSeenTime;
            if (firstSeenTime.get() != 0) {
                if (System.currentTimeMillis() - firstSeenTime.get() < timeoutMillis) {
                    return webView;
                }
                firstSeenTime.set(0);
                webViewRef = null;
                return null;
            }
            firstSeenTime.set(System.currentTimeMillis());
            return webView;
        }
        return null;
    }
}
