/*
 * Turns Navigation effects into store navigation calls and emits no further effects, so the state
 * flow is left unused.
 */
package com.lansatec.core.error.android.mvi

import com.torletor.platform.store.navigation.ToStoreNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ErrorScreenNavigationMiddleware(
    private val toStoreNavigation: ToStoreNavigation
) : (Flow<ErrorScreenEffect>, Flow<ErrorScreenState>) -> Flow<ErrorScreenEffect> {
    override fun invoke(
        effects: Flow<ErrorScreenEffect>,
        states: Flow<ErrorScreenState>
    ): Flow<ErrorScreenEffect> {
        return effects.filterIsInstance<ErrorScreenEffect.Navigation>()
            .flatMapLatest { effect ->
                when (effect) {
                    ErrorScreenEffect.Navigation.OpetStore -> {
                        toStoreNavigation.navigateToStore()
                        emptyFlow()
                    }
                }
            }
    }
}
