/*
 * Splits a cookie string at its first "=" into a name-value pair, or returns null.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser

class ExitCookieLambda(
    private val parser: B2BExitCookieParser
) : (String) -> Pair<String, String>? {
    override fun invoke(cookie: String): Pair<String, String>? {
        val name = cookie.substringBefore("=")
        val value = cookie.substringAfter("=", "")
        // With no "=", the value falls back to empty and the result is null. For example, "a=b=c"
        // gives ("a", "b=c").
        return if (name.isNotBlank() && value.isNotBlank()) name to value else null
    }
}
