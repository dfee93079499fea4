package com.torletor.platform.main.webview.authorizedb2b

import kotlinx.coroutines.sync.Mutex

/**
 * Мьютекс для последовательного выполнения операций с cookie.
 */
internal val cookieOperationsMutex = Mutex()

/**
 * Имена cookie, которые используются B2B WebView.
 */
internal val B2B_COOKIE_NAMES = listOf(
    "PassportRefreshToken",
    "PassportAccessToken",
    "WebViewSessionToken",
    "WebViewB2BScreenName",
    "PassportExpiresIn",
    "WebViewB2B",
    "Utk_SessionToken",
    "Utk_MrkGrpTkn"
)
