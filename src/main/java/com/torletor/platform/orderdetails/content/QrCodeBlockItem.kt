/*
 * Renders the QR code block from the view state's qrCodeViewState and an Android Context when
 * invoked with a lazy item scope.
 */
package com.torletor.platform.orderdetails.content

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState

internal class QrCodeBlockItem(
    private val state: OrderDetailsViewState,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = BlockWithQrCode(state.qrCodeViewState, context)
}
