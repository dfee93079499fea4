/*
 * Fetches one page of favorite or purchased catalog goods through the gateway catalog API and
 * turns the outcome into a GoodsListingResult. Each public method builds the matching gateway
 * request from a GoodsListingRequest. It maps a successful response through searchItems together
 * with the original request, and maps each gateway failure kind to a GoodsListingError. Both run
 * inside call, so thrown exceptions other than cancellation also end as a Failure.
 */
package com.torletor.kmp.catalog.service.listing

import com.gateway.api.v1.CatalogItemsFavoritesRequest
import com.gateway.api.v1.CatalogItemsPurchasesRequest
import com.torletor.kmp.catalog.service.toFilterRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.CatalogApi
import java.util.concurrent.CancellationException

/**
 * [GoodsListingClient] backed by the gateway catalog API. Gateway results are mapped onto
 * [GoodsListingResult]; failures are returned as [GoodsListingResult.Failure] for UI layers.
 */
class GoodsListingHttpClient(transport: GatewayTransport) : GoodsListingClient {

    /**
     * Built once per client, with the shared lenient JSON, so unknown fields in responses are
     * ignored.
     */
    private val api = CatalogApi(client = GatewayClient(transport, GOODS_LISTING_GATEWAY_JSON))

    override suspend fun favoriteItems(request: GoodsListingRequest): GoodsListingResult = call {
        // The limit is fixed at 26 whatever the request says. A non-numeric categoryId such as
        // "abc" is sent as null while "42" is sent as 42, and null filters are sent as an empty
        // list.
        val response = api.catalogItemsFavorites(
            CatalogItemsFavoritesRequest(
                categoryId = request.categoryId.toIntOrNull(),
                filters = (request.filters ?: emptyList()).toFilterRequest(),
                sort = request.sort.toGateway(),
                limit = 26,
                offset = request.offset,
                query = request.query,
            ),
        )
        // As the lambda's value this when must cover every GatewayResult case. HttpError and
        // Unauthorized both become HTTP, so callers cannot tell them apart. A Failed with reason
        // TIMEOUT becomes TIMEOUT, while CANCELLED and UNKNOWN both become UNKNOWN.
        when (response) {
            is GatewayResult.Success -> {
                val value = response.value
                GoodsListingResult.Success(
                    searchItems(value.items, value.total, value.categories, value.filters, request),
                )
            }
            is GatewayResult.HttpError,
            is GatewayResult.Unauthorized,
            -> GoodsListingResult.Failure(GoodsListingError.HTTP)
            is GatewayResult.BlockedByWaf -> GoodsListingResult.Failure(GoodsListingError.WAF)
            is GatewayResult.Undecodable -> GoodsListingResult.Failure(GoodsListingError.SERIALIZATION)
            is GatewayResult.Failed -> GoodsListingResult.Failure(response.reason.toListingError())
        }
    }

    /**
     * Same shape as favoriteItems, differing only in the gateway endpoint and request type, so a
     * change to the mapping has to be made in both.
     */
    override suspend fun purchasedItems(request: GoodsListingRequest): GoodsListingResult = call {
        val response = api.catalogItemsPurchases(
            CatalogItemsPurchasesRequest(
                categoryId = request.categoryId.toIntOrNull(),
                filters = (request.filters ?: emptyList()).toFilterRequest(),
                sort = request.sort.toGateway(),
                limit = 26,
                offset = request.offset,
                query = request.query,
            ),
        )
        when (response) {
            is GatewayResult.Success -> {
                val value = response.value
                GoodsListingResult.Success(
                    searchItems(value.items, value.total, value.categories, value.filters, request),
                )
            }
            is GatewayResult.HttpError,
            is GatewayResult.Unauthorized,
            -> GoodsListingResult.Failure(GoodsListingError.HTTP)
            is GatewayResult.BlockedByWaf -> GoodsListingResult.Failure(GoodsListingError.WAF)
            is GatewayResult.Undecodable -> GoodsListingResult.Failure(GoodsListingError.SERIALIZATION)
            is GatewayResult.Failed -> GoodsListingResult.Failure(response.reason.toListingError())
        }
    }

    /**
     * Runs [block], turning any non-cancellation throwable into an UNKNOWN failure.
     * Cancellation is rethrown so coroutine cancellation keeps working.
     */
    private suspend fun call(block: suspend () -> GoodsListingResult): GoodsListingResult =
        try {
            block()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            // Any other throwable, whether from building the request, the gateway call or
            // searchItems, is reduced to UNKNOWN and its cause is dropped.
            GoodsListingResult.Failure(GoodsListingError.UNKNOWN)
        }
}
