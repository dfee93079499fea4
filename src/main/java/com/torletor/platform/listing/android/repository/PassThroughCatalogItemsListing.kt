/*
 * Returns the listing response unchanged, for callers that need a converter.
 */
package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogItemsListingResponse

fun passThroughCatalogItemsListing(response: CatalogItemsListingResponse): CatalogItemsListingResponse = response
