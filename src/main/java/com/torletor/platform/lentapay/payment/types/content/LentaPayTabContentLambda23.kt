/*
 * Forwards the enabled flag, a Boolean-returning click callback and the view model to
 * DrawAddNewSubscriptionButton whenever it is composed.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel

internal class LentaPayTabContentLambda23(
    private val isEnabled: Boolean,
    private val onClick: () -> Boolean,
    private val model: LentaPayPaymentTypesViewModel,
) {
    @Composable
    operator fun invoke() {
        DrawAddNewSubscriptionButton(isEnabled, onClick, model)
    }
}
