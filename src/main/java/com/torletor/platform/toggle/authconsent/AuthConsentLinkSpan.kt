package com.torletor.platform.toggle.authconsent

/**
 * Located link range in block text, end exclusive, plus URL, title and kind.
 */
data class AuthConsentLinkSpan(
    val start: Int,
    val end: Int,
    val url: String,
    val title: String,
    val kind: AuthConsentLinkKind,
)
