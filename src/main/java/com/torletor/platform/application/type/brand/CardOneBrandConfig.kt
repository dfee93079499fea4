/*
 * Collects ten per-brand card screen settings as a value-compared data class: seven boolean
 * feature switches plus a screen title, a blocked-card layout and a copy-code source.
 */
package com.torletor.platform.application.type.brand

public data class CardOneBrandConfig(
    val supportsLentaLoyaltyProgram: Boolean,
    val supportsStampsBalance: Boolean,
    val supportsCardPreviewWhenNotAuthorized: Boolean,
    val screenTitle: LoyaltyCardScreenTitle,
    val supportsLentaPay: Boolean,
    val supportsCardOneDatamatrix: Boolean,
    val usesBonusBalanceEndpoint: Boolean,
    val blockedCardLayout: CardOneBlockedCardLayout,
    val copyCodeSource: CardOneCopyCodeSource,
    val supportsLoyaltyCardShortcut: Boolean,
)
