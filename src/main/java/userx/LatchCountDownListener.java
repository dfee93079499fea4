/*
 * PixelCopy callback that ignores the result code and only counts down the latch it was given,
 * releasing whichever thread waits for the copy to end.
 */
package userx;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final CountDownLatch latch;

    public LatchCountDownListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        latch.countDown();
    }
}
