/*
 * Mirrors a nullable string flow into the runtime's experiments user property. Each non-null
 * emission queues a set or remove command and then signals the experiments gate. Collection runs
 * until the scope is cancelled.
 */
@file:JvmName("AnalyticsUserPropertyKt")

package com.torletor.kmp.analytics.catalog

import com.torletor.kmp.analytics.AnalyticsGate
import com.torletor.kmp.analytics.AnalyticsRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public fun AnalyticsRuntime.bindExperiments(scope: CoroutineScope, userProperty: StateFlow<String?>) {
    scope.launch {
        userProperty.collect { value ->
            // A null value leaves the property untouched; an empty one removes it.
            if (value == null) return@collect
            if (value.isEmpty()) {
                enqueue(AnalyticsRuntime.Command.UserState.RemoveProperty("experiments"))
            } else {
                enqueue(AnalyticsRuntime.Command.UserState.SetProperty("experiments", value))
            }
            // The signal goes out after the command is queued, and trySend returns at once without
            // suspending the collector.
            gateSignals.trySend(AnalyticsGate.EXPERIMENTS)
        }
    }
}
