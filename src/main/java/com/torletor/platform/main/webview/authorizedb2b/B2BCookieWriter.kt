package com.torletor.platform.main.webview.authorizedb2b

/**
 * Платформенный механизм для записи cookie B2B WebView.
 */
interface B2BCookieWriter {
    /**
     * Сохраняет записанные cookie.
     */
    fun flush()

    /**
     * Записывает один cookie для указанного URL.
     *
     * @param url URL B2B WebView
     * @param cookie строка cookie
     */
    suspend fun setCookie(
        url: String,
        cookie: String
    ): Boolean
}
