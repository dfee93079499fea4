/*
 * Click handler that sends the subscription bottom sheet effect through onEffect each time it
 * runs.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class SubscriptionLambda(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function0<Unit> by {
    onEffect(
        GoodsDetailsEffect.BottomSheet.Subscription
    )
}
