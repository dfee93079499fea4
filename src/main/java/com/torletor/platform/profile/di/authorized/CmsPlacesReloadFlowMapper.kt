/*
 * Wraps the reload flow so that, when collected, it first reads the first state and copies its
 * favorite-categories flag into the shared boolean ref. It then emits everything the wrapped
 * reload function produces from the same effect and state flows.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

internal class CmsPlacesReloadFlowMapper(
    private val showFavoriteCategoriesWidget: Ref.BooleanRef,
    private val reload: (
        Flow<AuthorizedEffect>,
        Flow<AuthorizedState>,
    ) -> Flow<AuthorizedEffect>,
) : (
    Flow<AuthorizedEffect>,
    Flow<AuthorizedState>,
) -> Flow<AuthorizedEffect> {
    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        states: Flow<AuthorizedState>,
    ): Flow<AuthorizedEffect> = flow {
        // This suspends until a state arrives. The ref is set before reload starts, so it already
        // holds that first state's flag.
        showFavoriteCategoriesWidget.element = states.first().showFavoriteCategoriesWidget
        emitAll(reload(effects, states))
    }
}
