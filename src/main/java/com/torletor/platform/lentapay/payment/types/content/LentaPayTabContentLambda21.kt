/*
 * Draws the FAQ section as one lazy list item, giving DrawFaq the view model it needs.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel

internal class LentaPayTabContentLambda21(
    private val model: LentaPayPaymentTypesViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawFaq(model)
    }
}
