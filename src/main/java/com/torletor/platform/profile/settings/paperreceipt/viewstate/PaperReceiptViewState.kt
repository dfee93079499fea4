/*
 * Immutable state holding one flag for whether loading is in progress.
 */
package com.torletor.platform.profile.settings.paperreceipt.viewstate

data class PaperReceiptViewState(
    val isLoading: Boolean
)
