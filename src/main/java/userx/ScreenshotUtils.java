/*
 * Builds one scaled bitmap of an activity's windows, with sensitive areas painted over.
 * captureBitmap returns null when more than ten pending rects are queued, unless allowLargeQueue
 * is set. captureActivity waits up to 300 ms for WebView hidden-element collection on the main
 * looper, then calls drawRootsToBitmap. That method sizes and reuses cachedMainBitmap, copies each
 * window through PixelCopy under the class lock, and hands each window's canvas to drawRootView.
 * drawRootView paints mask rects, map snapshots and registered SurfaceViews. The static caches,
 * flags and rect lists are shared by every call and carry state from one capture to the next.
 */
package userx;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.maps.SupportMapFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import pro.userx.server.model.response.VideoQuality;

public abstract class ScreenshotUtils {

    /**
     * Keyboard-detection threshold in pixels, computed once from the display density as densityDpi
     * / 160 * 100, rounded. A densityDpi of 480 gives 300. Zero means it has not been computed
     * yet.
     */
    public static final AtomicInteger scaleFactor = new AtomicInteger(0);

    /**
     * Reused across captures and returned to callers through bitmaps[0], so each caller gets the
     * same instance, which the next capture overwrites. It is reconfigured when the target size
     * changes and replaced when reconfiguring throws.
     */
    public static Bitmap cachedMainBitmap = null;
    /**
     * Holds one window's full-size PixelCopy result before it is drawn scaled onto the main
     * canvas. It is erased after each use and resized the same way as cachedMainBitmap.
     */
    public static Bitmap cachedPixelCopyBitmap = null;

    /**
     * Listener added to EditTexts when the keyboard first appears. textWatcherInjected keeps that
     * from repeating during one keyboard showing and is reset when the keyboard hides.
     * keyboardShown holds the keyboard state seen by the last capture.
     */
    public static final KeyboardTextWatcher textWatcher = new KeyboardTextWatcher();
    public static final AtomicBoolean textWatcherInjected = new AtomicBoolean(false);
    public static final AtomicBoolean keyboardShown = new AtomicBoolean(false);

    /**
     * SurfaceViews registered for capture. drawRootView copies each one through PixelCopy and
     * removes entries that are detached, not VISIBLE, or whose context is not the activity being
     * drawn.
     */
    public static final List<SurfaceView> userDefinedSurfaceViews =
            Collections.synchronizedList(new ArrayList<SurfaceView>());

    /**
     * Rects from the last screenshot, drawn again on the next one
     */
    public static final List<Rect> previousDrawnRects =
            Collections.synchronizedList(new ArrayList<Rect>());

