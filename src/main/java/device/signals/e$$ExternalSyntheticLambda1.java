package device.signals;

import java.util.EnumSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class e$$ExternalSyntheticLambda1 implements Runnable {
    public final ScanManager f$0;
    public final CountDownLatch f$2;

    public e$$ExternalSyntheticLambda1(ScanManager scanManager, CountDownLatch countDownLatch) {
        this.f$0 = scanManager;
        this.f$2 = countDownLatch;
    }

    @Override
    public final void run() {
        // Stores the flags read on the main thread. countDown comes last, so the entry exists
        // before the waiter wakes.
        ConcurrentHashMap concurrentHashMap = this.f$0.flagsByThread;
        EnumSet<ScanManager.Flag> flags = ScanManager.collectFlags();
        concurrentHashMap.put(ScanManager.ThreadKind.MainThread, flags);
        this.f$2.countDown();
    }
}
