/*
 * Render-ready state for the screen: no error or screen name, but four shouldShow flags pick page,
 * no-internet, error or loading.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

internal data class AuthorizedB2BWebViewViewState(
    val startUrl: String,
    val isLoading: Boolean,
    val isRetrying: Boolean,
    val isTerminating: Boolean,
    val shouldShowPage: Boolean,
    val shouldShowNoInternet: Boolean,
    val shouldShowError: Boolean,
    val shouldShowLoading: Boolean,
    val reloadVersion: Int,
)
