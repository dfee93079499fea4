/*
 * Forwards only CheckEnabled events from its source flow and drops every other value, including
 * nulls.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.NotificationsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsEnabledCheckFlow(
    private val flow: Flow<Any?>
) : Flow<NotificationsEffect.CheckEnabled> {
    override suspend fun collect(collector: FlowCollector<NotificationsEffect.CheckEnabled>) {
        // Each collect call starts a new collection of the source, and emit suspends until the
        // downstream collector has taken the event.
        flow.collect { event ->
            if (event is NotificationsEffect.CheckEnabled) {
                collector.emit(event)
            }
        }
    }
}
