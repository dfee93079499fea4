/*
 * Maps CMS constructor host events onto cmsHostState: a host-state change is reduced to flags and
 * an error derived from its load state, a search-widget event only sets hasSearchWidget, and all
 * other cmsHostState fields are kept through copy.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.main.home.mvi.effects.CmsHostStateEffect
import com.torletor.platform.main.home.mvi.states.HomeState

object CmsHostReducer : (CmsHostStateEffect, HomeState) -> HomeState {

    override fun invoke(
        effect: CmsHostStateEffect,
        state: HomeState,
    ): HomeState {
        val cmsHostState = state.cmsHostState
        return when (effect) {
            is CmsHostStateEffect.HostStateChanged -> {
                val hostState = effect.hostState
                // Each flag compares loadState to a different value, so at most one of isLoading,
                // isRefreshing and isContentLoaded is true, and a null hostState gives all false
                // and no error. Example: loadState Ready with a null structure gives
                // isContentLoaded false, so Ready alone does not count as loaded.
                state.copy(
                    cmsHostState = cmsHostState.copy(
                        isLoading = hostState?.loadState == CmsConstructorHostLoadState.Loading,
                        isRefreshing = hostState?.loadState == CmsConstructorHostLoadState.Refreshing,
                        isContentLoaded = hostState?.loadState == CmsConstructorHostLoadState.Ready &&
                            hostState.structureEntry?.structure != null,
                        error = if (hostState?.loadState == CmsConstructorHostLoadState.Error) {
                            hostState.error
                        } else {
                            null
                        },
                    )
                )
            }
            is CmsHostStateEffect.SearchWidgetPresent -> {
                state.copy(
                    cmsHostState = cmsHostState.copy(
                        hasSearchWidget = effect.present,
                    )
                )
            }
        }
    }
}
