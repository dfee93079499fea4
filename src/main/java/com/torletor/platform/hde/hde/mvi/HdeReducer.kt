package com.torletor.platform.hde.hde.mvi

internal class HdeReducer : (HdeEffect, HdeState) -> HdeState {
    /**
     * A cancelled file pick hands null to the pending callback and returns the same state, with
     * filePathCallback still set.
     */
    override fun invoke(effect: HdeEffect, state: HdeState): HdeState =
        when (effect) {
            is HdeEffect.LoadingHde -> state.copy(isLoading = true, isError = false)
            is HdeEffect.ErrorHde -> state.copy(isLoading = false, isError = true)
            is HdeEffect.LoadedHde -> state.copy(isLoading = false, hdeUrl = effect.hdeUrl)
            // Any previous errorCode is kept while the page loads.
            HdeEffect.LoadWeb -> state.copy(isWebLoading = true)
            is HdeEffect.LoadedErrorWeb -> state.copy(isWebLoading = false, errorCode = effect.errorCode)
            HdeEffect.LoadedWeb -> state.copy(isWebLoading = false, errorCode = null)
            is HdeEffect.SetValueCallback -> state.copy(filePathCallback = effect.valueCallback)
            is HdeEffect.LoadFileIsCanceled -> state.apply { filePathCallback?.onReceiveValue(null) }
            is HdeEffect.NavigationBack,
            HdeEffect.ReadMessages,
            is HdeEffect.ParseResultFromIntent,
            -> state
        }
}
