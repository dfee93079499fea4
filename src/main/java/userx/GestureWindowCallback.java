package userx;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps an activity window's original callback. Every call is forwarded to wrappedCallback, or
 * returns false or null when that is null, while touch and key events are recorded first. The
 * latest instance is published in activeInstance.
 */
public final class GestureWindowCallback implements Window.Callback {

    public final Activity activity;
    /**
     * One trace per active pointer. A list position stands for a pointer index: MOVE reads by
     * pointer index and UP removes by action index. Compound updates hold traceLock.
     */
    public final List pointerTraces = Collections.synchronizedList(new ArrayList());
    public final ReentrantLock traceLock = new ReentrantLock();

    public final Window.Callback wrappedCallback;

    public static GestureWindowCallback activeInstance;

    public long lastTouchTime = 0;
    public float lastTouchX = 0;
    public float lastTouchY = 0;

    public final ConcurrentHashMap scrollViews = new ConcurrentHashMap();

    public GestureWindowCallback(Activity activity, Window.Callback wrapped) {
        this.activity = activity;
        this.wrappedCallback = wrapped;
        activeInstance = this;
    }

    /**
     * Pointer 0 uses raw screen coordinates. Other pointers are window-relative and are offset by
     * the last popup's bounds, so findPopups must return at least one entry or this throws.
     */
    public static TouchPoint toTouchPoint(MotionEvent motionEvent, int i) {
        if (i == 0) {
            return new TouchPoint((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        }

        // Secondary pointers are relative to the window, so the bounds of the topmost window are added.
        List popupCandidates = ViewFinder.findPopups(ActivityProvider.getContext());
        PopupCandidate lastPopup = (PopupCandidate) popupCandidates.get(popupCandidates.size() - 1);
        return new TouchPoint((int) motionEvent.getX(i) + lastPopup.bounds.left, (int) motionEvent.getY(i) + lastPopup.bounds.top);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return wrappedCallback != null && wrappedCallback.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_UP of BACK, VOLUME_UP and VOLUME_DOWN emits an event, and only while
        // keyEventsEnabled. BACK also records its time in lastBackPressed.
        AtomicLong atomicLong = SystemEvents.lastBackPressed;
        if (SdkConfig.instance.settings.keyEventsEnabled &&
                keyEvent.getAction() == KeyEvent.ACTION_UP && SdkConfig.instance.settings.keyEventsEnabled) {
            String str = null;
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Logger2.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_BACK");
                SystemEvents.lastBackPressed.set(System.currentTimeMillis());
                str = "BACK";
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                Logger2.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_VOLUME_UP");
                str = "VOLUME_UP";
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                Logger2.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_VOLUME_DOWN");
                str = "VOLUME_DOWN";
            }
            if (str != null) {
                EventStream.emit("KEY_PRESSED", "key", str);
            }
        }

        return wrappedCallback != null && wrappedCallback.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return wrappedCallback != null && wrappedCallback.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return wrappedCallback != null && wrappedCallback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Recording runs before forwarding, and each recording step catches its own errors, so the
        // wrapped callback still receives the event.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            final int actionIndex = motionEvent.getActionIndex();
            try {
                // Scroll listeners are looked for on every down. Repeats are filtered in
                // installScrollListeners.
                List popupCandidates = ViewFinder.findPopups(activity);
                installScrollListeners("androidx.recyclerview.widget.RecyclerView", popupCandidates);
                installScrollListeners("android.widget.ScrollView", popupCandidates);
            } catch (Exception ex) {
                Logger2.logExceptionMessage("WindowCallback", "error on detecting RecyclerView or ScrollView", ex);
            }

            try {
                traceLock.lock();
                TouchPoint touchPoint = toTouchPoint(motionEvent, actionIndex);
                // The new trace is appended at the end of the list.
                ItemBucket touchTrace = new ItemBucket(actionIndex);
                touchTrace.items.add(new TouchPoint(touchPoint.x, touchPoint.y, SystemClock.elapsedRealtime()));

                pointerTraces.add(touchTrace);

                Scheduler2 scheduler = SdkConfig.instance.scheduler;
                // Each down schedules a run touchDelayMillis later.
                long startTime2 = SystemClock.elapsedRealtime() + SdkConfig.instance.settings.touchDelayMillis;
                scheduler.getExecutor().schedule(startTime2);

            } catch (Exception e) {
                Logger2.logException("WindowCallback", e);
            } finally {
                traceLock.unlock();
            }

        } else if (actionMasked == MotionEvent.ACTION_MOVE) {

            // Speed is px per ms. Example: 30 px in 100 ms gives 0.3, which is above the 0.2
            // threshold. On the first move lastTouchTime is 0, so the speed is near zero. A zero
            // interval gives Infinity with movement, or NaN without, and NaN never passes the
            // threshold.
            long currentTime = System.currentTimeMillis();
            float currentX = motionEvent.getX();
            float currentY = motionEvent.getY();

            float deltaX = currentX - lastTouchX;
            float deltaY = currentY - lastTouchY;
            long timeDiff = currentTime - lastTouchTime;
            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            double speed = distance / timeDiff;
            lastTouchTime = System.currentTimeMillis();
            lastTouchX = motionEvent.getX();
            lastTouchY = motionEvent.getY();

            // Fast movement schedules a capture shortly after the gesture.
            if (!SdkConfig.instance.settings.gestureDisabled && speed > 0.2) {
                Scheduler2 scheduler = SdkConfig.instance.scheduler;
                long startTime2 = SystemClock.elapsedRealtime() + 400L;
                scheduler.getExecutor().schedule(startTime2);
            }

            try {
                traceLock.lock();
                // Each pointer's position is appended to the trace at the same index. A missing
                // trace throws, and the remaining pointers are skipped for this event.
                int count = motionEvent.getPointerCount();
                for (int i = 0; i < count; ++i) {
                    TouchPoint touchPoint = toTouchPoint(motionEvent, i);
                    ItemBucket touchTrace2 = (ItemBucket) pointerTraces.get(i);
                    touchTrace2.items.add(new TouchPoint(touchPoint.x, touchPoint.y, SystemClock.elapsedRealtime()));
                }
            } catch (Exception e) {
                Logger2.logError("WindowCallback", "Error in onTouchMove! Msg: " + e.getMessage());
            } finally {
                traceLock.unlock();
            }

        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            final int actionIndex = motionEvent.getActionIndex();
            try {
                traceLock.lock();
                // Removing the lifted pointer's trace shifts the later ones down, in line with the
                // remaining pointer indices.
                ItemBucket trace = (ItemBucket) pointerTraces.remove(actionIndex);
                trace.enabled = true;
                classifyGesture(trace);
            } catch (Exception e) {
                Logger2.logError("WindowCallback", "Err in onTouchFinished! Msg: " + e.getMessage());
            } finally {
                traceLock.unlock();
            }
        }

        try {
            return wrappedCallback != null && wrappedCallback.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            Logger2.logExceptionMessage("WindowCallback", "Err in dispatchTouchEvent on originalCallback! Msg: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return wrappedCallback != null && wrappedCallback.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeFinished(actionMode);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeStarted(actionMode);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onAttachedToWindow();
        }
    }

    @Override
    public void onContentChanged() {
        if (wrappedCallback != null) {
            wrappedCallback.onContentChanged();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int i, Menu menu) {
        return wrappedCallback != null && wrappedCallback.onCreatePanelMenu(i, menu);
    }

    @Override
    public View onCreatePanelView(int i) {
        if (wrappedCallback == null) {
            return null;
        }
        return wrappedCallback.onCreatePanelView(i);
    }

    @Override
    public void onDetachedFromWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onDetachedFromWindow();
        }
    }

