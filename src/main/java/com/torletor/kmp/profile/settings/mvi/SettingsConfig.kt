/*
 * Pairs two flags: authorization and whether to offer a paper receipt.
 */
package com.torletor.kmp.profile.settings.mvi

data class SettingsConfig(
    val isAuthorized: Boolean,
    val shouldOfferPaperReceipt: Boolean,
)
