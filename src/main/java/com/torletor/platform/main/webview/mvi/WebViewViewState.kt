/*
 * Render-ready form of the page: error title and subtitle as text, plus show flags.
 */
package com.torletor.platform.main.webview.mvi

internal data class WebViewViewState(
    val url: String,
    val errorTitle: String?,
    val errorSubtitle: String?,
    val showsError: Boolean,
    val showsPage: Boolean,
    val isLoading: Boolean,
)
