package device.signals;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.WorkerClient;

/**
 * Holds the latch, worker client and result array for one pending worker call.
 */
public final class e$$ExternalSyntheticLambda2 {
    public final int[] f$0;
    public final WorkerClient f$1;
    public final CountDownLatch f$2;

    public e$$ExternalSyntheticLambda2(CountDownLatch countDownLatch, WorkerClient workerClient, int[] iArr) {
        this.f$0 = iArr;
        this.f$1 = workerClient;
        this.f$2 = countDownLatch;
    }
}
