/*
 * Narrows the stream of order-status effects to hide-closable-banner start effects, which feed the
 * hide middleware adapter.
 */
package com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class HideClosableBannerStartFilter : (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start> {
    override fun invoke(
        input: Flow<OrderStatusEffect>
    ): Flow<OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start> =
        input.filterIsInstance()
}
