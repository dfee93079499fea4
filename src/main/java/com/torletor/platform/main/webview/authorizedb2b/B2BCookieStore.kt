/*
 * Writes and clears the B2B WebView cookies through a B2BCookieWriter, by default one backed by
 * Android's CookieManager. Each public method holds cookieOperationsMutex for its whole run and
 * ends with a flush, so these operations run one at a time. Setting first expires every known B2B
 * cookie, then rewrites each given cookie to path / with Domain and Secure adjusted for the URL.
 */
package com.torletor.platform.main.webview.authorizedb2b

import kotlinx.coroutines.sync.Mutex
import android.webkit.CookieManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class B2BCookieStore(
    internal val cookieWriter: B2BCookieWriter = AndroidB2BCookieWriter(),
) {
    /**
     * The result of the clear is dropped; clearB2BCookiesChecked returns it instead.
     */
    suspend fun clearB2BCookies(url: String) {
        cookieOperationsMutex.withLock {
            clearB2BCookiesInternal(url)
            cookieWriter.flush()
        }
    }

    suspend fun clearB2BCookiesChecked(url: String): Boolean {
        return cookieOperationsMutex.withLock {
            val cleared = clearB2BCookiesInternal(url)
            cookieWriter.flush()
            cleared
        }
    }

    /**
     * The caller must hold cookieOperationsMutex. It issues 8 names × 2 paths = 16 host-only
     * writes, plus 16 more when a cookie domain exists.
     */
    private suspend fun clearB2BCookiesInternal(url: String): Boolean {
        val domain = B2BUrlPolicy.cookieDomain(url)
        val isSecure = !B2BUrlPolicy.isLocalhostUrl(url)
        val paths = listOf("/", "/application/")

        var allCleared = true
        paths.forEach { path ->
            B2B_COOKIE_NAMES.forEach { name ->
                val hostCommand = expiredCookie(name = name, path = path, domain = null, isSecure = isSecure)
                // The write is placed before && so that every cookie is attempted, even after an
                // earlier failure.
                allCleared = cookieWriter.setCookie(url, hostCommand) && allCleared

                if (domain != null) {
                    val domainCommand = expiredCookie(name = name, path = path, domain = domain, isSecure = isSecure)
                    allCleared = cookieWriter.setCookie(url, domainCommand) && allCleared
                }
            }
        }
        return allCleared
    }

    private fun expiredCookie(
        name: String,
        path: String,
        domain: String?,
        isSecure: Boolean,
    ): String {
        val domainPart = domain?.let { "; Domain=$it" }.orEmpty()
        val securePart = if (isSecure) "; Secure" else ""
        // Example: name WebViewB2B, path /, no domain and secure gives WebViewB2B=; Path=/;
        // Expires=Thu, 01 Jan 1970 00:00:00 GMT; Max-Age=0; Secure.
        return "$name=$domainPart; Path=$path; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Max-Age=0$securePart"
    }

    suspend fun setB2BCookies(url: String, cookies: List<String>): Boolean {
        return cookieOperationsMutex.withLock {
            clearB2BCookiesInternal(url)

            if (cookies.isEmpty()) {
                cookieWriter.flush()
                // This return leaves the withLock lambda non-locally, and the mutex is still
                // released.
                return false
            }

            val domain = B2BUrlPolicy.cookieDomain(url)
            val isLocalhostUrl = B2BUrlPolicy.isLocalhostUrl(url)
            val primaryPath = "/"
            var allCookiesStored = true

            // Every cookie is written, even if an earlier one failed; the result is true only if
            // all writes succeeded.
            val results = cookies.map { cookie ->
                var command = cookie
                    .replace("; Path=/;", "; Path=$primaryPath;")
                    .replace("; Path=/application/;", "; Path=$primaryPath;")

                // Example: 'A=1; Path=/; Secure' with domain d becomes 'A=1; Domain=d; Path=/;
                // Secure'.
                if (domain != null) {
                    command = command.replace("; Path=", "; Domain=$domain; Path=")
                }

                // Removes every '; Secure' so that localhost cookies match the non-Secure ones
                // cleared above.
                if (isLocalhostUrl) {
                    command = command.replace("; Secure", "")
                }

                cookieWriter.setCookie(url, command)
            }
            cookieWriter.flush()
            allCookiesStored = results.all { it }
            allCookiesStored
        }
    }

    private class AndroidB2BCookieWriter : B2BCookieWriter {
        /**
         * This is null when CookieManager.getInstance throws; then every setCookie returns false
         * and flush does nothing.
         */
        private val cookieManager: CookieManager? by lazy { runCatching { CookieManager.getInstance() }.getOrNull() }

        override fun flush() {
            runCatching { cookieManager?.flush() }
        }

        override suspend fun setCookie(url: String, value: String): Boolean {
            val manager = cookieManager ?: return false
            // Runs the CookieManager calls on the main dispatcher, without a redispatch when
            // already on it.
            return withContext(Dispatchers.Main.immediate) {
                try {
                    manager.setAcceptCookie(true)
                    // Suspends until the callback reports whether the cookie was set.
                    suspendCoroutine { continuation ->
                        manager.setCookie(url, value) { result ->
                            continuation.resume(result)
                        }
                    }
                } catch (e: Throwable) {
                    false
                }
            }
        }
    }
}

/**
 * Мьютекс для последовательного выполнения операций с cookie.
 */
internal val cookieOperationsMutex = Mutex()

/**
 * Имена cookie, которые используются B2B WebView.
 */
internal val B2B_COOKIE_NAMES = listOf(
    "PassportRefreshToken",
    "PassportAccessToken",
    "WebViewSessionToken",
    "WebViewB2BScreenName",
    "PassportExpiresIn",
    "WebViewB2B",
    "Utk_SessionToken",
    "Utk_MrkGrpTkn"
)
