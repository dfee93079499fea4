/*
 * Exposes a store-effect flow as a flow of public effects, unwrapped as it is collected.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EffectFlow(
    private val source: Flow<PermissionEducationStoreEffect>
) : Flow<PermissionEducationEffect> {
    override suspend fun collect(collector: FlowCollector<PermissionEducationEffect>) {
        // Each collect call collects the source anew through a fresh EffectCollector.
        source.collect(EffectCollector(collector))
    }
}
