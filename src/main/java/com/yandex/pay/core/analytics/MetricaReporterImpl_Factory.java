/*
 * Dagger factory that reads an Android Context from an InstanceFactory and wraps it in a new
 * MetricaReporterImpl each time get() runs.
 */
package com.yandex.pay.core.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class MetricaReporterImpl_Factory implements Factory {
    public final InstanceFactory contextProvider;

    public MetricaReporterImpl_Factory(InstanceFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The InstanceFactory is held raw, so the value needs this cast to Context.
        Context context = (Context) contextProvider.get();
        return new MetricaReporterImpl(context);
    }
}
