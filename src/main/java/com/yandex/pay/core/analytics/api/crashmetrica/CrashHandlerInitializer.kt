/*
 * Holds the crash reporter and a @Volatile flag, so every thread sees a change to the installation
 * state at once.
 */
package com.yandex.pay.core.analytics.api.crashmetrica

import com.yandex.pay.core.analytics.api.MetricaReporter

internal class CrashHandlerInitializer(
    val metricaReporter: MetricaReporter
) {

    @Volatile
    var isInitialized = false
}
