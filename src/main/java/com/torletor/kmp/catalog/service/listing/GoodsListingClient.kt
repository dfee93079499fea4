/*
 * Suspending fetches of purchased and favorite goods for a listing request.
 */
package com.torletor.kmp.catalog.service.listing

interface GoodsListingClient {

    suspend fun purchasedItems(request: GoodsListingRequest): Any?

    suspend fun favoriteItems(request: GoodsListingRequest): Any?
}
