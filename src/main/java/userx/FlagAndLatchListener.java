/*
 * PixelCopy callback that ignores the result code, sets the shared flag to true and counts down
 * the one-shot latch, so a thread waiting on that latch can resume.
 */
package userx;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagAndLatchListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final AtomicBoolean flag;
    public final CountDownLatch latch;

    public FlagAndLatchListener(AtomicBoolean flag, CountDownLatch latch) {
        this.flag = flag;
        this.latch = latch;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        this.flag.set(true);
        this.latch.countDown();
    }
}
