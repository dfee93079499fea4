/*
 * Turns the subscription runtime's three streams into one stream of goods-details effects: promo
 * updates change the banner, later purchase revisions trigger a details reload, and the nullable
 * actual-subscriptions flag becomes a strict boolean effect.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Совмещённый middleware сигналов подписок.
 *
 * Объединяет три подписки в один middleware:
 * 1) [SubscriptionStatusRuntime.promo] → [GoodsDetailsEffect.Subscription.BannerChanged].
 * 2) [SubscriptionStatusRuntime.purchaseRevision] → [GoodsDetailsEffect.LoadDetails].
 *    `.drop(1)` пропускает начальное значение.
 * 3) [SubscriptionStatusRuntime.hasActualSubscriptions] → [GoodsDetailsEffect.Subscription.HasActual].
 */
class SubscriptionBannerMiddleware(
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime,
) : (Flow<*>, Flow<*>) -> Flow<GoodsDetailsEffect> {

    /**
     * The actions and state flows are never read. Merge collects all three sources at once and
     * emits in arrival order, so effects from different sources have no fixed order. For example,
     * revisions 3 then 4 produce a single LoadDetails.
     */
    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<GoodsDetailsEffect> =
        merge(
            subscriptionStatusRuntime.promo.map { GoodsDetailsEffect.Subscription.BannerChanged(it) },
            subscriptionStatusRuntime.purchaseRevision.drop(1).map { GoodsDetailsEffect.LoadDetails },
            // Отсутствующее значение считается как false
            subscriptionStatusRuntime.hasActualSubscriptions.map { GoodsDetailsEffect.Subscription.HasActual(it == true) },
        )
}
