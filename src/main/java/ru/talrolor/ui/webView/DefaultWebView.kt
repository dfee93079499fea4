/*
 * Hosts a WebView in Compose that loads the given url, reports finished pages and keeps every link
 * inside the same view. When a trust object is given, the request hook reads a device id from the
 * headers of requests to trusted HTTPS hosts. It also flags POSTs to a trusted host whose path
 * ends in /auth/code/verify. Its callbacks are posted to the view's thread because WebView calls
 * that hook off the main thread. Top-level helpers parse cookies, URIs and device ids and check
 * host trust, and applyObiWebSessionMutation runs session steps in a fixed order.
 */
package ru.talrolor.ui.webView

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import java.net.URI
import java.util.Locale
import java.util.concurrent.CancellationException

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun DefaultWebView(
    url: String,
    trust: PassportWebTrust?,
    onWebViewCreated: (WebView) -> Unit,
    onDeviceIdCaptured: (String) -> Unit,
    onAuthCodeVerifyRequestDetected: () -> Unit,
    onPageLoaded: (String) -> Unit
) {
    // Holds the WebView made in factory so that onDispose can destroy it, then cleared so the
    // destroyed view is not kept.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    // The Unit key keeps this effect for the whole time the composable stays in composition, so
    // the view is destroyed only once, when it leaves.
    DisposableEffect(Unit) {
        onDispose {
            val webView = webViewRef.value
            if (webView != null) {
                webView.destroy()
            }
            webViewRef.value = null
        }
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewRef.value = this
                setBackgroundColor(Color.WHITE)

                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = false
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, loadedUrl: String) {
                        onPageLoaded(loadedUrl)
                        super.onPageFinished(view, loadedUrl)
                    }

                    // Always returns the default result, so this hook only observes requests and
                    // never replaces a response.
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): WebResourceResponse? {
                        if (trust != null) {
                            val requestUri = request?.url?.toString()?.toJavaUriOrNull()
                            // A request counts as trusted when its URI passes the HTTPS check
                            // against any webHosts entry or against apiHost when that is set.
                            val trustedHeaderRequest = request?.takeIf {
                                requestUri != null && (
                                    requestUri.isTrustedPassportWebHost(trust) || (
                                        trust.apiHost != null &&
                                            isTrustedPassportHttpsHost(requestUri, trust.apiHost)
                                        )
                                    )
                            }
                            // Takes the first value whose header name is DeviceID, DeviceId or
                            // X-Device-ID in any case and that passes toPassportWebDeviceIdOrNull;
                            // takeIf yields null for other names, so they are skipped.
                            val deviceId = trustedHeaderRequest
                                ?.requestHeaders
                                ?.entries
                                ?.firstNotNullOfOrNull { (name, value) ->
                                    value.takeIf {
                                        name.equals("DeviceID", ignoreCase = true) ||
                                            name.equals("DeviceId", ignoreCase = true) ||
                                            name.equals("X-Device-ID", ignoreCase = true)
                                    }.toPassportWebDeviceIdOrNull()
                                }
                            // Fires for every trusted request that carries the header, so the
                            // callback may receive the same id many times.
                            if (deviceId != null && view != null) {
                                view.post { onDeviceIdCaptured(deviceId) }
                            }
                            // A null request or a non-POST method leaves an empty path, which
                            // makes this false.
                            val authCodeVerifyUri = request
                                ?.takeIf { it.method.equals("POST", ignoreCase = true) }
                                ?.url
                                ?.path
                                .orEmpty()
                                .endsWith("/auth/code/verify")
                            // Parses the URL again and repeats the host trust check; both the
                            // trusted host and the POST path are required.
                            val isTrustedAuthCodeVerifyRequest = request
                                ?.url
                                ?.toString()
                                ?.let { requestUrl ->
                                    val verifyUri = requestUrl.toJavaUriOrNull() ?: return@let false
                                    verifyUri.isTrustedPassportWebHost(trust) || (
                                        trust.apiHost != null &&
                                            isTrustedPassportHttpsHost(verifyUri, trust.apiHost)
                                        )
                                } == true &&
                                authCodeVerifyUri
                            if (isTrustedAuthCodeVerifyRequest) {
                                view?.post { onAuthCodeVerifyRequestDetected() }
                            }
                        }
                        return super.shouldInterceptRequest(view, request)
                    }

                    // Every navigation is loaded into this same view, and returning true keeps the
                    // system from handling it elsewhere.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        if (view == null) {
                            return true
                        }

                        request?.url?.let { uri ->
                            view.loadUrl(uri.toString())
                            return true
                        }
                        return true
                    }
                }

                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                onWebViewCreated(this)
            }
        },
        update = { view ->
            val currentUrl = view.url
            // Загружаем только если мы еще не на нужном URL
            if (currentUrl.isNullOrEmpty() || currentUrl != url) {
                // The comparison is exact, so once a redirect changes view.url, the next update
                // reloads the original url.
                view.loadUrl(url)
            }
        },
    )
}

