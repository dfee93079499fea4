/*
 * Adds one to the shared screenshot count on each screen capture callback.
 */
package device.signals;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    @Override
    public void onScreenCaptured() {
        ScreenshotCounterParameter.count.getAndIncrement();
    }
}
