/*
 * Calls the catalog filter-values, favorites and purchases endpoints. Every one is a POST with a
 * JSON body and team code "SE". Each method hands execute a GatewayOperation, the body wrapped
 * with its serializer, and a decoder, then returns the GatewayResult as is. The first three pass
 * every argument positionally and decode with GatewayPetRepositoryDecoders. The last two name only
 * body and decode and build their decoder with client.decoder.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.CatalogItemsFavoritesAddRequest
import com.gateway.api.v1.CatalogItemsFavoritesAddResponse
import com.gateway.api.v1.CatalogItemsFavoritesDeleteResponse
import com.gateway.api.v1.CatalogItemsFilterValueResponse
import com.gateway.api.v1.CatalogItemsFilterValuesRequest
import com.gateway.api.v1.CatalogItemsFavoritesRequest
import com.gateway.api.v1.CatalogItemsFavoritesResponse
import com.gateway.api.v1.CatalogItemsPurchasesRequest
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult

class CatalogApi(val client: GatewayClient) {
    /**
     * The positional order is operation, empty path list, empty parameter list, JSON body, empty
     * map, decoder. Moving any argument puts it into the wrong slot of execute.
     */
    suspend fun catalogItemsFilterValues(request: CatalogItemsFilterValuesRequest): GatewayResult<CatalogItemsFilterValueResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/catalog/items/filter/values", "catalogItemsFilterValues", "SE"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<CatalogItemsFilterValuesRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(CatalogItemsFilterValueResponse::class.java, client),
    )

    suspend fun catalogItemsFavoritesAdd(request: CatalogItemsFavoritesAddRequest): GatewayResult<CatalogItemsFavoritesAddResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/catalog/items/favorites/add", "catalogItemsFavoritesAdd", "SE"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<CatalogItemsFavoritesAddRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(CatalogItemsFavoritesAddResponse::class.java, client),
    )

    /**
     * Takes the same request type as catalogItemsFavoritesAdd and serializes it with that type's
     * serializer. Only the path, operation id and response type differ from the add call.
     */
    suspend fun catalogItemsFavoritesDelete(request: CatalogItemsFavoritesAddRequest): GatewayResult<CatalogItemsFavoritesDeleteResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/catalog/items/favorites/delete", "catalogItemsFavoritesDelete", "SE"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<CatalogItemsFavoritesAddRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(CatalogItemsFavoritesDeleteResponse::class.java, client),
    )

    /**
     * Named arguments leave the path, parameter and map slots to execute's defaults. The
     * positional calls above pass empty lists and an empty map for those slots explicitly.
     */
    suspend fun catalogItemsFavorites(request: CatalogItemsFavoritesRequest): GatewayResult<CatalogItemsFavoritesResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/catalog/items/favorites", "catalogItemsFavorites", "SE"),
        body = GatewayContent.Json(request, kotlinx.serialization.serializer<CatalogItemsFavoritesRequest>()),
        decode = client.decoder(kotlinx.serialization.serializer<CatalogItemsFavoritesResponse>()),
    )

    /**
     * Decodes into CatalogItemsFavoritesResponse, the same response type as catalogItemsFavorites,
     * so any change to that model affects both calls.
     */
    suspend fun catalogItemsPurchases(request: CatalogItemsPurchasesRequest): GatewayResult<CatalogItemsFavoritesResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/catalog/items/purchases", "catalogItemsPurchases", "SE"),
        body = GatewayContent.Json(request, kotlinx.serialization.serializer<CatalogItemsPurchasesRequest>()),
        decode = client.decoder(kotlinx.serialization.serializer<CatalogItemsFavoritesResponse>()),
    )
}
