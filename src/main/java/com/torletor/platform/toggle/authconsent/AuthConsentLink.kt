package com.torletor.platform.toggle.authconsent

/**
 * One consent link: anchor text to locate, target URL and title.
 */
data class AuthConsentLink(
    val anchor: String,
    val url: String,
    val title: String,
)
