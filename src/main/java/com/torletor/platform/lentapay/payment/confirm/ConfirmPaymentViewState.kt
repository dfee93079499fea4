/*
 * Holds the immutable state that the confirm-payment screen draws: a content-blocking flag, a
 * cancel-alert flag and the bottom sheet. The sheet groups shared display content with separate
 * cost and cancel button states, so each Composable in the content package reads only its own
 * part.
 */
package com.torletor.platform.lentapay.payment.confirm

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ConfirmPaymentViewState(
    val isContentBlocked: Boolean,
    val bottomSheet: BottomSheet,
    val isCancelAlertShown: Boolean,
) {
    data class BottomSheet(
        val commonContent: CommonContent,
        val costButton: CostButton,
        val cancelButton: CancelButton,
    ) {
        data class CommonContent(
            val timerText: String,
            val timerColorRes: @Composable () -> Color,
            val nameSub: String,
            val address: String,
            @DrawableRes val icon: Int,
        )

        data class CostButton(
            val text: String,
            val isEnabled: Boolean,
            val isLoading: Boolean,
        )

        /**
         * Holds only a loading flag; the cancel text is fixed by its renderer.
         */
        data class CancelButton(
            val isLoading: Boolean,
        )
    }
}
