/*
 * Wraps a relation id in the hide-closable-banner result effect, which carries the same id back
 * into the order-status effect stream.
 */
package com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class ResultMapper : (Int) -> OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Result {
    override fun invoke(relationId: Int): OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Result =
        OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Result(relationId)
}
