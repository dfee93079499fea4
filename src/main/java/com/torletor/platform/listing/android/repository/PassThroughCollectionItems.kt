/*
 * Returns the collection listing response unchanged, for callers that need a converter.
 */
package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogItemsCollectionsListingResponse

fun passThroughCollectionItems(response: CatalogItemsCollectionsListingResponse): CatalogItemsCollectionsListingResponse = response
