/*
 * Paper receipt screen state, which holds only a loading flag.
 */
package com.torletor.kmp.profile.settings.paperreceipt.mvi

data class PaperReceiptState(
    val isLoading: Boolean
)
