/*
 * Task that asks a.b for product details of every id in b, all with product type a.d, and reports
 * to session c. When a.b is not ready it queues an n task on the worker executor instead.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt__IterablesKt;

public final class o extends SafeRunnable {

    public final p a;
    public final List b;

    public final k c;

    public o(p wrapper, List list, k billingSession) {
        this.a = wrapper;
        this.b = list;
        this.c = billingSession;
    }

    @Override 
    public final void runSafety() {
        if (this.a.b.isReady()) {
            BillingClient billingClient = this.a.b;
            QueryProductDetailsParams.Builder builderNewBuilder = QueryProductDetailsParams.newBuilder();
            List<String> list = this.b;
            p billingWrapper = this.a;
            // Presized to the list's size, because collectionSizeOrDefault uses 10 only for
            // non-collections.
            ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
            for (String str : list) {
                // Each id becomes one Product: ids "x" and "y" give two Products that share type
                // d.
                arrayList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(str)
                        .setProductType(billingWrapper.d)
                        .build());
            }
            billingClient.queryProductDetailsAsync(
                    builderNewBuilder.setProductList(arrayList).build(),
                    this.c);
            // Returning here keeps the not-ready fallback from also running.
            return;
        }
        this.a.c.getWorkerExecutor().execute(new n(this.a, this.c));
    }
}
