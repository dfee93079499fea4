/*
 * Tracks which screen the user is on and emits a screen-change event whenever it changes.
 * detectScreen runs one scan: it adds the activity's popup views to the given list and lets
 * detectPopups recognize menus and dialogs shown over the current screen. If no overlay is open,
 * it derives the screen from a visible drawer, a navigation destination, a pager's current page or
 * a visible fragment. All paths share the static currentScreen, whose parent links an overlay to
 * the screen beneath it, and each change passes through dispatchScreenEvent after isSameScreen
 * sets its previous flag.
 */
package userx;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ScreenStreamEvent;

public abstract class DeviceScreenObserverService {
    private static final String TAG = "DeviceScreenObserverService";
    
    /**
     * Simple class names whose screens are never reported from fragment scans; the set is
     * synchronized so it can be filled from other threads while a scan reads it.
     */
    public static final Set<String> ignoredClasses =
            Collections.synchronizedSet(new HashSet<String>());
    
    /**
     * Wall-clock time at which a popup window was first seen in the current run of multi-view
     * scans; it is null until then and reset to null whenever a scan has one view or fewer.
     */
    public static AtomicLong lastPopupTime = null;
    /**
     * Last ignored class that was logged, so that repeated scans of the same ignored screen log it
     * only once.
     */
    public static String lastIgnoredClass = null;
    /**
     * Gates popup detection in detectScreen and makes isModalOpen report false while it is off.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    
    public static final AtomicBoolean fragmentScanEnabled = new AtomicBoolean(true);
    public static String lastScreenName = null;
    public static ScreenSnapshot pendingSnapshot = null;
    
    // 弹窗检测常量
    private static final long MENU_THRESHOLD_MS = 100;
    /**
     * detectPopups only looks for overlays when the view list holds more than this many views;
     * with one view only the base window is present.
     */
    private static final int MODAL_SIZE_THRESHOLD = 1;


    /**
     * Shared screen state read and replaced by every method here; for a modal or menu its parent
     * is the screen shown beneath it.
     */
    public static ScreenState currentScreen;

