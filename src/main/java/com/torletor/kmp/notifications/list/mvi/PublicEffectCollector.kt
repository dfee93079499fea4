/*
 * Narrows store effects to the public ones and forwards the list effect that each of them wraps.
 */
package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class PublicEffectCollector<T>(
    private val collector: FlowCollector<NotificationsListEffect>,
) : FlowCollector<T> {
    /**
     * Values that are not public effects, null included, are dropped without emitting.
     */
    override suspend fun emit(value: T) {
        (value as? NotificationsListStoreEffect.Public)?.let {
            collector.emit(it.effect)
        }
    }
}
