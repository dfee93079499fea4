package userx;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

/**
 * Any scroll in a watched view schedules a run 50 ms later unless gestures are disabled.
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override
    public final void onScrollChanged() {
        if (!SdkConfig.instance.settings.gestureDisabled) {
            Scheduler2 scheduler = SdkConfig.instance.scheduler;
            long startTime2 = SystemClock.elapsedRealtime() + 50L;
            scheduler.getExecutor().schedule(startTime2);
        }
    }
}
