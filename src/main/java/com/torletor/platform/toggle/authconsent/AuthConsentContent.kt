package com.torletor.platform.toggle.authconsent

/**
 * Pairs the main consent block with the marketing consent block.
 */
data class AuthConsentContent(
    val consent: AuthConsentBlock,
    val marketing: AuthConsentBlock,
)
