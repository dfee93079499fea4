/*
 * Composable function object that shows the CMS slot under the first order, but only when the view
 * state allows it.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.orderhistory.OrdersHistoryViewState

internal class OrderHistoryCmsSlotContent(
    private val state: OrdersHistoryViewState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When the flag is false, nothing is emitted and the slot takes no space in the layout.
        if (!state.showCmsPlaceSlot) return
        // Only the scope flag comes from state; the place and the default vertical padding are
        // fixed.
        OrderHistoryCmsPlaceSlot(
            history = CmsPlace.OrderHistory.UnderFirstOrder,
            hasUnifiedOrdersScreenScope = state.cmsPlaceUsesEntryScreenId,
            withDefaultVerticalPadding = true,
        )
    }
}
