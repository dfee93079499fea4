/*
 * Retrofit interface for catalog data: categories, item listings and details, stock, suggestions,
 * recommendations and barcode lookups. Reads with simple filters are GETs, while listing, AI
 * search, combos, collections, favorites and recommendations POST a body. Null query arguments are
 * omitted, while @Path arguments are required and are URL-encoded into the path. Three methods
 * default the tag to ApiOptions("SE") and one to ApiOptions("MI"); every other call needs the
 * caller to supply it.
 */
package org.openapitools.client.apis

import java.util.UUID

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogAiSearchRequest
import org.openapitools.client.models.CatalogAiSearchResponse
import org.openapitools.client.models.CatalogCategoriesResponse
import org.openapitools.client.models.CatalogCombosRequest
import org.openapitools.client.models.CatalogCombosResponse
import org.openapitools.client.models.CatalogItemDetails
import org.openapitools.client.models.CatalogItemMulticard
import org.openapitools.client.models.CatalogItemsCollectionsListingRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse
import org.openapitools.client.models.CatalogItemsFavoritesAddRequest
import org.openapitools.client.models.CatalogItemsFdAddResponse
import org.openapitools.client.models.CatalogItemsListingRequest
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogItemsRecommendationsRequest
import org.openapitools.client.models.CatalogItemsResponse
import org.openapitools.client.models.CatalogLoyaltyItemsResponse
import org.openapitools.client.models.CatalogRecommendedItemsResponse
import org.openapitools.client.models.CatalogReviewableItemsResponse
import org.openapitools.client.models.CatalogSkuByBarcodeResponse
import org.openapitools.client.models.CatalogStockResponse
import org.openapitools.client.models.CatalogSuggestionCategoriesResponse
import org.openapitools.client.models.CatalogSuggestionItemsResponse
import org.openapitools.client.models.CatalogSuggestionQueriesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface CatalogApi {

    /**
     * timestamp goes in the query next to the JSON body; when it is null the URL is just
     * catalog/ai/search.
     */
    @POST("catalog/ai/search")
    suspend fun catalogAiSearch(
        @Query("timestamp") timestamp: String?,
        @Body catalogAiSearchRequest: CatalogAiSearchRequest,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogAiSearchResponse>

    /**
     * levels expands to one pair per element, so parentId=5 and levels=listOf(1, 2) with the rest
     * null give catalog/categories?parentId=5&levels=1&levels=2.
     */
    @GET("catalog/categories")
    suspend fun catalogCategories(
        @Query("id") id: Long?,
        @Query("parentId") parentId: Long?,
        @Query("levels") levels: List<kotlin.Int>?,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogCategoriesResponse>

    @POST("catalog/combos")
    suspend fun catalogCombos(@Body catalogCombosRequest: CatalogCombosRequest, @Tag apiOptions: ApiOptions): Response<CatalogCombosResponse>

    @POST("catalog/items/collections")
    suspend fun catalogItemsCollectionsListing(
        @Body catalogItemsCollectionsListingRequest: CatalogItemsCollectionsListingRequest,
        @Tag apiOptions: ApiOptions = ApiOptions("SE")
    ): Response<CatalogItemsCollectionsListingResponse>

    /**
     * id fills the path segment, so 42 gives catalog/items/42; catalogItemsMulticard uses the same
     * id under catalog/items/{id}/multicard.
     */
    @GET("catalog/items/{id}")
    suspend fun catalogItemsDetails(
        @Path("id") id: Long,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogItemDetails>

    @POST("catalog/items/fd")
    suspend fun catalogItemsFd(@Body catalogItemsFavoritesAddRequest: CatalogItemsFavoritesAddRequest, @Tag apiOptions: ApiOptions): Response<CatalogItemsFdAddResponse>

    @POST("catalog/items")
    suspend fun catalogItemsListing(@Body catalogItemsListingRequest: CatalogItemsListingRequest, @Tag apiOptions: ApiOptions): Response<CatalogItemsListingResponse>

    /**
     * All three query values are optional and are dropped when null; this is the one call whose
     * default tag is ApiOptions("MI").
     */
    @GET("catalog/items/loyalty")
    suspend fun catalogItemsLoyalty(
        @Query("limit") limit: kotlin.Int?,
        @Query("offset") offset: kotlin.Int?,
        @Query("isAchieved") isAchieved: Boolean?,
        @Tag apiOptions: ApiOptions = ApiOptions("MI")
    ): Response<CatalogLoyaltyItemsResponse>

    @GET("catalog/items/{id}/multicard")
    suspend fun catalogItemsMulticard(
        @Path("id") id: Long,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogItemMulticard>

    @POST("catalog/items/recommendations")
    suspend fun catalogItemsRecommendations(
        @Body catalogItemsRecommendationsRequest: CatalogItemsRecommendationsRequest,
        @Tag apiOptions: ApiOptions = ApiOptions("SE")
    ): Response<CatalogRecommendedItemsResponse>

    /**
     * Takes no query parameters; its only input is the ApiOptions tag.
     */
    @GET("catalog/items/reviewable")
    suspend fun catalogItemsReviewable(@Tag apiOptions: ApiOptions): Response<CatalogReviewableItemsResponse>

    /**
     * barcode is required and is sent as the Long's decimal text, so 4601234567890 gives
     * catalog/items/skus?barcode=4601234567890.
     */
    @GET("catalog/items/skus")
    suspend fun catalogItemsSkuByBarcode(
        @Query("barcode") barcode: Long,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogSkuByBarcodeResponse>

    /**
     * id and storeId are non-null, so both always appear, as in id=7&storeId=12; only timestamp
     * may be omitted.
     */
    @GET("catalog/items/stock")
    suspend fun catalogItemsStock(
        @Query("id") id: Long,
        @Query("storeId") storeId: Long,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogStockResponse>

    /**
     * query and timestamp are both nullable; with both null the request carries no query string at
     * all.
     */
    @GET("catalog/suggestions/categories")
    suspend fun catalogSuggestionsCategories(
        @Query("query") query: String?,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogSuggestionCategoriesResponse>

    /**
     * Has the same shape as the categories suggestion call and differs only in the path.
     */
    @GET("catalog/suggestions/items")
    suspend fun catalogSuggestionsItems(
        @Query("query") query: String?,
        @Query("timestamp") timestamp: String?,
        @Tag apiOptions: ApiOptions
    ): Response<CatalogSuggestionItemsResponse>

    /**
     * Unlike the other two suggestion calls, this one sends no timestamp.
     */
    @GET("catalog/suggestions/queries")
    suspend fun catalogSuggestionsQueries(@Query("query") query: String?, @Tag apiOptions: ApiOptions): Response<CatalogSuggestionQueriesResponse>

    /**
     * pageId becomes text through Retrofit's string conversion, which by default is toString and
     * gives the hyphenated UUID form. limit and offset are mandatory, and timestamp defaults to
     * null, so it is omitted unless passed.
     */
    @GET("catalog/items/epi/{pageId}")
    suspend fun getCatalogPromoItems(
        @Path("pageId") pageId: UUID,
        @Query("limit") limit: kotlin.Int,
        @Query("offset") offset: kotlin.Int,
        @Query("timestamp") timestamp: String? = null,
        @Tag apiOptions: ApiOptions = ApiOptions("SE")
    ): Response<CatalogItemsResponse>

}
