/*
 * Task that starts a purchase history query for product type b, with listener c, once a.b reports
 * ready.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.QueryPurchaseHistoryParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

public final class c_2 extends SafeRunnable {

    public final d_2 a;
    public final String b;
    public final p c;

    public c_2(d_2 billingWrapper, String productType, p listener) {
        this.a = billingWrapper;
        this.b = productType;
        this.c = listener;
    }

    @Override // io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable
    public final void runSafety() {
        if (this.a.b.isReady()) {
            this.a.b.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder().setProductType(this.b).build(),
                    this.c);
        } else {
            // When a.b is not ready, the same wrapper and listener go to a b_2 task on the worker
            // executor, and no query is made here.
            this.a.c.getWorkerExecutor().execute(new b_2(this.a, this.c));
        }
    }
}
