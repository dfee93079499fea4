/*
 * Task that queries current purchases of product type a.a, with b as listener, when a.b is ready;
 * otherwise it queues an i_2 task with the same pair on the worker executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.QueryPurchasesParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

public final class j extends SafeRunnable {


    public final k a;
    public final r b;

    public j(k billingSession, r purchasesCallback) {
        this.a = billingSession;
        this.b = purchasesCallback;
    }

    @Override 
    public final void runSafety() {
        if (this.a.b.isReady()) {
            this.a.b.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(this.a.a).build(),
                    this.b);
        } else {
            this.a.c.getWorkerExecutor().execute(new i_2(this.a, this.b));
        }
    }
}
