/*
 * Computes the next HdeState by copying the current one with loading, error and web fields
 * updated. LoadFileIsCanceled passes null to the stored file callback and returns the same state.
 * Effects handled by middleware leave the state unchanged.
 */
package com.torletor.platform.hde.hde.mvi

internal class HdeReducer : (HdeEffect, HdeState) -> HdeState {
    /**
     * LoadingHde clears hdeIsError but keeps hdeIsLoaded and hdeUrl from an earlier load.
     */
    override fun invoke(effect: HdeEffect, state: HdeState): HdeState =
        when (effect) {
            is HdeEffect.LoadingHde -> state.copy(hdeIsLoading = true, hdeIsError = false)
            is HdeEffect.ErrorHde -> state.copy(hdeIsLoading = false, hdeIsError = true)
            is HdeEffect.LoadedHde -> state.copy(hdeIsLoading = false, hdeIsLoaded = true, hdeUrl = effect.hdeUrl)
            // LoadWeb keeps any earlier webErrorCode until LoadedWeb clears it or LoadedErrorWeb
            // replaces it.
            HdeEffect.LoadWeb -> state.copy(webIsLoading = true)
            is HdeEffect.LoadedErrorWeb -> state.copy(webIsLoading = false, webErrorCode = effect.errorCode)
            HdeEffect.LoadedWeb -> state.copy(webIsLoading = false, webErrorCode = null)
            is HdeEffect.SetValueCallback -> state.copy(filePathCallback = effect.valueCallback)
            is HdeEffect.LoadFileIsCanceled -> state.apply { filePathCallback?.onReceiveValue(null) }
            is HdeEffect.NavigationBack,
            HdeEffect.ReadMessages,
            is HdeEffect.ParseResultFromIntent,
            HdeEffect.Analytics.OpenChat,
            -> state
        }
}
