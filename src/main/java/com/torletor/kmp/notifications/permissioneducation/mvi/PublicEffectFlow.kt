/*
 * Views a flow of public effects as a flow of Public store effects; each collect call collects the
 * source anew, wrapping every item.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PublicEffectFlow(
    private val source: Flow<PermissionEducationEffect>
) : Flow<PermissionEducationStoreEffect.Public> {
    override suspend fun collect(collector: FlowCollector<PermissionEducationStoreEffect.Public>) {
        source.collect(PublicEffectCollector(collector))
    }
}
