/*
 * PixelCopy callback that counts down its latch and then logs an end message with the current
 * date, ignoring the result code. The latch is released before the log call, so a thread waiting
 * on it may resume while the message is still being written.
 */
package userx;

import android.view.PixelCopy;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public final class LoggingPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final CountDownLatch latch;

    public LoggingPixelCopyListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onPixelCopyFinished(final int n) {
        this.latch.countDown();
        final Date date = new Date(System.currentTimeMillis());
        final DateFormat dateFormat = DateFormat.getDateInstance();
        Logger2.logInfoMessage("ScreenshotUtils", "end in callback screenshot " + dateFormat.format(date));
    }
}
