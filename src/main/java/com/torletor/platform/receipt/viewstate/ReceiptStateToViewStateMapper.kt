/*
 * Maps a ReceiptState to the ReceiptViewState the receipt screen renders. It implements the
 * function type, so callers invoke it as mapper(state). All texts are resolved through the
 * Context's string resources, and the visibility flags are derived from the error code and the
 * loading flag.
 */
package com.torletor.platform.receipt.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receipt.mvi.ReceiptState
import com.torletor.platform.cart.android.common.utils.getTitleByReceiptType
import com.torletor.platform.receipt.mapper.toPlatform

class ReceiptStateToViewStateMapper(
    private val context: Context
) : (ReceiptState) -> ReceiptViewState {

    override fun invoke(state: ReceiptState): ReceiptViewState {
        val platformType = state.receiptType
            .toPlatform()
        val title = platformType.getTitleByReceiptType().getStringResource()
        val errorCode = state.errorCode

        // A null code means no error, so both error texts stay null; -11, -2 and -5 select the
        // no-connection texts, and any other code selects the server-error texts.
        val errorTitle = when (errorCode) {
            null -> null
            -11, -2, -5 -> R.string.lp_core_error_android_error_no_connection_title.getStringResource()
            else -> R.string.lp_core_error_android_server_error_title.getStringResource()
        }
        val errorSubtitle = when (errorCode) {
            null -> null
            -11, -2, -5 -> R.string.lp_core_error_android_error_no_connection_subtitle.getStringResource()
            else -> R.string.lp_core_error_android_server_error_subtitle.getStringResource()
        }

        // The page hides only for an error once loading has finished: code -2 with isLoading false
        // gives showsPage false, while the same code during loading keeps it true.
        return ReceiptViewState(
            title = title,
            url = state.receiptUrl,
            errorTitle = errorTitle,
            errorSubtitle = errorSubtitle,
            showsError = errorCode != null,
            showsPage = !(errorCode != null && !state.isLoading),
            isLoading = state.isLoading,
            isDownloadButtonVisible = !state.isLoading && errorCode == null,
            captureRequestCounter = state.captureRequestCounter,
            storagePermissionDialog = state.storagePermissionDialog,
        )
    }

    private fun Int.getStringResource(): String = context.getString(this)
}
