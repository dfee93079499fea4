/*
 * Draws one lazy list item made of two parts in order. First comes the accept-payment block,
 * driven by availability, loading, the all-deactivated flag and the view model. Below it comes the
 * all-deactivated item.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel

internal class LentaPayTabContentLambda18(
    private val isAvailable: Boolean,
    private val isLoading: Boolean,
    private val allDeactivated: Boolean,
    private val model: LentaPayPaymentTypesViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawAcceptPayment(isAvailable, isLoading, allDeactivated, model)
        DrawAllSubscriptionsDeactivatedItem(allDeactivated)
    }
}
