/*
 * Holds the single URL a web-view screen is opened with.
 */
package com.torletor.platform.main.webview

data class WebViewArguments(val url: String)
