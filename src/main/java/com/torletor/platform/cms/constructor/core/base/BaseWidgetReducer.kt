/*
 * A pure reducer returns a copy of WidgetBaseState for each base effect. SetError and SetHidden
 * both move the phase to Hidden, which drops any Content data, and both clear refreshing.
 */
package com.torletor.platform.cms.constructor.core.base

fun <T> reduceBase(
    state: WidgetBaseState<T>,
    effect: BaseCmsWidgetEffect,
): WidgetBaseState<T> = when (effect) {
    // Lifecycle signals leave the state as it is and return the same instance.
    BaseCmsWidgetEffect.DidEndDisplaying,
    BaseCmsWidgetEffect.Prefetch,
    BaseCmsWidgetEffect.Refresh,
    BaseCmsWidgetEffect.WillDisplay,
    -> state

    is BaseCmsWidgetEffect.SetError -> state.copy(
        error = effect.error,
        isRefreshing = false,
        phase = WidgetPhase.Hidden,
    )

    is BaseCmsWidgetEffect.SetHidden -> state.copy(
        cmsWidgetVisibilityHint = effect.hint,
        phase = WidgetPhase.Hidden,
        isRefreshing = false,
    )

    // Loading clears a previous error and the refresh flag but keeps the visibility hint.
    // SetRefreshing below only raises the flag and keeps the phase.
    BaseCmsWidgetEffect.SetLoading -> state.copy(isRefreshing = false, error = null, phase = WidgetPhase.Loading)

    is BaseCmsWidgetEffect.SetRefreshing -> state.copy(isRefreshing = true)
}
