/*
 * Builds the lazy-list rows for the delivery intervals. It adds one DeliveryIntervalItem per entry
 * in items.intervals, so an empty list adds no rows. Each row gets the same isEnabled flag. A
 * row's id callback turns that id into an IntervalSelect effect and sends it to the model's
 * interactor.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect

class DeliveryIntervalScreenContentExternalSyntheticLambda12(
    val items: DeliveryIntervalViewState.Content.Items,
    val isEnabled: Boolean,
    val model: DeliveryIntervalViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val intervals = items.intervals
        listScope.items(intervals) { interval ->
            DeliveryIntervalItem(interval, isEnabled) { id ->
                model.interactor.effect(DeliveryIntervalEffect.IntervalSelect(id))
            }
        }
    }
}
