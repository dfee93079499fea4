/*
 * Carries the dialog visibility flag and the view model into DrawChangeSubscriptionDialog, which
 * is called on every composition.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel

internal class LentaPayTabContentLambda2(
    private val isVisible: Boolean,
    private val model: LentaPayPaymentTypesViewModel,
) {
    @Composable
    operator fun invoke() {
        DrawChangeSubscriptionDialog(isVisible, model)
    }
}
