/*
 * Holds the screen's model state: start URL, optional screen name, loading, retry and terminate
 * flags, reload version, exit-flow flag and optional error.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

internal data class AuthorizedB2BWebViewState(
    val startUrl: String,
    val screenName: String?,
    val isLoading: Boolean,
    val isRetrying: Boolean,
    val isTerminating: Boolean,
    val canLoadPage: Boolean,
    val reloadVersion: Int,
    val isExitFlowActive: Boolean,
    val error: AuthorizedB2BWebViewError?,
)
