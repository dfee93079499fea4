package com.torletor.kmp.receipt.mvi

import com.torletor.kmp.receipt.data.ReceiptType

data class ReceiptState(
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val orderCreatedDate: String,
    val errorCode: Int?,
    val isLoading: Boolean,
    val captureRequestCounter: Int,
    val storagePermissionDialog: StoragePermissionDialog?,
) {
    enum class StoragePermissionDialog {
        SETTINGS,
        RATIONALE,
    }
}
