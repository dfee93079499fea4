/*
 * A single function that dispatches on classId: 0 treats the input as a semantics receiver and
 * turns on test tags as resource ids, returning Unit. Any other id treats the input as
 * LentaPayPaymentTypesState and returns a delivery effect that selects a binding payment.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlin.collections.last

private class PaymentOrTestTagLambda(
    private val classId: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts the untyped input, so a mismatched input type fails with
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (classId) {
        0 -> {
            (input as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        else -> {
            val state = input as LentaPayPaymentTypesState
            // last() picks the final entry of bindingsPaymentSystem and throws
            // NoSuchElementException if that list is empty.
            PaymentType.createBindingPayment(state.deliveryState.bindingsPaymentSystem.last()).let {
                // The let block returns only its last expression, the DeliveryEffect wrapping
                // Select(payment, true, false).
                PaymentEffect.SaveMethod.ChangeDefault(it)
                DeliveryTabEffect.DeliveryEffect(PaymentEffect.Select(it, true, false))
            }
        }
    }
}
