/*
 * Composable function object that renders OrderHistoryCmsPlaceSlot for a caller-chosen place and
 * modifier, with both flags fixed at construction.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace

internal class OrderHistoryCmsSlotWithModifier(
    private val place: CmsPlace.OrderHistory,
    private val modifier: Modifier,
    private val firstOrder: Boolean,
    private val itemsListVisible: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // firstOrder feeds the scope flag and itemsListVisible controls default padding, so
        // swapping the constructor arguments would change the layout without any type error.
        OrderHistoryCmsPlaceSlot(
            history = place,
            modifier = modifier,
            hasUnifiedOrdersScreenScope = firstOrder,
            withDefaultVerticalPadding = itemsListVisible,
        )
    }
}
