/*
 * Turns catalog API responses into lists of health properties, each pairing a key with a boolean
 * that is true when the response looks unhealthy. The listing, favorites, purchases and
 * recommendations handlers all use the key isTotalEmpty and flag an empty items list. The key
 * alone therefore does not show which endpoint produced it.
 */
package com.torletor.platform.health.android.data.search

import com.torletor.platform.health.HealthMetricsEventProperty
import org.openapitools.client.models.CatalogCategoriesResponse
import org.openapitools.client.models.CatalogItemDetails
import org.openapitools.client.models.CatalogItemsFavoritesResponse
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogPurchasedItemsResponse
import org.openapitools.client.models.CatalogRecommendedItemsResponse

public val catalogItemsHandler: (CatalogItemsListingResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isTotalEmpty",
            value = response.items.isEmpty(),
        ),
    )
}

/**
 * Emits three flags: no images, a regular cost at or below zero, and a regular price at or below
 * zero. A price of 0 counts as incorrect, so a free item is flagged.
 */
public val catalogItemsDetailsHandler: (CatalogItemDetails) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isImagesEmpty",
            value = response.images.isEmpty(),
        ),
        HealthMetricsEventProperty(
            key = "isCostRegularIncorrectOrEmpty",
            value = (response.prices.costRegular <= 0),
        ),
        HealthMetricsEventProperty(
            key = "isPriceRegularIncorrectOrEmpty",
            value = (response.prices.priceRegular <= 0),
        ),
    )
}

public val catalogItemsFavoritesHandler: (CatalogItemsFavoritesResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isTotalEmpty",
            value = response.items.isEmpty(),
        ),
    )
}

public val catalogItemsPurchasesHandler: (CatalogPurchasedItemsResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isTotalEmpty",
            value = response.items.isEmpty(),
        ),
    )
}

public val catalogItemsRecommendationsHandler: (CatalogRecommendedItemsResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isTotalEmpty",
            value = response.items.isEmpty(),
        ),
    )
}

/**
 * True for any list with fewer than five categories, not only an empty one; for example, three
 * categories gives true.
 */
public val catalogCategoriesHandler: (CatalogCategoriesResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            key = "isCategoriesEmpty",
            value = response.categories.size < 5,
        ),
    )
}
