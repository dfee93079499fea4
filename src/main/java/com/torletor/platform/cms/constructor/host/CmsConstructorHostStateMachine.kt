/*
 * Defines the Loading flag set and the rule linking loadState to isLoading and isRefreshing, which
 * the reducer checks after every effect.
 */
package com.torletor.platform.cms.constructor.host

internal object CmsConstructorHostStateMachine {
    fun asLoading(state: CmsConstructorHostState): CmsConstructorHostState = state.copy(
        loadState = CmsConstructorHostLoadState.Loading,
        isLoading = true,
        isRefreshing = false,
    )

    /**
     * Throws IllegalStateException via check when the flags disagree. Idle, Ready and Error need
     * both flags false, Loading needs only isLoading, and Refreshing needs only isRefreshing; e.g.
     * Ready with isRefreshing true fails.
     */
    fun validated(state: CmsConstructorHostState) {
        val isValid = when (state.loadState) {
            CmsConstructorHostLoadState.Idle,
            CmsConstructorHostLoadState.Ready,
            CmsConstructorHostLoadState.Error,
            -> !state.isLoading && !state.isRefreshing

            CmsConstructorHostLoadState.Loading ->
                state.isLoading && !state.isRefreshing

            CmsConstructorHostLoadState.Refreshing ->
                !state.isLoading && state.isRefreshing
        }
        check(isValid) {
            "Invalid host state: loadState=${state.loadState} " +
                "isLoading=${state.isLoading} isRefreshing=${state.isRefreshing}"
        }
    }
}
