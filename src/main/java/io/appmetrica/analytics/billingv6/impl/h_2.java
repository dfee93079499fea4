/*
 * Task that handles a billing query result for session a. On success it registers an r callback in
 * session.f and posts a j task to the UI executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingResult;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.List;

public final class h_2 extends SafeRunnable {

    public final List c;
    public final k a;
    public final BillingResult b;

    public h_2(k session, BillingResult billingResult, List list) {
        this.a = session;
        this.b = billingResult;
        this.c = list;
    }

    @Override // io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable
    public final void runSafety() {
        k session = this.a;
        BillingResult billingResult = this.b;
        List list = this.c;
        session.getClass();
        // Code 0 is the billing library's OK code; list is read only in that case, so a failed
        // result never touches it.
        if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
            r purchasesCallback = new r(session.c, session.d, session.e, list, session.f);
            g_2 purchasesRegistry = session.f;
            purchasesRegistry.c.add(purchasesCallback);
            session.c.getUiExecutor().execute(new j(session, purchasesCallback));
        }
        // Runs on both success and failure.
        this.a.f.a(this.a);
    }
}
