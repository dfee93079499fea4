/*
 * Computes the next screen state from an effect and the current state, using only copies and no
 * side effects. Every error effect sets its error, stops loading, clears isRetrying and blocks
 * page loading. Cookie effects unblock loading, and session recovery also bumps reloadVersion.
 * Some effects, such as InitialUrlValidated and OverrideUrl, return the state unchanged.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

internal class AuthorizedB2BWebViewReducer :
    (AuthorizedB2BWebViewEffect, AuthorizedB2BWebViewState) -> AuthorizedB2BWebViewState {

    override fun invoke(
        effect: AuthorizedB2BWebViewEffect,
        state: AuthorizedB2BWebViewState
    ): AuthorizedB2BWebViewState = when (effect) {
        // Initialize clears the error and the retry and terminating flags, but it keeps
        // reloadVersion and isExitFlowActive as they were.
        AuthorizedB2BWebViewEffect.Initialize ->
            state.copy(
                error = null,
                isLoading = true,
                isRetrying = false,
                isTerminating = false,
                canLoadPage = false
            )

        // Retry does not clear the error, so the error stays set until a later effect, such as
        // CookiesInjected, clears it.
        AuthorizedB2BWebViewEffect.Retry ->
            state.copy(
                isLoading = true,
                isRetrying = true,
                isTerminating = false,
                canLoadPage = false
            )

        AuthorizedB2BWebViewEffect.InitialUrlValidated,
        AuthorizedB2BWebViewEffect.ExitTokenSyncSucceeded,
        is AuthorizedB2BWebViewEffect.ExitTokenSyncSkipped,
        is AuthorizedB2BWebViewEffect.OverrideUrl ->
            state

        AuthorizedB2BWebViewEffect.InitialUrlRejected ->
            state.copy(
                error = AuthorizedB2BWebViewError.INVALID_URL,
                isLoading = false,
                isRetrying = false,
                canLoadPage = false
            )

        // Only this case and SessionRecoveryCookiesReInjected set canLoadPage to true.
        AuthorizedB2BWebViewEffect.CookiesInjected ->
            state.copy(
                canLoadPage = true,
                isLoading = true,
                error = null
            )

        AuthorizedB2BWebViewEffect.CookieInjectionFailed ->
            state.copy(
                error = AuthorizedB2BWebViewError.COOKIE_INJECTION_FAILED,
                isLoading = false,
                isRetrying = false,
                canLoadPage = false
            )

        is AuthorizedB2BWebViewEffect.PageStarted ->
            state.copy(isLoading = true)

        is AuthorizedB2BWebViewEffect.PageFinished ->
            state.copy(isLoading = false, isRetrying = false)

        AuthorizedB2BWebViewEffect.ConnectionFailed ->
            state.copy(
                error = AuthorizedB2BWebViewError.NO_INTERNET,
                isLoading = false,
                isRetrying = false,
                canLoadPage = false
            )

        is AuthorizedB2BWebViewEffect.Failed ->
            state.copy(
                error = effect.error,
                isLoading = false,
                isRetrying = false,
                canLoadPage = false
            )

        is AuthorizedB2BWebViewEffect.ExitDetected ->
            state.copy(isExitFlowActive = true, isLoading = true)

        // Terminating leaves the error, canLoadPage and isExitFlowActive untouched.
        AuthorizedB2BWebViewEffect.Terminating ->
            state.copy(isTerminating = true, isLoading = false, isRetrying = false)

        AuthorizedB2BWebViewEffect.SessionRecoveryStarted ->
            state.copy(isLoading = true, isRetrying = false, error = null)

        // Incrementing reloadVersion changes the state even when the other fields match: 0 becomes
        // 1 on the first recovery and 2 on the next. This case also ends the exit flow.
        AuthorizedB2BWebViewEffect.SessionRecoveryCookiesReInjected ->
            state.copy(
                isLoading = true,
                canLoadPage = true,
                reloadVersion = state.reloadVersion + 1,
                isExitFlowActive = false,
                error = null
            )

        // Recovery failure reuses COOKIE_INJECTION_FAILED as its error and also ends the exit
        // flow.
        AuthorizedB2BWebViewEffect.SessionRecoveryFailed ->
            state.copy(
                error = AuthorizedB2BWebViewError.COOKIE_INJECTION_FAILED,
                isLoading = false,
                isRetrying = false,
                canLoadPage = false,
                isExitFlowActive = false
            )
    }
}
