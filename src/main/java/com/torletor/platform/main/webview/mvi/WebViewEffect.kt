/*
 * Effects for WebViewReducer: Load starts loading, Loaded and LoadedError end it, and Analytics
 * leaves state unchanged.
 */
package com.torletor.platform.main.webview.mvi

internal sealed interface WebViewEffect {

    data object Load : WebViewEffect

    data object Loaded : WebViewEffect

    class LoadedError(val errorCode: Int) : WebViewEffect

    sealed interface Analytics : WebViewEffect {
        data object GameLoadSuccess : Analytics
    }
}
