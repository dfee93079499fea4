/*
 * Per-brand WebView settings whose defaults leave the path and API host null, the web hosts empty
 * and both toggles off.
 */
package com.torletor.platform.application.type.brand

data class WebViewBrandConfig(
    val startupWebViewShortcutLoyaltyPath: String? = null,
    val passportApiHost: String? = null,
    val passportWebHosts: List<String> = emptyList(),
    val syncsPassportWebSession: Boolean = false,
    val usesDedicatedStartupWebViewToggle: Boolean = false,
)
