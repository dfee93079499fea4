/*
 * Wraps each public effect in PermissionEducationStoreEffect.Public and emits it to a downstream
 * store-effect collector, one for one with nothing dropped.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class PublicEffectCollector(
    private val collector: FlowCollector<PermissionEducationStoreEffect.Public>
) : FlowCollector<PermissionEducationEffect> {
    override suspend fun emit(value: PermissionEducationEffect) {
        collector.emit(PermissionEducationStoreEffect.Public(value))
    }
}
