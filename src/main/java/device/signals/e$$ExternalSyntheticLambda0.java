package device.signals;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.FpWorkerService;
import zone.bi.mobile.fingerprint.impl.cs.WorkerClient;
import zone.bi.mobile.fingerprint.impl.cs.WorkerServiceClient;

/**
 * Hands a result callback to the worker service client and binds the service first if it is not
 * connected yet.
 */
public final class e$$ExternalSyntheticLambda0 implements Runnable {
    public final WorkerClient f$0;
    public final int[] f$1;
    public final CountDownLatch f$2;

    public e$$ExternalSyntheticLambda0(CountDownLatch countDownLatch, WorkerClient workerClient, int[] iArr) {
        this.f$0 = workerClient;
        this.f$1 = iArr;
        this.f$2 = countDownLatch;
    }

    @Override
    public final void run() {
        WorkerClient workerClient;
        // The callback carries the same latch, client and result array, so the waiting thread can
        // read the outcome.
        e$$ExternalSyntheticLambda2 callback = new e$$ExternalSyntheticLambda2(this.f$2, workerClient = this.f$0, this.f$1);
        WorkerServiceClient serviceClient = (WorkerServiceClient) workerClient;
        Context context = serviceClient.context;
        // The callback is set before either branch, so the bind path and runPendingCallback see
        // the same callback.
        serviceClient.pendingCallback = callback;
        if (!serviceClient.connected) {
            // BIND_AUTO_CREATE creates the service if it is not running.
            context.bindService(new Intent(context, FpWorkerService.class), serviceClient.connection, Context.BIND_AUTO_CREATE);
        } else {
            serviceClient.runPendingCallback();
        }
    }
}
