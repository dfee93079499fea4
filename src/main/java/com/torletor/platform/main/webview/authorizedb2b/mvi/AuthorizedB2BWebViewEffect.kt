/*
 * Lists every event the authorized B2B web view store accepts, covering startup, URL validation,
 * cookie injection, page loading, connection failures, exit-token sync, termination and session
 * recovery. The reducer maps each one to the next state or leaves the state unchanged. The model's
 * effect handlers take a flow of these effects together with a flow of states and return further
 * effects.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

sealed interface AuthorizedB2BWebViewEffect {

    data object Initialize : AuthorizedB2BWebViewEffect

    data object InitialUrlValidated : AuthorizedB2BWebViewEffect

    data object InitialUrlRejected : AuthorizedB2BWebViewEffect

    data object CookiesInjected : AuthorizedB2BWebViewEffect

    data object CookieInjectionFailed : AuthorizedB2BWebViewEffect

    /**
     * The url may be null, and the reducer never reads it; it only sets isLoading.
     */
    data class PageStarted(
        val url: String?
    ) : AuthorizedB2BWebViewEffect

    data class PageFinished(
        val url: String?
    ) : AuthorizedB2BWebViewEffect

    data object ConnectionFailed : AuthorizedB2BWebViewEffect

    data object Retry : AuthorizedB2BWebViewEffect

    /**
     * With no argument the error is UNTRUSTED_URL, and the reducer copies whichever error is given
     * into the state.
     */
    data class Failed(
        val error: AuthorizedB2BWebViewError = AuthorizedB2BWebViewError.UNTRUSTED_URL
    ) : AuthorizedB2BWebViewEffect

    data class OverrideUrl(
        val url: String?
    ) : AuthorizedB2BWebViewEffect

    data class ExitDetected(
        val exitUrl: String
    ) : AuthorizedB2BWebViewEffect

    data object ExitTokenSyncSucceeded : AuthorizedB2BWebViewEffect

    /**
     * The reason defaults to invalid_exit_cookies, and the reducer ignores it.
     */
    data class ExitTokenSyncSkipped(
        val reason: String = "invalid_exit_cookies"
    ) : AuthorizedB2BWebViewEffect

    data object Terminating : AuthorizedB2BWebViewEffect

    /** Начало восстановления сессии. */
    data object SessionRecoveryStarted : AuthorizedB2BWebViewEffect

    /** Куки повторно внедрены — страница перезагружается. */
    data object SessionRecoveryCookiesReInjected : AuthorizedB2BWebViewEffect

    /** Восстановление сессии не удалось — переход в ошибку. */
    data object SessionRecoveryFailed : AuthorizedB2BWebViewEffect
}
