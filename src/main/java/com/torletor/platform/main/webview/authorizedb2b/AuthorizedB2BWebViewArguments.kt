package com.torletor.platform.main.webview.authorizedb2b

/**
 * Аргументы для открытия [AuthorizedB2BWebViewFragment].
 *
 * @property url URL страницы
 * @property screenName экран, откуда открыт WebView
 */
data class AuthorizedB2BWebViewArguments(
    val url: String,
    val screenName: String?
)
