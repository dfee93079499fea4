/*
 * Unwraps store effects into public effects for a downstream collector, one emission per Public
 * value.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val collector: FlowCollector<PermissionEducationEffect>
) : FlowCollector<PermissionEducationStoreEffect> {
    override suspend fun emit(value: PermissionEducationStoreEffect) {
        (value as? PermissionEducationStoreEffect.Public)?.effect?.let {
            collector.emit(it)
        }
    }
}
