/*
 * Turns lifecycle changes of the goods listing into follow-up effects. Only OnLifecycleChanged
 * effects are used, and flatMapLatest cancels the work for an older change once a newer one
 * arrives. Each change reads one state snapshot. On pause it turns custom quantity onboarding off.
 * On resume it notifies the subscription runtime, may hide the recommendations carousel, sends
 * catalog analytics and sets onboarding from the repository.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Returns only the effects it derives; incoming effects are not passed through.
 */
class LifecycleObserverMiddleware(
    val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    val cartCache: CartCache,
    val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    val subscriptionStatusRuntime: SubscriptionStatusRuntime
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> = effects
        .filterIsInstance<GoodsListingEffect.OnLifecycleChanged>()
        .flatMapLatest { effect ->
            flow {
                // Suspends until the state flow emits once; later state updates are not seen for
                // this change.
                val currentState = states.first()
                when (effect.lifecycleState) {
                    LifecycleState.RESUMED -> {
                        subscriptionStatusRuntime.onScreenResumed()
                    }
                    LifecycleState.PAUSED -> {
                        emit(GoodsListingEffect.CustomQtyOnboardingEnabled(isEnabled = false))
                    }
                    else -> {}
                }

                // PAUSED and every other non-RESUMED state end here after their own step.
                if (effect.lifecycleState != LifecycleState.RESUMED) return@flow

                // Hide the carousel when the last added goods is no longer in the cart
                val goods = cartCache.getGoods()
                    ?.find { it.id == currentState.listingRecommendationsState.lastAddedGoodsId }
                // A null cart list also counts as missing, so the carousel is hidden then too.
                if (goods == null) {
                    emit(GoodsListingEffect.RecommendationsCarousel.Hide)
                }
                emit(GoodsListingEffect.SendViewCatalogAnalytics(source = goodsCategoriesDataSource.categoriesScreenSource))
                // Restores the onboarding flag that the PAUSED branch turned off.
                emit(GoodsListingEffect.CustomQtyOnboardingEnabled(isEnabled = customQtyOnboardingRepository.canShown()))
            }
        }
}