/**
 * Splits on ";", trims, and keeps non-blank values for that name; take(2) lets singleOrNull return
 * null on duplicates, so "a=1; b=2" gives "1" for "a" but "a=1; a=3" gives null.
 */
internal fun String?.getSingleCookieValue(cookieName: String): String? =
    this
        ?.split(";")
        ?.asSequence()
        ?.map { it.trim() }
        ?.mapNotNull { cookie ->
            val name = cookie.substringBefore("=")
            // Only the first "=" splits, so "a=x=y" yields "x=y", and a part without "=" yields ""
            // and is dropped.
            val value = cookie.substringAfter("=", "")
            value.takeIf { name == cookieName && !it.isBlank() }
        }
        ?.take(2)
        ?.toList()
        ?.singleOrNull()

/**
 * Blank input or text that URI rejects yields null instead of an exception.
 */
internal fun String?.toJavaUriOrNull(): URI? =
    this
        ?.takeIf(String::isNotBlank)
        ?.let { rawUrl -> runCatching { URI(rawUrl) }.getOrNull() }

internal fun isTrustedPassportHttpsHost(uri: URI, trustedHost: String): Boolean {
    val scheme = uri.scheme?.lowercase(Locale.ROOT)
    val host = uri.host?.lowercase(Locale.ROOT)
    val port = uri.port
    return scheme == "https" &&
        host == trustedHost.lowercase(Locale.ROOT) &&
        (port == -1 || port == 443)
}

internal fun URI.isTrustedPassportWebHost(trust: PassportWebTrust): Boolean =
    trust.webHosts.any { trustedHost -> isTrustedPassportHttpsHost(this, trustedHost) }

/**
 * Trims first, so " abc " gives "abc", while "a b" or a value with a control character gives null.
 */
internal fun String?.toPassportWebDeviceIdOrNull(): String? {
    val value = this?.trim().orEmpty()
    return value.takeIf {
        it.isNotEmpty() && it.none { character ->
            character.isISOControl() || character.isWhitespace()
        }
    }
}

/**
 * Runs in order: reset the unread context if either flag is set, save tokens, update the net
 * client config, then clean up.
 */
internal suspend fun applyObiWebSessionMutation(
    clearPrevious: Boolean,
    resetNotificationsUnread: Boolean,
    resetNotificationsUnreadContext: suspend () -> Unit,
    updateNetClientConfig: () -> Unit,
    saveTokens: () -> Boolean,
    cleanupFlow: suspend () -> Unit
) {
    if (clearPrevious || resetNotificationsUnread) resetNotificationsUnreadContext()
    // A false save stops the sequence before the config update and cleanup, and a
    // CancellationException is treated by coroutines as cancellation rather than failure.
    if (!saveTokens()) throw CancellationException("Passport login session is no longer owned")
    updateNetClientConfig()
    cleanupFlow()
}
