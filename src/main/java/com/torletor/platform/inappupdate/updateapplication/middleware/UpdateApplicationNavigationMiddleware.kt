/*
 * Turns update-screen navigation effects from the action stream into router commands: opening the
 * store at the effect's URL, or going back. The states stream is ignored, and the returned flow
 * emits nothing.
 */
package com.torletor.platform.inappupdate.updateapplication.middleware

import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.platform.inappupdate.InAppUpdateCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * The router is called only while the returned flow is collected, because onEach runs only as
 * values flow through it.
 */
fun updateApplicationNavigationMiddleware(
    router: Router,
): (Flow<Any?>, Flow<Any?>) -> Flow<Any?> = { actions, states ->
    actions
        .filterIsInstance<UpdateApplicationEffect.Navigation>()
        .onEach { navigation ->
            when (navigation) {
                is UpdateApplicationEffect.Navigation.OpenStore -> router.navigate(
                    InAppUpdateCommand.OpenStoreUseUrl(navigation.url))

                // Back carries no URL, so it is matched by equality, not by type.
                UpdateApplicationEffect.Navigation.Back -> router.navigate(
                    InAppUpdateCommand.Back)
            }
        }
        // Navigation is a side effect only; nothing is emitted downstream.
        .flatMapLatest { emptyFlow() }
}
