package com.torletor.platform.main.webview.mvi

/**
 * Store state. WebViewReducer only ever sets errorCode to null.
 */
internal data class WebViewState(
    val url: String,
    val errorCode: Int?,
    val isLoading: Boolean,
)
