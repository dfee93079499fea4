/*
 * Runs the side effects of the authorized B2B web view screen. It filters incoming effects to the
 * handled ones, reads the current state once for each, and may emit follow-up effects. Start and
 * retry check the start URL and inject cookies, and session recovery injects them again. A
 * navigation to an exit URL reads the exit cookies, tries to hand the tokens to the login
 * component, then emits Terminating; a received Terminating clears the cookies and routes home.
 * Effects are handled strictly one after another, because flatMapConcat waits for each inner flow
 * to complete before starting the next.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

import android.webkit.CookieManager
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieFactory
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore
import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser
import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookies
import com.torletor.platform.main.webview.authorizedb2b.B2BExitTokenSynchronizer
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * The middleware is itself a function of the effect and state streams, so callers invoke the
 * instance directly and collect the returned effect flow.
 */
internal class AuthorizedB2BWebViewMiddleware constructor(
    private val cookieFactory: B2BCookieFactory,
    private val cookieStore: B2BCookieStore,
    private val exitCookieParser: B2BExitCookieParser,
    private val exitTokenSynchronizer: B2BExitTokenSynchronizer,
    private val b2bUrlPolicy: B2BUrlPolicy,
    private val router: Router
) : (
    Flow<AuthorizedB2BWebViewEffect>,
    Flow<AuthorizedB2BWebViewState>
) -> Flow<AuthorizedB2BWebViewEffect> {

    /**
     * Returns the raw "name=value; name=value" header the platform cookie jar holds for the URL,
     * or null when it has none.
     */
    private val getCookieHeader: (String) -> String? =
        { url -> CookieManager.getInstance().getCookie(url) }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effectFlow: Flow<AuthorizedB2BWebViewEffect>,
        stateFlow: Flow<AuthorizedB2BWebViewState>
    ): Flow<AuthorizedB2BWebViewEffect> =
        effectFlow.filter { it.isHandledEffect() }
            .flatMapConcat { handledEffect ->
                flow {
                    // Takes a single snapshot of the state when the effect starts; state changes
                    // made while this effect is handled are not seen, including by the exit guard.
                    val state = stateFlow.first()
                    when (handledEffect) {
                        AuthorizedB2BWebViewEffect.Initialize,
                        AuthorizedB2BWebViewEffect.Retry -> handleInitialize(state, ::emit)
                        is AuthorizedB2BWebViewEffect.OverrideUrl -> {
                            val url = handledEffect.url
                            if (b2bUrlPolicy.isExitUrl(url)) {
                                handleExit(requireNotNull(url), state, ::emit)
                            } else {
                                // Only trusted in-app pages below /application/ (except exit) are allowed
                                val parsedUrl = b2bUrlPolicy.parseTrustedUrl(url)
                                // For example, /application/orders passes, while
                                // /application/exit, /application/exit-page, /other and a URL that
                                // does not parse (null) all fail.
                                val isPermittedNavigation = parsedUrl != null &&
                                    parsedUrl.path.startsWith("/application/") &&
                                    !parsedUrl.path.startsWith("/application/exit")

                                // A permitted navigation emits nothing here; only a rejected one
                                // produces Failed.
                                if (!isPermittedNavigation) {
                                    emit(AuthorizedB2BWebViewEffect.Failed())
                                }
                            }
                        }
                        // Cleanup runs only when Terminating arrives as an input effect.
                        AuthorizedB2BWebViewEffect.Terminating -> {
                            handleClose(state.startUrl)
                        }
                        AuthorizedB2BWebViewEffect.SessionRecoveryStarted -> {
                            handleSessionRecovery(state, ::emit)
                        }
                        else -> Unit
                    }
                }
            }

    private suspend fun handleInitialize(
        state: AuthorizedB2BWebViewState,
        sendEffect: suspend (AuthorizedB2BWebViewEffect) -> Unit
    ) {
        // The validated URL, not the raw start URL, is what cookies are set on; a null result
        // stops the flow before any cookie is written.
        val validatedStartUrl = b2bUrlPolicy.validateStartUrl(state.startUrl)
        if (validatedStartUrl == null) {
            sendEffect(AuthorizedB2BWebViewEffect.InitialUrlRejected)
            return
        }
        sendEffect(AuthorizedB2BWebViewEffect.InitialUrlValidated)

        val cookies = cookieFactory.createCookies(screenName = state.screenName)
        val cookieInjectionSucceeded = cookieStore.setB2BCookies(
            url = validatedStartUrl,
            cookies = cookies
        )
        if (cookieInjectionSucceeded) {
            sendEffect(AuthorizedB2BWebViewEffect.CookiesInjected)
        } else {
            // On failure, clears the B2B cookies for that URL before reporting, so the failure
            // path always ends with clearB2BCookies.
            cookieStore.clearB2BCookies(url = validatedStartUrl)
            sendEffect(AuthorizedB2BWebViewEffect.CookieInjectionFailed)
        }
    }

    private suspend fun handleSessionRecovery(
        state: AuthorizedB2BWebViewState,
        sendEffect: suspend (AuthorizedB2BWebViewEffect) -> Unit
    ) {
        val recoveryStartUrl = b2bUrlPolicy.validateStartUrl(state.startUrl)
        if (recoveryStartUrl == null) {
            sendEffect(AuthorizedB2BWebViewEffect.SessionRecoveryFailed)
            return
        }
        val recoveryCookies = cookieFactory.createCookies(screenName = state.screenName)
        // An empty cookie list counts as a recovery failure and clears the cookies, whereas
        // handleInitialize passes any list, even an empty one, to setB2BCookies.
        if (recoveryCookies.isEmpty()) {
            cookieStore.clearB2BCookies(url = recoveryStartUrl)
            sendEffect(AuthorizedB2BWebViewEffect.SessionRecoveryFailed)
            return
        }
        val reinjected = cookieStore.setB2BCookies(
            url = recoveryStartUrl,
            cookies = recoveryCookies
        )
        if (reinjected) {
            sendEffect(AuthorizedB2BWebViewEffect.SessionRecoveryCookiesReInjected)
        } else {
            sendEffect(AuthorizedB2BWebViewEffect.SessionRecoveryFailed)
        }
    }

    private suspend fun handleExit(
        url: String,
        state: AuthorizedB2BWebViewState,
        sendEffect: suspend (AuthorizedB2BWebViewEffect) -> Unit
    ) {
        // Skips a second exit while one is already running or the screen is closing, so
        // ExitDetected and Terminating are sent at most once per exit.
        if (state.isExitFlowActive || state.isTerminating) {
            return
        }

        sendEffect(AuthorizedB2BWebViewEffect.ExitDetected(url))
        // The writer is flushed before the cookie header is read.
        cookieStore.cookieWriter.flush()
        val parsedExitCookies = parseExitCookies(getCookieHeader(url))
        // A parse failure or a failed sync gives the same ExitTokenSyncSkipped, and Terminating
        // follows in both cases.
        if (parsedExitCookies == null || !syncExitTokens(parsedExitCookies, sendEffect)) {
            sendEffect(AuthorizedB2BWebViewEffect.ExitTokenSyncSkipped())
        }
        sendEffect(AuthorizedB2BWebViewEffect.Terminating)
    }

    private fun parseExitCookies(
        cookiesHeader: String?
    ): B2BExitCookies? {
        if (cookiesHeader == null) return null
        // Groups values by name, keeping duplicates; for example, "a=1; b=x=y; a=3" gives a to [1,
        // 3] and b to [x=y], since limit 2 splits only at the first '='.
        val parsed = buildMap<String, MutableList<String>> {
            cookiesHeader.splitToSequence(';')
                .map { rawCookie -> rawCookie.split('=', limit = 2) }
                .mapNotNull { parts -> exitCookieParser.parseCookiePair(parts) }
                .forEach { (name, value) ->
                    getOrPut(name, ::mutableListOf).add(value)
                }
        }

        // Any of the three values that getSingleRequiredValue does not return makes the whole
        // parse fail with null.
        val accessToken = exitCookieParser.getSingleRequiredValue(
            key = "PassportAccessToken",
            cookies = parsed
        ) ?: return null
        val refreshToken = exitCookieParser.getSingleRequiredValue(
            key = "PassportRefreshToken",
            cookies = parsed
        ) ?: return null
        // A non-numeric value, or one at or below zero, rejects the cookies.
        val expiresAtMs = exitCookieParser.getSingleRequiredValue(
            key = "PassportExpiresIn",
            cookies = parsed
        )?.toLongOrNull() ?: return null
        if (expiresAtMs <= 0L) return null

        return B2BExitCookies(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresAtMs = expiresAtMs
        )
    }

    private suspend fun syncExitTokens(
        cookies: B2BExitCookies,
        sendEffect: suspend (AuthorizedB2BWebViewEffect) -> Unit
    ): Boolean {
        val login = exitTokenSynchronizer.login
        val refreshToken = cookies.refreshToken
        val accessToken = cookies.accessToken
        val sessionToken = exitTokenSynchronizer.sessionToken
        if (sessionToken.isNullOrBlank() || accessToken.isBlank() || refreshToken.isBlank()) return false

        // Treated as an absolute time in milliseconds; for example, 1_700_000_600_000 ms gives
        // 1_700_000_600 s, and if the provider returns 1_700_000_000, then 600 seconds remain.
        val expiresInSec = (cookies.expiresAtMs / 1000)
        // subtractExact throws ArithmeticException on Long overflow, and runCatching turns that
        // into a false result.
        val remainingSeconds = runCatching {
            Math.subtractExact(expiresInSec, exitTokenSynchronizer.nowSecondsProvider().toLong())
        }.getOrNull() ?: return false

        // The lifetime must fit an Int between 1 and Int.MAX_VALUE because onTokens takes an Int;
        // tokens that have expired or expire now are not synced.
        if (remainingSeconds <= 0L || remainingSeconds > Int.MAX_VALUE.toLong()) {
            return false
        }

        // Read before onTokens changes the login, so reconcileAuthorizationPush gets the
        // authorization status from before the sync.
        val wasUnauthorized = !exitTokenSynchronizer.isAuthorized()

        val tokensOk = login.onTokens(
            accessToken,
            remainingSeconds.toInt(),
            refreshToken
        )
        // onSession runs only after onTokens succeeds.
        val sessionOk = tokensOk && login.onSession(sessionToken)
        if (!tokensOk || !sessionOk) return false

        // Runs only when both calls succeed, and ExitTokenSyncSucceeded is emitted only after it.
        exitTokenSynchronizer.reconcileAuthorizationPush(wasUnauthorized)
        sendEffect(AuthorizedB2BWebViewEffect.ExitTokenSyncSucceeded)
        return true
    }

    private suspend fun handleClose(startUrl: String) {
        // Clears using the raw start URL from state, not the validated one used when the cookies
        // were set.
        cookieStore.clearB2BCookies(url = startUrl)
        router.navigate(MainCommand.CloseAuthorizedB2BWebViewToHome)
    }
}

/**
 * Must list the same effects as the when in invoke; an effect left out here never reaches its
 * branch.
 */
private fun AuthorizedB2BWebViewEffect.isHandledEffect(): Boolean =
    this == AuthorizedB2BWebViewEffect.Initialize ||
        this == AuthorizedB2BWebViewEffect.Retry ||
        this is AuthorizedB2BWebViewEffect.OverrideUrl ||
        this == AuthorizedB2BWebViewEffect.Terminating ||
        this == AuthorizedB2BWebViewEffect.SessionRecoveryStarted
