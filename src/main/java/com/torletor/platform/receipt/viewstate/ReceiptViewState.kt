/*
 * Holds the resolved texts and flags that the receipt screen draws.
 */
package com.torletor.platform.receipt.viewstate

import com.torletor.kmp.receipt.mvi.ReceiptState

/**
 * As built by the mapper, both error texts are null exactly when showsError is false.
 */
data class ReceiptViewState(
    val title: String,
    val url: String,
    val errorTitle: String?,
    val errorSubtitle: String?,
    val showsError: Boolean,
    val showsPage: Boolean,
    val isLoading: Boolean,
    val isDownloadButtonVisible: Boolean,
    val captureRequestCounter: Int,
    val storagePermissionDialog: ReceiptState.StoragePermissionDialog?,
)
