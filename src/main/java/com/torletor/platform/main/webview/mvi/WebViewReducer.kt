package com.torletor.platform.main.webview.mvi

/**
 * Reduces a [WebViewEffect] and the current [WebViewState] into the next [WebViewState].
 */
internal class WebViewReducer : (WebViewEffect, WebViewState) -> WebViewState {

    /**
     * Load keeps any errorCode. Loaded and LoadedError both stop loading; Loaded sets errorCode to
     * null and LoadedError to the effect's code. Any other effect, such as Analytics, returns the
     * same state.
     */
    override fun invoke(effect: WebViewEffect, state: WebViewState): WebViewState = when (effect) {
        is WebViewEffect.Load -> state.copy(
            isLoading = true,
        )
        is WebViewEffect.Loaded -> state.copy(
            isLoading = false,
            errorCode = null,
        )
        is WebViewEffect.LoadedError -> state.copy(
            isLoading = false,
            errorCode = effect.errorCode,
        )
        else -> state
    }
}
