/*
 * Connects the screen model API to a Store running in the given scope. Public effects are wrapped
 * and dispatched, start sends a one-time Start effect, and public state is derived from the
 * store's state flow.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.notifications.permissioneducation.mapper.toPublicState
import com.torletor.kmp.notifications.permissioneducation.publicstate.PermissionEducationPublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PermissionEducationModelImpl(
    scope: CoroutineScope,
    data: StoreData<PermissionEducationStoreEffect, PermissionEducationState>,
) : PermissionEducationModel, CoroutineScope by scope {

    private val store = Store<PermissionEducationStoreEffect, PermissionEducationState>(this, data)

    /**
     * Each store state is mapped through toPublicState on the default dispatcher from StoreData,
     * within this scope.
     */
    override val publicStateFlow: StateFlow<PermissionEducationPublicState> =
        store.stateFlow.map(this, data.dispatchers.default, PermissionEducationState::toPublicState)

    /**
     * Guards start so that repeated calls dispatch Start only once.
     */
    private var started = false

    override fun effect(effect: PermissionEducationEffect) {
        store.effect(
            PermissionEducationStoreEffect.Public(effect),
        )
    }

    override fun start() {
        if (started) return
        started = true
        store.effect(PermissionEducationStoreEffect.Start)
    }
}