    @Override
    public boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return wrappedCallback != null && wrappedCallback.onMenuItemSelected(i, menuItem);
    }

    @Override
    public boolean onMenuOpened(int i, Menu menu) {
        return wrappedCallback != null && wrappedCallback.onMenuOpened(i, menu);
    }

    @Override
    public void onPanelClosed(int i, Menu menu) {
        if (wrappedCallback != null) {
            wrappedCallback.onPanelClosed(i, menu);
        }
    }

    @Override
    public boolean onPreparePanel(int i, View view, Menu menu) {
        return wrappedCallback != null && wrappedCallback.onPreparePanel(i, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return wrappedCallback != null && wrappedCallback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        if (wrappedCallback != null) {
            wrappedCallback.onWindowAttributesChanged(layoutParams);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (wrappedCallback != null) {
            wrappedCallback.onWindowFocusChanged(z);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (wrappedCallback == null) {
            return null;
        }
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        if (wrappedCallback != null) {
            return wrappedCallback.onWindowStartingActionMode(callback, i);
        }
        return null;
    }

    /**
     * The class is resolved by name for each candidate; if it is absent, nothing is installed. For
     * each popup, the found view of that class gets a ScrollChangeListener.
     */
    public final void installScrollListeners(String str, List popupCandidates) {
        Iterator it = popupCandidates.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            PopupCandidate popupCandidate = (PopupCandidate) it.next();
            Class clsForName = ReflectionUtils.forName(str);
            if (clsForName != null) {
                View view = ViewFinder.findView(popupCandidate.view, clsForName);
                if (view != null) {
                    String str2 = view.toString();
                    // Each scrolling view gets its listener only once.
                    if (!scrollViews.containsKey(str2)) {
                        scrollViews.put(str2, true);
                        Logger2.logInfo("WindowCallback", "scroll change listener installed for view: " + str2);
                        view.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener());
                    }
                    continue;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Sums the distances between consecutive points, truncating each segment to int. Example:
     * (0,0), (6,8), (12,16) gives 10 + 10 = 20, which is a swipe. An empty bucket throws at get(0)
     * and is only logged.
     */
    public static void classifyGesture(ItemBucket bucket) {
        try {
            int l2 = 0;
            int i2 = 0;
            while (l2 < bucket.items.size()) {
                int i3 = l2 + 1;
                if (i3 < bucket.items.size()) {
                    TouchPoint point = (TouchPoint) bucket.items.get(l2);
                    TouchPoint point2 = (TouchPoint) bucket.items.get(i3);
                    int i4 = point2.y - point.y;
                    int i5 = point2.x - point.x;
                    i2 += (int) Math.sqrt((i4 * i4) + (i5 * i5));
                }
                l2 = i3;
            }

            // A path of at least 15 px counts as a swipe.
            boolean isSwipe = i2 >= 15.0f;

            TouchPoint firstPoint = (TouchPoint) bucket.items.get(0);
            // A label is looked up only for taps, at the first point.
            TouchLabel accessibleElement = !isSwipe ? ViewFinder.findLabel(null, firstPoint.x, firstPoint.y, isSwipe) : null;

            if (isSwipe) {
                SdkConfig.Holder.instance.onGestureEvent(bucket, accessibleElement, GestureType.SWIPE);
                Scheduler2 scheduler = SdkConfig.instance.scheduler;
                long startTime2 = SystemClock.elapsedRealtime() + SdkConfig.instance.settings.touchDelayMillis;
                scheduler.getExecutor().schedule(startTime2);
            } else {
                // Taps are reduced to their first point. LONG_TAP applies when the time from that
                // point to release exceeds the system long-press timeout.
                bucket.items.clear();
                bucket.items.add(firstPoint);
                GestureType gestureType = SystemClock.elapsedRealtime() - firstPoint.time > ViewConfiguration.getLongPressTimeout()
                        ? GestureType.LONG_TAP : GestureType.TAP;
                SdkConfig.Holder.instance.onGestureEvent(bucket, accessibleElement, gestureType);
            }
        } catch (Throwable th) {
            Logger2.logException("WindowCallback", th);
        }
    }

    /**
     * Restores the wrapped callback only if this instance is still the window's callback, so a
     * callback installed later over it is left untouched.
     */
    public final void restoreCallback() {
        String msg;
        Activity currentActivity = activity;
        try {
            if (currentActivity.getWindow().getCallback() == this) {
                currentActivity.getWindow().setCallback(wrappedCallback);
                msg = "resetCallback success for activity: " + currentActivity.toString();
            } else {
                msg = "resetCallback skip, windows not equals";
            }
            Logger2.logInfo("WindowCallback", msg);
        } catch (Exception e) {
            Logger2.logInfo("WindowCallback", "Unable to resetCallback! Msg: " + e.getMessage());
        }
    }
}
