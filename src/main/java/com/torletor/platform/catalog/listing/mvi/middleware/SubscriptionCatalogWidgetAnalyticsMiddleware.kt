/*
 * Reports subscription widget shown and pressed events to analytics, using the listing state at
 * the moment each event arrives. Only SubscriptionCatalogWidgetAnalytics effects pass the filter,
 * and each one reads a single state snapshot. No effect is ever emitted downstream. Because of
 * flatMapLatest, a new effect cancels a previous one that is still waiting on state.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class SubscriptionCatalogWidgetAnalyticsMiddleware(
  private val analytics: CatalogAnalytics,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> by { action, state ->
  action.filterIsInstance<GoodsListingEffect.SubscriptionCatalogWidgetAnalytics>()
    .flatMapLatest { effect ->
      val latestState = state.first()
      // If the state holds no subscription banner, the effect ends here and no analytics call is
      // made.
      val banner = latestState.subscriptionCatalogBanner ?: return@flatMapLatest emptyFlow<GoodsListingEffect>()

      val categoryInfo = latestState.categoryInfoState

      when (effect) {
        // Shown and Pressed send the same fields. The universal card id becomes an empty string
        // when the user has no store.
        GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Shown -> analytics.subscriptionWidgetShown(
          controlMode = banner.mode.analyticsValue,
          universalCardId = latestState.missionParamsState.userStore?.id.orEmpty(),
          experiment = banner.experiment,
          group = banner.group,
          mainCategorySID = categoryInfo.categoryId,
          mainCategoryName = categoryInfo.categoryName,
          categorySID = categoryInfo.subcategoryId,
          categoryName = categoryInfo.subcategoryName,
        )
        GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Pressed -> analytics.subscriptionWidgetPressed(
          controlMode = banner.mode.analyticsValue,
          universalCardId = latestState.missionParamsState.userStore?.id.orEmpty(),
          experiment = banner.experiment,
          group = banner.group,
          mainCategorySID = categoryInfo.categoryId,
          mainCategoryName = categoryInfo.categoryName,
          categorySID = categoryInfo.subcategoryId,
          categoryName = categoryInfo.subcategoryName,
        )
      }
      // The middleware exists only for its side effect, so nothing flows back into the listing.
      emptyFlow<GoodsListingEffect>()
    }
}
