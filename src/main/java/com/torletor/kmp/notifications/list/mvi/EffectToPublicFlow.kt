/*
 * Wraps a flow of list effects so that collecting it yields each effect inside a public store
 * effect.
 */
package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EffectToPublicFlow(
    private val source: Flow<NotificationsListEffect>,
) : Flow<NotificationsListStoreEffect.Public> {
    /**
     * Nothing runs until collect, which then drives the source through EffectToPublicCollector.
     */
    override suspend fun collect(collector: FlowCollector<NotificationsListStoreEffect.Public>) =
        source.collect(EffectToPublicCollector(collector))
}
