/*
 * Lets a collector of public store effects receive plain list effects by wrapping each value
 * before emitting.
 */
package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class EffectToPublicCollector<T>(
    private val collector: FlowCollector<NotificationsListStoreEffect.Public>,
) : FlowCollector<T> {
    /**
     * The value is checked against NotificationsListEffect, so any other type fails with
     * ClassCastException.
     */
    override suspend fun emit(value: T) = collector.emit(
        NotificationsListStoreEffect.Public(@Suppress("UNCHECKED_CAST") (value as NotificationsListEffect)),
    )
}
