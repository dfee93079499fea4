/*
 * Supplies the relation id of the banner to hide, read directly from the start effect.
 */
package com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal class RelationIdSelector : (OrderStatusState, OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start) -> Int {
    override fun invoke(
        state: OrderStatusState,
        action: OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start
    ): Int {
        // The state argument is ignored, so the id comes only from the effect.
        return action.relationId
    }
}
