/*
 * Exposes only the public effects of a store effect flow, unwrapped into plain list effects by
 * PublicEffectCollector.
 */
package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PublicEffectFlow(
    private val source: Flow<NotificationsListStoreEffect>,
) : Flow<NotificationsListEffect> {
    override suspend fun collect(collector: FlowCollector<NotificationsListEffect>) =
        source.collect(PublicEffectCollector(collector))
}
