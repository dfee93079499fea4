/*
 * Snackbar messages for receipts: download completed, web download started, or error text supplied
 * by the server.
 */
package com.torletor.platform

import com.torletor.platform.notify.GlobalSnackbar

interface ReceiptGlobalSnackbar: GlobalSnackbar {
    data object ReceiptDownloaded : ReceiptGlobalSnackbar
    data object ReceiptWebDownloadStarted : ReceiptGlobalSnackbar
    data class ErrorMessageFromServer(val message: String) : ReceiptGlobalSnackbar
}
