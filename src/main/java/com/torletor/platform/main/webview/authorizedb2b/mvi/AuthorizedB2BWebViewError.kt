package com.torletor.platform.main.webview.authorizedb2b.mvi

enum class AuthorizedB2BWebViewError {
    INVALID_URL,
    UNTRUSTED_URL,
    COOKIE_INJECTION_FAILED,
    NO_INTERNET,
}
