package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.platform.netclient.TokenProvider
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Фабрика cookie для B2B WebView.
 */
class B2BCookieFactory(
    private val tokenProvider: TokenProvider
) {
    /**
     * Возвращает cookie для домена B2B, включая HttpOnly токены.
     * Если какого-либо токена нет или срок действия некорректен, возвращает пустой список.
     *
     * @param screenName экран, откуда открыт WebView; добавляется в cookie, если не пустой
     */
    fun createCookies(screenName: String?): List<String> {
        val passportToken = tokenProvider.getPassportToken()?.takeIf(String::isNotBlank)
            ?: return emptyList()
        val passportRefreshToken = tokenProvider.getPassportRefreshToken()?.takeIf(String::isNotBlank)
            ?: return emptyList()
        val sessionToken = tokenProvider.getSessionToken()?.takeIf(String::isNotBlank)
            ?: return emptyList()
        val passportExpiresInSeconds = tokenProvider.getPassportTokenExpiresAt()
        // Zero or negative values are rejected, so PassportExpiresIn is always a positive number.
        if (passportExpiresInSeconds <= 0) {
            return emptyList()
        }
        // Значение переводится в миллисекунды и не должно переполнить Long
        if (passportExpiresInSeconds > Long.MAX_VALUE / 1000L) {
            return emptyList()
        }

        return buildList {
            // HttpOnly keeps both passport tokens away from page scripts; the other cookies stay
            // readable.
            add("${plainCookie(name = "PassportRefreshToken", value = passportRefreshToken)}; HttpOnly")
            add("${plainCookie(name = "PassportAccessToken", value = passportToken)}; HttpOnly")
            screenName?.takeIf(String::isNotBlank)?.let {
                add(plainCookie(name = "WebViewB2BScreenName", value = it))
            }
            // Seconds are turned into milliseconds, e.g. 1700 becomes "1700000".
            add(
                plainCookie(
                    name = "PassportExpiresIn",
                    value = (passportExpiresInSeconds * 1000L).toString()
                )
            )
            add(plainCookie(name = "WebViewB2B", value = "true"))
            add(plainCookie(name = "Utk_SessionToken", value = sessionToken))
        }
    }

    companion object Companion {
        private fun plainCookie(
            name: String,
            value: String
        ): String {
            // URLEncoder uses form encoding and writes spaces as '+'. A literal '+' becomes %2B,
            // so every '+' left here was a space. Swapping it for %20 turns "a b" into "a%20b".
            val serializedValue = URLEncoder.encode(value, StandardCharsets.UTF_8.name())
                .replace("+", "%20")
            // Secure means the cookie is only sent over HTTPS.
            return "$name=$serializedValue; Path=/; Secure; SameSite=Lax"
        }
    }
}
