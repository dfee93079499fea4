/*
 * Feeds subscription status into the listing as effects and ignores the incoming actions and
 * state. Each promo update becomes a banner-changed effect. The banner is null when there is no
 * promo or its banner text is blank. Each later purchase revision requests the first page again.
 * The two sources are merged, so either one can emit at any time.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class SubscriptionOfflinePricesListingMiddleware(
  private val subscriptionStatusRuntime: SubscriptionStatusRuntime,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> by { _, _ ->
  merge(
    subscriptionStatusRuntime.promo.map { promo ->
      GoodsListingEffect.SubscriptionCatalogBannerChanged(
        promo
          ?.takeIf { it.catalogBannerText.isNotBlank() }
          ?.let {
            // A null raw group value becomes an empty string.
            SubscriptionCatalogBanner(
              text = it.catalogBannerText,
              deeplink = it.deeplink,
              contentGuid = it.contentGuid,
              mode = it.mode,
              experiment = it.experiment,
              group = it.group.rawValue.orEmpty(),
            )
          }
      )
    },
    // Skip the current revision; reload only on later purchases
    subscriptionStatusRuntime.purchaseRevision
      .drop(1)
      .map { GoodsListingEffect.Items.FirstPage.Request(false) },
  )
}
