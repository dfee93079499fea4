package com.torletor.platform.main.webview.mvi

/**
 * Store state. WebViewReducer sets errorCode from LoadedError and back to null on Loaded.
 */
internal data class WebViewState(
    val url: String,
    val errorCode: Int?,
    val isLoading: Boolean,
)
