/*
 * Holds a list of web host strings and an optional API host, compared by value.
 */
package ru.talrolor.ui.webView

internal data class PassportWebTrust(
    val webHosts: List<String>,
    val apiHost: String?,
)
