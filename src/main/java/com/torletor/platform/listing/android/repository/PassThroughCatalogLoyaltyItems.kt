package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogLoyaltyItemsResponse

/**
 * Returns the loyalty items response unchanged.
 */
fun passThroughCatalogLoyaltyItems(response: CatalogLoyaltyItemsResponse): CatalogLoyaltyItemsResponse = response