    /**
     * Paints masks onto one window's canvas after its pixels have been drawn. The caller has
     * already translated and scaled the canvas, so every rect here is in raw window pixels.
     * isFirstView is true only for the bottom-most window, and indices is that window's location
     * in its window. Masks are drawn in this order: WebView rects, rects of tracked views and
     * hidden elements, then the previous pass's rects, then map snapshots, then copies of
     * registered SurfaceViews.
     */
    public static void drawRootView(
            Activity activity, ViewInfo viewInfo, boolean isFirstView, int[] indices, Canvas canvas, boolean captureMaps) {
        // Maps are drawn only when the caller passes true and the captureMaps option is also set.
        // The caller passes true only after its own PixelCopy failed.
        captureMaps = captureMaps && SdkConfig.settings.options.captureMaps;
        final Map<Integer, RectInfo> rects = WebViewMasker.rectCache;
        final WebView webView = WebViewMasker.getWebView(activity);
        if (webView != null) {
            final Rect globalVisibleRect = new Rect();
            webView.getGlobalVisibleRect(globalVisibleRect);

            final long currentTime = System.currentTimeMillis();

            // On the first window with fresh WebView rects, each rect is stored as a TimedEntry
            // keyed by its hashCode, with the current time and the WebView's location, and is
            // drawn at once. Entries returned by getActiveEntries, fetched before this pass stores
            // anything, are then drawn only if their key is not among the fresh rects, so older
            // masks are not drawn twice.
            if (isFirstView && !rects.isEmpty()) {
                final List<TimedEntry> restRects = WebViewMasker.getActiveEntries(webView, currentTime);
                final int[] webviewIndices = new int[2];
                webView.getLocationInWindow(webviewIndices);
                for (int key: rects.keySet()) {
                    final RectInfo rectInfo = rects.get(key);
                    if (rectInfo != null) {
                        final TimedEntry timedEntry = new TimedEntry();
                        timedEntry.indices = webviewIndices;
                        timedEntry.timestamp = currentTime;
                        timedEntry.key = rectInfo;
                        WebViewMasker.timedEntries.put(rectInfo.hashCode(), timedEntry);
                        WebViewMasker.drawMask(globalVisibleRect, rectInfo, indices, webviewIndices, canvas);
                    }
                }
                for(TimedEntry timedEntry: restRects) {
                    if (!rects.containsKey(timedEntry.key.hashCode())) {
                        WebViewMasker.drawMask(globalVisibleRect, timedEntry.key, indices, webviewIndices, canvas);
                    }
                }
            } else {
                // With no fresh rects, or for later windows, only the entries returned by
                // getActiveEntries are drawn, each at the WebView location stored when it was
                // recorded.
                final List<TimedEntry> entries = WebViewMasker.getActiveEntries(webView, currentTime);
                for(TimedEntry timedEntry: entries) {
                    WebViewMasker.drawMask(globalVisibleRect, timedEntry.key, indices, timedEntry.indices, canvas);
                }
            }
        }

        // Iterates a copy made by the Vector copy constructor, so changes to SdkConfig.viewRefs
        // during drawing do not affect this loop.
        final Vector<WeakReference<View>> localRefs = new Vector<>(SdkConfig.viewRefs);

        //color rects without pixel data
        final ArrayList<Rect> checkRects = new ArrayList<>();

        final Rect globalRect = new Rect();
        // The visible display frame of the root view, compared below with viewInfo.rect to
        // estimate the status-bar height.
        viewInfo.view.getWindowVisibleDisplayFrame(globalRect);

        View rootView = viewInfo.view;
        // root scroll offset read by reflection, 0 if unavailable
        int scrollOffset;
        try {
            // The field is looked up by name on the root view's class. If it is absent, not an
            // Integer, or reading it throws, the offset stays 0 and the rects are not shifted.
            final Field field = ClassLookup.findField(rootView.getClass(), "mRootScrollY");
            if (field != null) {
                field.setAccessible(true);
                final Object value = field.get(rootView);
                if (value instanceof Integer) {
                    scrollOffset = (Integer) value;
                } else {
                    scrollOffset = 0;
                }
            } else {
                scrollOffset = 0;
            }
        } catch (Exception e) {
            scrollOffset = 0;
        }

        for (WeakReference<View> localRef : localRefs) {
            final View view = localRef.get();
            Rect rawRect = null;
            // Only views that are shown and attached get a rect. Views whose WindowId differs from
            // the root's belong to another window and are skipped; the check applies only when
            // both ids are non-null.
            if (view != null && view.isShown() && view.isAttachedToWindow()) {
                if (view.getWindowId() != null && rootView.getWindowId() != null &&
                        !view.getWindowId().equals(rootView.getWindowId())) {
                    continue;
                }
                final int[] viewIndices = new int[2];
                view.getLocationInWindow(viewIndices);
                // The rect is in window coordinates, which matches the canvas the caller
                // translated to this window.
                rawRect = new Rect(viewIndices[0], viewIndices[1], viewIndices[0] + view.getWidth(), viewIndices[1] + view.getHeight());
                final int statusBarHeight = Math.max(viewInfo.rect.top - globalRect.top, viewInfo.rect.bottom - globalRect.bottom);
                if (statusBarHeight > 100) {
                    final int rectHeight = rawRect.bottom - rawRect.top;
                    rawRect.top = viewIndices[1];
                    rawRect.bottom = rawRect.top + rectHeight;
                }
                // Shifts by the root scroll offset. With an offset of 120, a view at y 300 with
                // height 40 becomes 420..460.
                rawRect.top += scrollOffset;
                rawRect.bottom += scrollOffset;
                // A positive overlapMargin grows every side. A margin of 8 turns 0,0,100,50 into
                // -8,-8,108,58.
                final int overlapMargin = SdkConfig.settings.options.overlapMargin;
                if (overlapMargin > 0) {
                    rawRect.top -= overlapMargin;
                    rawRect.bottom += overlapMargin;
                    rawRect.left -= overlapMargin;
                    rawRect.right += overlapMargin;
                }
            }
            if (rawRect != null) {
                checkRects.add(rawRect);
            }
        }

        ArrayList<Rect> rectsLocal = new ArrayList<>();
        final Map<String, HiddenElement> elements = ViewRectCache.hiddenElements;
        if (!elements.isEmpty()) {
            final HashSet<String> toRemove = new HashSet<>();
            for(HiddenElement element: elements.values()) {
                // Hidden elements whose view is detached are dropped from a LinkedHashMap copy,
                // which keeps insertion order. The copy replaces ViewRectCache.hiddenElements for
                // later passes, while the loop below still reads the map captured in elements
                // before the swap.
                if (!element.view.isAttached()) {
                    toRemove.add(element.id);
                }
            }
            Map<String, HiddenElement> clonedMap = new LinkedHashMap<>(ViewRectCache.hiddenElements);
            for(String desc: toRemove) {
                clonedMap.remove(desc);
            }
            ViewRectCache.hiddenElements = clonedMap;

            for (HiddenElement element : elements.values()) {
                if (element != null) {
                    final Rect screenCoord = new Rect();
                    rectsLocal.add(screenCoord);

                    // Element coordinates are moved into this window's frame by subtracting the
                    // window rect's left and top. With a window top of 63, an element at y 500
                    // lands at 437.
                    final int marginHeight = viewInfo.rect.top;
                    final int marginWidth = viewInfo.rect.left;
                    final int right = element.x + element.width;
                    final int bottom = element.y + element.height;

                    screenCoord.set(element.x - marginWidth,
                            element.y - marginHeight,
                            right - marginWidth,
                            bottom - marginHeight);

                    final int overlapMargin = SdkConfig.settings.options.overlapMargin;
                    if (overlapMargin > 0) {
                        screenCoord.top -= overlapMargin;
                        screenCoord.bottom += overlapMargin;
                        screenCoord.left -= overlapMargin;
                        screenCoord.right += overlapMargin;
                    }
                }
            }

            final ArrayList<Rect> pendingRects;
            // Pending elements are copied and the list cleared under the ViewRectCache class lock,
            // so code that adds under that lock cannot slip an entry between the copy and the
            // clear. These rects take no window offset and no margin. They are read only when
            // hiddenElements was non-empty.
            synchronized (ViewRectCache.class) {
                final ArrayList<HiddenElement> pendingElements = ViewRectCache.pendingRects;
                // collectionSizeOrDefault returns the list's size, so the new list is sized to the
                // pending count.
                pendingRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pendingElements, 10));
                for (HiddenElement element : pendingElements) {
                    pendingRects.add(new Rect(element.x, element.y, element.width + element.x, element.height + element.y));
                }
                ViewRectCache.pendingRects.clear();
            }
            rectsLocal.addAll(pendingRects);
        }

        checkRects.addAll(rectsLocal);

        //draw all collected rects
        for (Rect rect : checkRects) {
            // Every collected rect is filled with the default paint over the window pixels,
            // covering whatever they held.
            canvas.drawRect(rect, PaintCache.getDefaultPaint());
        }
        // Rects kept from the previous pass are painted again and then discarded. With
        // keepPreviousRects set, each pass's rects stay on screen for exactly one extra frame.
        // Without it, the list stays empty after this clear.
        for (Rect drawnRect : previousDrawnRects) {
            canvas.drawRect(drawnRect, PaintCache.getDefaultPaint());
        }
        previousDrawnRects.clear();

        if (SdkConfig.settings.options.keepPreviousRects) {
            previousDrawnRects.addAll(checkRects);
        }

        if (captureMaps) {
            // The map view comes from mapViewRef if that reference is set. Otherwise it comes from
            // the stored fragment through reflection, and only while isResumed returns true.
            // Reflection failures leave it null.
            final Reference<?> mapViewRef = MapSnapshotHelper.mapViewRef;
            View mapView;
            if (mapViewRef != null) {
                mapView = (View) mapViewRef.get();
            } else {
                final Reference<?> mapFragmentRef = MapSnapshotHelper.mapFragmentRef;
                final Object mapFragment = mapFragmentRef != null ? mapFragmentRef.get() : null;
                mapView = null;
                if (mapFragment != null) {
                    try {
                        if ((Boolean) SupportMapFragment.class.getMethod("isResumed").invoke(mapFragment)) {
                            mapView = (View) SupportMapFragment.class.getMethod("getView").invoke(mapFragment);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mapView = null;
                    }
                }
            }
            // A new snapshot is requested only when more than snapshotInterval ms have passed
            // since the last request and the map is visible. lastSnapshotTime is updated even when
            // the reflective call throws, so failing attempts are throttled as well.
            // drawMapSnapshot runs on every pass that gets past the outer check.
            if (MapSnapshotHelper.googleMapEnabled && (MapSnapshotHelper.mapViewId != -1 || mapView != null)) {
                if (System.currentTimeMillis() - MapSnapshotHelper.lastSnapshotTime > MapSnapshotHelper.snapshotInterval
                        && MapSnapshotHelper.isMapVisible(rootView, mapView)) {
                    try {
                        final Class<?>[] parameterTypes = {
                                ClassLookup.findClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback"), Bitmap.class};
                        final Class<?> googleMapClass = ClassLookup.findClass("com.google.android.gms.maps.GoogleMap");
                        googleMapClass.getDeclaredMethod("snapshot", parameterTypes)
                                .invoke(googleMapClass, MapSnapshotHelper.snapshotCallback, MapSnapshotHelper.snapshotBitmap);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    MapSnapshotHelper.lastSnapshotTime = System.currentTimeMillis();
                }
                MapSnapshotHelper.drawMapSnapshot(rootView, mapView, new AtomicBoolean(false), canvas);
            }
        }

        try {
            // Errors are caught and logged here so that the SurfaceView copies below are still
            // drawn.
            MapSnapshotHelper.drawYandexMap(activity, canvas);
        } catch (Exception e) {
            Logger2.logExceptionMessage("MapsService", "drawYandexMap error!", e);
        }

        List<SurfaceView> pendingReleaseViews = new ArrayList<>();

        // Registered views that fail the attached, same-activity and visible check are collected
        // and removed after the loop rather than inside it, so the list is not changed while it is
        // being iterated.
        for (final SurfaceView view : userDefinedSurfaceViews) {
            if (view.isAttachedToWindow() && view.getContext() == activity && view.getVisibility() == View.VISIBLE) {
                try {
                    // обычный canvas не может отрисовать содержимое SurfaceView - приходится воспользоваться CopyPixels
                    final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    final AtomicBoolean bitmapTaked = new AtomicBoolean(false);
                    final int generationId = bitmap.getGenerationId();
                    final CountDownLatch countDownLatch = new CountDownLatch(1);

                    PixelCopy.request(view, bitmap, new FlagAndLatchListener(bitmapTaked, countDownLatch), new Handler(Looper.getMainLooper()));

                    // The generation id rises whenever the bitmap's pixels change. A raised id
                    // right after the request means the copy already finished, so the wait is
                    // skipped. Otherwise the thread waits up to 50 ms, and an id still unchanged
                    // afterwards marks the copy as not taken, even if the callback has set the
                    // flag.
                    if (bitmap.getGenerationId() > generationId) {
                        bitmapTaked.set(true);
                    } else {
                        // Wait for callback completing
                        //noinspection ResultOfMethodCallIgnored
                        countDownLatch.await(50, TimeUnit.MILLISECONDS);
                        if (bitmap.getGenerationId() == generationId) {
                            bitmapTaked.set(false);
                        }
                    }
                    if (bitmapTaked.get()) {
                        // Clears the parts covered by sibling views, then draws the copy at the
                        // view's global position.
                        drawOverlappingViews(view, bitmap, canvas);
                    } else {
                        Logger2.logInfo("ScreenshotUtils", "drawUserDefinedSurfaceViews, bitmapTaked is false");
                    }
                } catch (Exception e) {
                    Logger2.logWarning("ScreenshotUtils", "Unable to draw user defined surface view!");
                }
            } else {
                pendingReleaseViews.add(view);
            }
        }
        // removeAll returns true only if at least one view was removed, so the log line is written
        // only then.
        if (userDefinedSurfaceViews.removeAll(pendingReleaseViews)) {
            Logger2.logInfo("ScreenshotUtils", "released " + pendingReleaseViews.size() + " user defined surface views");
        }
        Date date = new Date(System.currentTimeMillis());
        DateFormat formatter = DateFormat.getDateInstance();
        Logger2.logInfoMessage("ScreenshotUtils", "end all screenshot " + formatter.format(date));
    }

    /**
     * Draws view tree into a provided bitmap
     *
     * @param viewInfos        View tree
     * @param bitmaps          Output bitmap array
     * @param drawKeyboard     True if keyboard should be drawn on the image
     * @param drawTimestamp    True if timestamp should be drawn on the image
     */
    @SuppressWarnings("NullableProblems")
    public static void drawRootsToBitmap(List<ViewInfo> viewInfos, Activity activity, Bitmap[] bitmaps, VideoQuality videoQuality,
                                         boolean drawKeyboard, boolean drawTimestamp, boolean isReflectionAvaliable ) {
        // With no window list supplied, the current windows are collected from the activity.
        if (viewInfos == null || viewInfos.isEmpty()) {
            viewInfos = ViewUtils.collectViewInfos(activity);
        }

        // Width and height determined as maximum values from each view
        int maxWidth = Integer.MIN_VALUE;
        // Starting at MIN_VALUE lets the first rect always set both maxima.
        int maxHeight = Integer.MIN_VALUE;
        for (ViewInfo viewInfo: viewInfos) {
            int width = viewInfo.rect.right;
            if (width > maxWidth) {
                maxWidth = width;
            }
            int height = viewInfo.rect.bottom;
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        // Scale is the smaller of the width divided by 250 and the quality value. For example,
        // maxWidth 1080, maxHeight 2340 and a quality of 2 give min(4.32, 2) = 2, so the output is
        // 540x1170. A width of 400 gives 1.6.
        float scale = Math.min((float)maxWidth * 1f / (float)250, videoQuality.getValue());
        int width = (int)(maxWidth / scale);
        int height = (int)(maxHeight / scale);
        // Returns before bitmaps[0] is set, so captureActivity then returns null.
        if (width == 0 || height == 0) {
            return;
        }
        // reconfigure reuses the existing allocation when the new size fits within it; it throws
        // when it does not, and a fresh bitmap is created instead.
        if (cachedMainBitmap == null) {
            cachedMainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            if (cachedMainBitmap.getWidth() != width || cachedMainBitmap.getHeight() != height) {
                try {
                    cachedMainBitmap.reconfigure(width, height, cachedMainBitmap.getConfig());
                } catch (Exception e) {
                    cachedMainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Logger2.logExceptionMessage("ScreenshotUtils", "bitmapCachedMain.reconfigure error! Create new bitmap.", e);
                }
            }
        }

        // bitmaps[0] is set before the Flutter path, so its early returns still hand back the
        // bitmap.
        bitmaps[0] = cachedMainBitmap; //the combined bitmap

        // Flutter use SurfaceView with surfaceClass==FlutterSurfaceView, it need to be current to use Handler(Looper.getMainLooper())
        try {
            // If the Flutter surface class exists and such a view is found, its surface is copied
            // straight into cachedMainBitmap. When the generation id changes, either at once or
            // after up to 50 ms, the method returns and skips every later step. A timeout with no
            // change, or any exception, falls through to normal drawing.
            Class<?> surfaceClass = ClassLookup.findClass("io.flutter.embedding.android.FlutterSurfaceView");
            if (surfaceClass != null) {
                ViewGroup rootView = activity.findViewById(android.R.id.content);
                View flutterSurfaceView = ViewUtils.findViewOfType(rootView.getChildAt(0), surfaceClass);
                if (flutterSurfaceView != null) {
                    SurfaceView surfaceView = (SurfaceView) flutterSurfaceView;
                    final int generationId = cachedMainBitmap.getGenerationId();
                    CountDownLatch latch = new CountDownLatch(1);
                    PixelCopy.request(surfaceView, cachedMainBitmap, new LatchCountDownListener(latch), new Handler(Looper.getMainLooper()));
                    // Wait for copy completing
                    if (cachedMainBitmap.getGenerationId() > generationId) {
                        return;
                    }
                    latch.await(50, TimeUnit.MILLISECONDS);
                    if (cachedMainBitmap.getGenerationId() != generationId) return;
                }
            }
        } catch (Exception e) {
        }

        final Bitmap bitmap = bitmaps[0];
        KeywboardInfo keywboardInfo;
        if (drawKeyboard) {
            // minimal height difference treated as a shown keyboard
            if (scaleFactor.get() == 0) {
                // With densityDpi 480 the threshold becomes round(3 * 100) = 300 pixels.
                scaleFactor.set(Math.round(activity.getResources().getDisplayMetrics().densityDpi / 160f * 100f));
            }
            final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (contentView != null) {
                final Rect visibleFrame = new Rect();
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                final View windowRootView = contentView.getRootView();
                final int screenHeight = windowRootView.getHeight();
                // Keyboard height is the root view's height minus the visible frame's height. For
                // example, 2340 - 1500 = 840, which exceeds 300, so the keyboard counts as shown.
                // Differences at or below the threshold yield an empty KeywboardInfo, whose valid
                // flag is read as not visible.
                final int keyboardHeight = screenHeight - visibleFrame.height();
                if (keyboardHeight > scaleFactor.get()) {
                    final int screenWidth = windowRootView.getWidth();
                    keywboardInfo = new KeywboardInfo(keyboardHeight, screenHeight, screenWidth);
                } else {
                    keywboardInfo = new KeywboardInfo();
                }
            } else {
                keywboardInfo = new KeywboardInfo();
            }
        } else {
            keywboardInfo = new KeywboardInfo();
        }
        boolean isKeyboardVisible = keywboardInfo.valid;

        final AtomicBoolean textWatcherInjectedLocal = textWatcherInjected;
        if (SdkConfig.settings.options.keyboardEnabled) {
            try {
                // Runs once per keyboard showing. If the content root's first child is an EditText
                // it is used directly; otherwise the result of findViewOfType is taken for each of
                // that child's children. Removing before adding keeps a view that still holds the
                // watcher from receiving it twice, because hiding the keyboard only clears the
                // flag and leaves the listeners attached.
                if (isKeyboardVisible && !textWatcherInjectedLocal.get()) {
                    textWatcherInjectedLocal.set(true);
                    ViewGroup rootView = activity.findViewById(android.R.id.content);
                    final View view = rootView.getChildAt(0);
                    if (view != null) {
                        ArrayList<View> editTexts = new ArrayList<>();
                        if (EditText.class.isInstance(view)) {
                            editTexts.add(view);
                        } else if (view instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) view;
                            int childCount = parent.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View editText = ViewUtils.findViewOfType(parent.getChildAt(i), EditText.class);
                                if (editText != null) {
                                    editTexts.add(editText);
                                }
                            }
                        }

                        for(View editText: editTexts) {
                            EditText eT = (EditText) editText;
                            eT.removeTextChangedListener(textWatcher);
                            eT.addTextChangedListener(textWatcher);
                        }
                    }
                    Logger2.logInfo("ScreenshotUtils", "Text watcher injected");
                } else if (!isKeyboardVisible && textWatcherInjectedLocal.get()) {
                    textWatcherInjectedLocal.set(false);
                    Logger2.logInfo("ScreenshotUtils", "Release text watcher");
                }
            } catch (Exception e) {
                Logger2.logExceptionMessage("ScreenshotUtils", "error in getKeyboardInfo!", e);
            }
        }

        // Published after detection so other code can read the state seen by this capture.
        keyboardShown.set(isKeyboardVisible);

        //draw all views, starting from first (bottom-most)
        boolean isGlobalView = true;
        for (ViewInfo viewInfo: viewInfos) {
            boolean keepBackground = false;
            // The window is read by reflection from the field mWindow, or from this$0 if that is
            // null. A window with FLAG_SECURE set is painted black instead of copied.
            if (isReflectionAvaliable) {
                // read window flags by reflection
                Object appContext = ClassLookup.getFieldValue(viewInfo.view, "mWindow");
                if (appContext == null) {
                    appContext = ClassLookup.getFieldValue(viewInfo.view, "this$0");
                }
                if (appContext instanceof Window) {
                    WindowManager.LayoutParams attrs = ((Window) appContext).getAttributes();
                    if ((attrs.flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE) {
                        keepBackground = true;
                    }
                }
            }
            // The class lock serializes per-window drawing across threads, since every window
            // writes into the shared cached bitmaps.
            synchronized (ScreenshotUtils.class) {
                try {
                    Logger2.logInfoMessage("ScreenshotUtils", "start screenshot " + DateFormat.getDateInstance().format(new Date(System.currentTimeMillis())));

                    // dim background if dialog on top
                    if ((viewInfo.layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                        // The dim alpha is 255 * dimAmount. For example, 0.6 gives 153. It darkens
                        // everything already drawn beneath this window.
                        int alpha = (int) (255 * viewInfo.layoutParams.dimAmount);
                        new Canvas(bitmap).drawARGB(alpha, 0, 0, 0);
                    }

                    final int[] indices = new int[2];
                    viewInfo.view.getLocationInWindow(indices);
                    //offset from the current view window position
                    final Canvas canvas = new Canvas(bitmap);
                    // The translation is in scaled units and the scale comes after it, so later
                    // drawing uses raw window pixels. For example, a top of 0, indices[1] of 63
                    // and a scale of 2 translate by (0, 31.5).
                    canvas.translate((float) viewInfo.rect.left / scale, (float) (viewInfo.rect.top + indices[1]) / scale);
                    //scale canvas
                    canvas.scale(1f / scale, 1f / scale);
                    // The black fill covers the view's bounds offset by its location in the
                    // window.
                    if (keepBackground) {
                        // secure window is painted black
                        float rawViewRightCorner = viewInfo.view.getWidth() + (float) indices[0];
                        float rawViewBottomCorner = viewInfo.view.getHeight() + (float) indices[1];
                        float rawViewLeftCorner = indices[0];
                        float rawViewTopCorner = indices[1];
                        if (PaintCache.blackPaint == null) {
                            (PaintCache.blackPaint = new Paint()).setStyle(Paint.Style.FILL);
                            PaintCache.blackPaint.setColor(Color.BLACK);
                        }
                        canvas.drawRect(rawViewRightCorner, rawViewBottomCorner, rawViewLeftCorner, rawViewTopCorner, PaintCache.blackPaint);
                    } else {
                        // badCanvas starts from the keepBackground option. When that option is
                        // true, the pixel copy and drawRootView are skipped and only the
                        // background drawable is drawn.
                        final AtomicBoolean badCanvas = new AtomicBoolean(SdkConfig.settings.options.keepBackground);
                        //drawing the view background to current canvas
                        final Drawable drawable = viewInfo.view.getBackground();
                        if (drawable != null) {
                            drawable.draw(canvas);
                        }
                        if (!badCanvas.get()) {
                            // If the window cannot be read, only the flag is set and nothing
                            // beyond the background is drawn for this window.
                            Window appContext = (Window) ClassLookup.getFieldValue(viewInfo.view, "mWindow");
                            if (appContext == null) {
                                badCanvas.set(true);
                            } else {
                                try {
                                    int windowWidth = viewInfo.view.getMeasuredWidth();
                                    int windowHeight = viewInfo.view.getMeasuredHeight();
                                    // Measured sizes are zero before layout, so the window rect's
                                    // right and bottom are used instead.
                                    if (windowWidth == 0 || windowHeight == 0) {
                                        windowWidth = viewInfo.rect.right;
                                        windowHeight = viewInfo.rect.bottom;
                                    }
                                    if (cachedPixelCopyBitmap == null) {
                                        cachedPixelCopyBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
                                    } else if (cachedPixelCopyBitmap.getWidth() != windowWidth || cachedPixelCopyBitmap.getHeight() != windowHeight) {
                                        try {
                                            cachedPixelCopyBitmap.reconfigure(windowWidth, windowHeight, cachedMainBitmap.getConfig());
                                        } catch (Exception e) {
                                            cachedPixelCopyBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
                                            Logger2.logExceptionMessage("ScreenshotUtils", "bitmapCachedPixelCopy.reconfigure error! Create new bitmap.", e);
                                        }
                                    }
                                    final int generationId = cachedPixelCopyBitmap.getGenerationId();
                                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                                    // The thread waits with no time limit until the callback
                                    // counts down the latch on the main looper.
                                    PixelCopy.request(appContext, cachedPixelCopyBitmap, new LoggingPixelCopyListener(countDownLatch), new Handler(Looper.getMainLooper()));
                                    //Wait for copy completing
                                    countDownLatch.await();
                                    Date date2 = new Date(System.currentTimeMillis());
                                    DateFormat formatter2 = DateFormat.getDateInstance();
                                    Logger2.logInfoMessage("ScreenshotUtils", "end screenshot " + formatter2.format(date2));

                                    // An unchanged generation id means the copy wrote nothing. The
                                    // stale pixels are then skipped, and drawRootView is told to
                                    // capture maps.
                                    if (cachedPixelCopyBitmap.getGenerationId() <= generationId) {
                                        badCanvas.set(true);
                                    }
                                    if (!badCanvas.get()) {
                                        canvas.drawBitmap(cachedPixelCopyBitmap, 0f, 0f, null);
                                    }
                                    //flushing Bitmap cache
                                    cachedPixelCopyBitmap.eraseColor(0);
                                    // The masks are drawn after the copied pixels so that they
                                    // cover them.
                                    drawRootView(activity, viewInfo, isGlobalView, indices, canvas, badCanvas.get());
                                } catch (Throwable e) {
                                    // If anything in the copy path throws, the window is treated
                                    // as not copied, but its masks are still drawn.
                                    badCanvas.set(true);
                                    drawRootView(activity, viewInfo, isGlobalView, indices, canvas, badCanvas.get());
                                }
                            }
                        }
                    }
                }
                catch (Throwable e) {
                    Logger2.logExceptionMessage("ScreenshotUtils", "DrawRootsToBitmapError!", e);
                }
            }
            // Only the first, bottom-most window is drawn with isGlobalView true.
            isGlobalView = false;
        }

        // drawing keypad separately
        if (keywboardInfo.valid) {
            // The canvas is only scaled, not translated, so the bar is positioned in raw screen
            // pixels. It runs from secondValue - firstValue down to secondValue, across the width
            // thirdValue.
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scale, 1f / scale);
            float rawHeight = (float)(keywboardInfo.secondValue - keywboardInfo.firstValue);
            float rawWidth = (float)keywboardInfo.thirdValue;
            float rectHeight = (float)keywboardInfo.secondValue;
            if (PaintCache.keyboardBarPaint == null) {
                (PaintCache.keyboardBarPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardBarPaint.setColor(Color.BLACK);
            }
            canvas.drawRect(0f, rawHeight, rawWidth, rectHeight, PaintCache.keyboardBarPaint);

            // The label is placed using integer division. For example, a width of 1080 and a
            // height of 2340 give x = 540 - 100 = 440 and y = 2340 - 390 = 1950.
            float xValue = (float)(keywboardInfo.thirdValue / 2 - 100);
            float yValue = (float)(keywboardInfo.secondValue - keywboardInfo.secondValue / 6);
            if (PaintCache.keyboardTextPaint == null) {
                (PaintCache.keyboardTextPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardTextPaint.setColor(Color.WHITE);
                PaintCache.keyboardTextPaint.setTextSize(50f);
            }

            canvas.drawText("Keyboard", xValue, yValue, PaintCache.keyboardTextPaint);
        }

        // Draws a semi-transparent gray bar 50 pixels high across the system display width, then
        // the time from Clock2.currentTime() with its baseline at y 40, starting 250 pixels left
        // of the centre.
        if (drawTimestamp) {
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scale, 1f / scale);

            Paint paint = new Paint();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setAlpha(150);
            canvas.drawRect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, 50, paint);

            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(40);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
            String formattedDate = sdf.format(new Date(Clock2.currentTime()));

            canvas.drawText(formattedDate, (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - 250, 40, textPaint);
        }
    }

    /**
     * Returns null both when more than ten pending rects are queued without allowLargeQueue and
     * when capture throws.
     */
    public static Bitmap captureBitmap(ArrayList<ViewInfo> viewInfos, Activity activity, boolean drawKeyboard, boolean drawTimestamp, VideoQuality videoQuality, boolean isReflectionAvaliable) {
        try {
            if (ViewRectCache.pendingRects.size() <= 10 || SdkConfig.settings.options.allowLargeQueue) {
                return captureActivity(viewInfos, activity, drawKeyboard, drawTimestamp, videoQuality, isReflectionAvaliable);
            }
        } catch (Throwable e) {
            Logger2.logError("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Walks up from the view through each ViewGroup parent. At every level, each child other than
     * the current view whose visible rect overlaps the original view's visible area has that
     * overlap cleared to transparent in the copied bitmap, so the window pixels already drawn
     * beneath show through there. The walk stops at the first parent that is not a ViewGroup, and
     * the bitmap is then drawn at the view's global left and top.
     */
    public static void drawOverlappingViews(View view, final Bitmap bitmap, final Canvas canvas) {
        final Rect screenCoord = new Rect();
        final Point offset = new Point();
        View itemView;
        view.getGlobalVisibleRect(screenCoord, offset);
        final Canvas newCanvas = new Canvas(bitmap);
        while (true) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                for (int i = 0; i < group.getChildCount(); i++) {
                    itemView = group.getChildAt(i);
                    if (itemView != view) {
                        Rect intersectedRect = new Rect();
                        itemView.getGlobalVisibleRect(intersectedRect);
                        // The offset converts a sibling's global rect into the view-local frame
                        // of the bitmap, the same frame as realRect.
                        intersectedRect.left -= offset.x;
                        intersectedRect.right -= offset.x;
                        intersectedRect.top -= offset.y;
                        intersectedRect.bottom -= offset.y;

                        Rect realRect = new Rect(screenCoord);
                        // realRect is the view's visible area in its own frame. For example, a
                        // view at global (0,200) with height 600 gives 0..600. A sibling at global
                        // y 700..900 maps to 500..700, so 500..600 is cleared. intersect shrinks
                        // realRect in place.
                        realRect.offset(-offset.x, -offset.y);
                        if (realRect.intersect(intersectedRect)) {
                            if (PaintCache.clearPaint == null) {
                                (PaintCache.clearPaint = new Paint()).setStyle(Paint.Style.FILL);
                                PaintCache.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            newCanvas.drawRect(realRect, PaintCache.clearPaint);
                        }
                    }
                }
                view = group;
            } else {
                canvas.drawBitmap(bitmap, (float) screenCoord.left, (float) screenCoord.top, null);
                return;
            }
        }
    }

    /**
     * Falls back to the current activity and returns null when none exists.
     */
    public static Bitmap captureActivity(List<ViewInfo> viewInfos, Activity activity, boolean drawKeyboard, boolean drawTimestamp, VideoQuality videoQuality, boolean isReflectionAvaliable) {
        if (activity == null) {
            activity = ActivityProvider.getCurrentActivity();
            if (activity == null) {
                return null;
            }
        }
        // Container for multiple image bitmaps
        final Bitmap[] bitmaps = new Bitmap[1];
        // A fresh hideLatch is created on each call, and a PageLoadTask is posted to the main
        // looper. The thread waits up to 300 ms for it; on timeout an error is logged and capture
        // still proceeds.
        final WebView webView = WebViewMasker.getWebView(activity);
        if (webView != null) {
            try {
                WebViewMasker.hideLatch = new CountDownLatch(1);
                Handler handler = new Handler(SdkConfig.getContext().getMainLooper());
                handler.post(new PageLoadTask(webView));
                if (!WebViewMasker.hideLatch.await(300, TimeUnit.MILLISECONDS)) {
                    Logger2.logErrorDefault("USERX:WEBVIEW: Unable to get WebView hidden elements. Possible leak of personal data.");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        try {
            // Anything thrown while drawing is logged, and whatever bitmaps[0] holds, possibly
            // null, is returned.
            drawRootsToBitmap(viewInfos, activity, bitmaps, videoQuality, drawKeyboard, drawTimestamp, isReflectionAvaliable);
        } catch (Throwable e) {
            Logger2.logException("ScreenshotUtils", e);
        }
        return bitmaps[0];
    }

}
