/*
 * Computes the next host state from an effect and the current state, returning copies and never
 * changing the input. Every branch passes its result through
 * CmsConstructorHostStateMachine.validated, so an effect that leaves loadState out of step with
 * isLoading and isRefreshing throws instead of being returned. asLoading supplies the Loading
 * flags for Start, LoadStructure, BeginStructureReload and a Refresh with no structure. Start,
 * Refresh and AdvanceContentGeneration are the only effects that increment contentGeneration.
 */
package com.torletor.platform.cms.constructor.host

internal class CmsConstructorHostReducer :
    (CmsConstructorHostEffect, CmsConstructorHostState) -> CmsConstructorHostState {
    override fun invoke(
        effect: CmsConstructorHostEffect,
        state: CmsConstructorHostState,
    ): CmsConstructorHostState = when (effect) {
        // Attach and Detach change only isAttached; loading flags, query and structure stay as
        // they are.
        CmsConstructorHostEffect.Attach -> state
            .copy(isAttached = true)
            .also(CmsConstructorHostStateMachine::validated)

        CmsConstructorHostEffect.Detach -> state
            .copy(isAttached = false)
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.Start -> CmsConstructorHostStateMachine
            .asLoading(state)
            .copy(
                query = effect.query,
                pageKey = effect.pageKey,
                pendingReloadPolicy = null,
                error = null,
                contentGeneration = state.contentGeneration + 1,
            )
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.UpdateQuery -> state
            .copy(query = effect.query)
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.PendingReload -> state
            .copy(pendingReloadPolicy = effect.policy)
            .also(CmsConstructorHostStateMachine::validated)

        CmsConstructorHostEffect.ClearPendingReload -> state
            .copy(pendingReloadPolicy = null)
            .also(CmsConstructorHostStateMachine::validated)

        // Refresh keeps an already loaded structure and enters Refreshing rather than Loading.
        // With no entry, or an entry whose structure is null, it falls back to a full load.
        CmsConstructorHostEffect.Refresh -> {
            val nextState = if (state.structureEntry?.structure == null) {
                CmsConstructorHostStateMachine.asLoading(state)
            } else {
                state.copy(
                    loadState = CmsConstructorHostLoadState.Refreshing,
                    isLoading = false,
                    isRefreshing = true,
                )
            }
            // Both paths clear the error and raise contentGeneration by one, e.g. 4 becomes 5;
            // structureEntry is left in place.
            nextState
                .copy(
                    error = null,
                    contentGeneration = state.contentGeneration + 1,
                )
                .also(CmsConstructorHostStateMachine::validated)
        }

        // Raises contentGeneration alone, without touching load flags, query or error.
        CmsConstructorHostEffect.AdvanceContentGeneration -> state
            .copy(contentGeneration = state.contentGeneration + 1)
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.Reload -> {
            // This reducer does not read the policy that Reload carries; the state comes back
            // unchanged apart from the validation check.
            state.also(CmsConstructorHostStateMachine::validated)
        }

        // LoadStructure and BeginStructureReload produce the same state: Loading flags and a
        // cleared error. Unlike Start and Refresh, they keep contentGeneration as it is.
        CmsConstructorHostEffect.LoadStructure -> CmsConstructorHostStateMachine
            .asLoading(state)
            .copy(
                error = null,
            )
            .also(CmsConstructorHostStateMachine::validated)

        CmsConstructorHostEffect.BeginStructureReload -> CmsConstructorHostStateMachine
            .asLoading(state)
            .copy(
                error = null,
            )
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.StructureLoaded -> state
            .copy(
                loadState = if (effect.entry.error != null) {
                    // The entry is stored even when it carries an error, and both error and
                    // structureEntry are taken from it; an entry with a null error gives Ready and
                    // clears error.
                    CmsConstructorHostLoadState.Error
                } else {
                    CmsConstructorHostLoadState.Ready
                },
                isLoading = false,
                isRefreshing = false,
            )
            .copy(
                error = effect.entry.error,
                structureEntry = effect.entry,
            )
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.Error -> state
            .copy(
                loadState = CmsConstructorHostLoadState.Error,
                isLoading = false,
                isRefreshing = false,
            )
            .copy(
                error = null,
            )
            .also(CmsConstructorHostStateMachine::validated)

        is CmsConstructorHostEffect.OnWidgetPartialVisible -> state
            .also(CmsConstructorHostStateMachine::validated)
    }
}
