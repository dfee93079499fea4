/*
 * Dagger factory that builds a new CrashHandlerInitializer on each get() around the
 * MetricaReporter supplied by a raw dagger Provider.
 */
package com.yandex.pay.core.analytics.api.crashmetrica;

import com.yandex.pay.core.analytics.api.MetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CrashHandlerInitializer_Factory implements Factory {
    public final Provider metricaReporterProvider;

    public CrashHandlerInitializer_Factory(Provider metricaReporterProvider) {
        this.metricaReporterProvider = metricaReporterProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider returns something that is not a
        // MetricaReporter.
        MetricaReporter metricaReporter = (MetricaReporter) metricaReporterProvider.get();
        return new CrashHandlerInitializer(metricaReporter);
    }
}