    public static void detectScreen(Activity activity, ArrayList<ViewInfo> views) {
        if (!SdkConfig.isEnabled()) {
            return;
        }

        List<ViewInfo> localPopupList = ViewUtils.collectPopupViews(activity);
        views.addAll(localPopupList);
        // The modal state must be read before detectPopups runs, because detectPopups may replace
        // currentScreen and would hide the close.
        boolean wasModalOpen = isModalOpen();
        // Kept before detectPopups so the screen under an overlay can still be restored after
        // detectPopups has dropped the overlay.
        ScreenState prevScreen = currentScreen == null ? null : currentScreen.parent;

        if (DeviceScreenObserverService.enabled.get()) {
            try {
                detectPopups(views);
            } catch (Exception ignored) {
                // ignore
            }
        }

        boolean isModalOpen = isModalOpen();
        // When an overlay has just closed, the screen beneath it is reported again with a fresh
        // timestamp, and nothing else is scanned in this pass.
        if (wasModalOpen && !isModalOpen && prevScreen != null) {
            currentScreen = new ScreenState(prevScreen.id, prevScreen.title, prevScreen.className,
                    prevScreen.type, SystemClock.elapsedRealtime());
            dispatchScreenEvent(currentScreen);
            return;
        }

        // Drawers and fragments are only looked at while no modal or menu is open, so an overlay
        // keeps its own screen state.
        if (!isModalOpen && DeviceScreenObserverService.fragmentScanEnabled.get()) {
            if (!localPopupList.isEmpty()) {
                // DrawerLayout is resolved by name, so the drawer check is skipped when the app
                // does not include that library.
                Class<?> drawerLayout = ClassLookup.findClass("androidx.drawerlayout.widget.DrawerLayout");
                if (drawerLayout != null) {
                    View visibleDrawerLayout = ViewUtils.findViewOfType(localPopupList.get(0).view, drawerLayout);
                    if (visibleDrawerLayout != null) {
                        Object hasVisibleDrawer = ClassLookup.callMethod(
                                visibleDrawerLayout, "hasVisibleDrawer", new Object[0]);
                        if (hasVisibleDrawer != null && (boolean) hasVisibleDrawer) {
                            String className = drawerLayout.getSimpleName();
                            // The id joins the class name and the view id, for example
                            // "DrawerLayout_2131230800", so each drawer layout counts as its own
                            // screen.
                            String id = className + "_" + visibleDrawerLayout.getId();
                            
                            ScreenState newScreen;
                            if (currentScreen == null) {
                                newScreen = new ScreenState(id, null, className,
                                        DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                            } else {
                                // The same drawer is already the current screen, so nothing is
                                // dispatched again.
                                if (currentScreen.id.equals(id)) {
                                    return;
                                }
                                newScreen = new ScreenState(id, null, className,
                                        DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                                newScreen.previous = isSameScreen(currentScreen, newScreen);
                            }
                            currentScreen = newScreen;
                            dispatchScreenEvent(newScreen);
                            return;
                        }
                    }
                }
            }
            
            if (DeviceScreenObserverService.fragmentScanEnabled.get() && FragmentsHolder.fragments != null) {
                Object o = ClassLookup.callMethod(FragmentsHolder.fragments, "getFragments", new Object[0]);
                if (o instanceof List) {
                    List<?> fragments = (List<?>) o;
                    if (!fragments.isEmpty()) {
                        // The most recently added fragment is examined first.
                        Object fragment = fragments.get(fragments.size() - 1);
                        Object navController = ClassLookup.getField(fragment, "mNavController");
                        if (navController != null) {
                            Object currentDestination = ClassLookup.callMethod(
                                    navController, "getCurrentDestination", new Object[0]);
                            if (currentDestination != null) {
                                Object o1 = ClassLookup.getField(currentDestination, "mClassName");
                                if (o1 != null) {
                                    String className = (String) o1;
                                    // Only the simple name is kept, e.g. "com.app.HomeFragment"
                                    // becomes "HomeFragment".
                                    if (className.contains(".")) {
                                        className = className.substring(className.lastIndexOf('.') + 1);
                                    }
                                    
                                    // An ignored destination does not stop the scan; the code
                                    // below still looks for a pager page or a visible fragment.
                                    if (!isIgnoredClass(className)) {
                                        Object id = ClassLookup.getField(currentDestination, "mId");
                                        Object label = ClassLookup.getField(currentDestination, "mLabel");
                                        // The destination id is appended without a separator, e.g.
                                        // class HomeFragment with id 7 gives
                                        // "NavHostFragment_HomeFragment7"; with no id the name
                                        // ends at the class name.
                                        String name = "NavHostFragment_" + className + (id == null ? "" : (Integer) id);
                                        setCurrentScreen(new ScreenState(name, label == null ? null : (String) label, className,
                                                DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime()));
                                        return;
                                    }
                                }
                            }
                        }

                        // Chosen from the pager's current page when the container has mCurItem,
                        // otherwise from the fragment list.
                        Object screenFragment = null;
                        Object container = ClassLookup.getField(fragment, "mContainer");
                        Integer mCurItem = container == null ? null : (Integer) ClassLookup.getField(container, "mCurItem");
                        if (mCurItem != null) {
                            // the container is a pager: take the fragment of its current item
                            Object mItems = ClassLookup.getField(container, "mItems");
                            if (mItems != null && mItems instanceof List) {
                                for (Object item : (List<?>) mItems) {
                                    Integer position = (Integer) ClassLookup.getField(item, "position");
                                    // Page positions are compared by value, since they are boxed
                                    // Integers.
                                    if (position != null && mCurItem.intValue() == position.intValue()) {
                                        Object aFragment = ClassLookup.getField(item, "object");
                                        if (aFragment != null) {
                                            screenFragment = aFragment;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            // The last fragment is the fallback when none of the fragments reports
                            // itself visible.
                            screenFragment = fragment;
                            if (fragments.size() > 0) {
                                // pick the first visible fragment
                                for (Object f : fragments) {
                                    Object isVisible = ClassLookup.callMethod(f, "isVisible", new Object[0]);
                                    if (isVisible != null && (boolean) isVisible) {
                                        screenFragment = f;
                                        break;
                                    }
                                }
                            }
                        }

                        if (screenFragment != null) {
                            String className = screenFragment.getClass().getSimpleName();
                            if (!isIgnoredClass(className)) {
                                // The fragment's toString() is used as the screen id, so
                                // setCurrentScreen dispatches only when that string differs from
                                // the current id.
                                setCurrentScreen(new ScreenState(screenFragment.toString(), null, screenFragment.getClass().getSimpleName(),
                                        DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recognizes a popup menu or a dialog among the views, or, when only one view is present,
     * drops any overlay state. A recognized overlay becomes currentScreen and is dispatched when
     * its id differs from the current one.
     */
    public static void detectPopups(List<ViewInfo> list) {
        String title = null;
        AtomicInteger viewCount = null;
        DeviceScreenType type = null;
        if (list.size() > MODAL_SIZE_THRESHOLD) {
            for (ViewInfo viewInfo : list) {
                // Views at or beyond the top or left edge are skipped, so full-screen windows are
                // not taken for overlays.
                if (viewInfo.bounds.left <= 0 || viewInfo.bounds.top <= 0) {
                    continue;
                }
                View view = viewInfo.view;

                String className = view.getClass().getName();
                // The class-name match ignores case.
                if (className.toLowerCase().contains("PopupWindow".toLowerCase())) {
                    long time = System.currentTimeMillis();
                    // The first sighting only records the time; the popup is reported as a menu on
                    // a later scan more than 100 ms after that.
                    if (lastPopupTime == null) {
                        lastPopupTime = new AtomicLong(time);
                    } else {
                        if (time - lastPopupTime.get() > MENU_THRESHOLD_MS) { // a popup window still shown after 100ms is treated as a menu
                            type =DeviceScreenType.MENU;
                            title = "PopupMenu";
                            viewCount = new AtomicInteger(0);
                            ViewUtils.countViews(view, viewCount);
                            break;
                        }
                    }
                    // the popup window is not yet a menu: stop searching
                    break;
                } else {
                    // A view with an mWindow field is treated as a dialog's content; the first
                    // TextView in its decor view supplies the title.
                    Window window = (Window) ClassLookup.getField(view, "mWindow");
                    if (window == null) {
                        continue;
                    }
                    View decorView = window.getDecorView();
                    if (decorView == null) {
                        continue;
                    }

                    View textView = ViewUtils.findViewOfType(decorView, TextView.class);
                    if (textView == null) {
                        continue;
                    }

                    type =DeviceScreenType.MODAL;
                    CharSequence text = ((TextView) textView).getText();
                    title = text.toString();
                    viewCount = new AtomicInteger(0);
                    ViewUtils.countViews(decorView, viewCount);
                    break;
                }
            }
        } else {
            // With no overlay present, the parent is restored without dispatching; detectScreen
            // reports the restored screen. A missing parent type falls back to ACTIVITY.
            lastPopupTime = null;
            if (currentScreen != null && currentScreen.parent != null) {
                ScreenState parent = currentScreen.parent;
                currentScreen = new ScreenState(parent.id, parent.title, parent.className,
                        parent.type == null ? DeviceScreenType.ACTIVITY : parent.type, SystemClock.elapsedRealtime());
            } else if (currentScreen != null && (DeviceScreenType.MODAL == currentScreen.type
                    || DeviceScreenType.MENU == currentScreen.type)) {
                // A popup with no parent has no screen to fall back to, so the screen is cleared.
                currentScreen = null;
            }
            return;
        }

        // A title without views, or views without a title, is not reported.
        if ((viewCount != null && viewCount.get() == 0) || title == null) {
            return;
        }

        String prefix = ((DeviceScreenType.MODAL == type) ? "AlertDialog" : "Popup");
        // The name joins prefix and view count, e.g. a modal whose decor view has 12 views gives
        // "AlertDialog_12".
        String screenName = prefix + "_" + viewCount.get();

        if (currentScreen == null) {
            currentScreen = new ScreenState(screenName, title, screenName, type, SystemClock.elapsedRealtime());
            dispatchScreenEvent(currentScreen);
        } else if (!currentScreen.id.equals(screenName)) {
            // A nested overlay keeps the original underlying screen as its parent rather than
            // pointing at the overlay it replaces.
            ScreenState parent = currentScreen.parent == null ? currentScreen : currentScreen.parent;
            ScreenState screenState = new ScreenState(screenName, title, screenName, type, parent, SystemClock.elapsedRealtime());
            screenState.previous = isSameScreen(currentScreen, screenState);
            currentScreen = screenState;
            dispatchScreenEvent(screenState);
        }
    }

    /**
     * Lets the app set the screen by title. The new state takes its type and parent from the
     * current screen, or ACTIVITY with no parent when none exists. It is marked manual and always
     * dispatched, even when the title repeats.
     */
    public static void reportManualScreen(String screenTitle) {
        if (!SdkConfig.isEnabled()) {
            return;
        }

        if (screenTitle == null || screenTitle.isEmpty()) {
            Logger2.logInfo(TAG, "ignore manual screen, title is empty");
            return;
        }

        ScreenState screenState;
        if (currentScreen == null) {
            screenState = new ScreenState(screenTitle, screenTitle, screenTitle, DeviceScreenType.ACTIVITY,
                    SystemClock.elapsedRealtime());
        } else {
            screenState = new ScreenState(screenTitle, screenTitle, screenTitle, currentScreen.type,
                    currentScreen.parent, SystemClock.elapsedRealtime());
        }
        screenState.manual = true;
        screenState.previous = isSameScreen(currentScreen, screenState);
        currentScreen = screenState;
        dispatchScreenEvent(screenState);
    }

    public static boolean isModalOpen() {
        if (!DeviceScreenObserverService.enabled.get()) {
            return false;
        }

        return currentScreen != null && (DeviceScreenType.MODAL == currentScreen.type || DeviceScreenType.MENU == currentScreen.type);
    }

    /**
     * Tests the class against ignoredClasses and logs only the first of consecutive hits for the
     * same class.
     */
    public static boolean isIgnoredClass(String className) {
        boolean contains = ignoredClasses.contains(className);
        if (contains && !ExchangeContinuation.equalsSafe(lastIgnoredClass, className)) {
            lastIgnoredClass = className;
            Logger2.logInfo(TAG, "Ignore screen with class: " + className);
        }
        return contains;
    }

    public static void dispatchScreenEvent(ScreenState screenState) {
        Logger2.logInfo(TAG, "screen changed: " + screenState.toString());
        EventStream.emit(new ScreenStreamEvent(screenState.className, screenState.title, screenState.type,
                screenState.manual));
    }

    /**
     * Replaces and dispatches the screen only when its id differs from the current one, so rescans
     * of an unchanged screen emit nothing.
     */
    public static void setCurrentScreen(ScreenState newScreen) {
        String currentScreenId = currentScreen == null ? null : currentScreen.id;
        if (newScreen.id.equals(currentScreenId)) {
            return;
        }

        newScreen.previous = isSameScreen(currentScreen, newScreen);
        currentScreen = newScreen;
        dispatchScreenEvent(newScreen);
    }

    /**
     * Returns false when there is no earlier screen.
     */
    public static boolean isSameScreen(ScreenState screen1, ScreenState screen2) {
        if (screen1 == null) {
            return false;
        }

        // The time branch applies only when screen1 is not manual, and the two are at most 500 ms
        // apart on the elapsed-realtime clock. In that case the result is true when both or
        // neither are overlays. For example, an activity at 1000 ms and a modal at 1200 ms give
        // false.
        if ((!screen1.manual || screen2.manual)
                && (screen1.manual != screen2.manual || !screen1.manual && !screen2.manual)
                && Math.abs(screen2.timestamp - screen1.timestamp) <= 500) {
            // Drawer, menu and modal screens are shown on top of another screen
            boolean popup1 = DeviceScreenType.DRAWER_LAYOUT == screen1.type || DeviceScreenType.MENU == screen1.type
                    || DeviceScreenType.MODAL == screen1.type;

            boolean popup2 = DeviceScreenType.DRAWER_LAYOUT == screen2.type || DeviceScreenType.MENU == screen2.type
                    || DeviceScreenType.MODAL == screen2.type;

            return popup1 == popup2;
        }

        // Otherwise, when screen1 is manual or the states are more than 500 ms apart, the screens
        // match when their class names are equal.
        return ExchangeContinuation.equalsSafe(screen1.className, screen2.className);
    }
}
