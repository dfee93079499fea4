package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetPageInfoResponse
import org.openapitools.client.models.HideBanner
import org.openapitools.client.models.PageActionsResponse
import org.openapitools.client.models.PlacesWidgetsRequest
import org.openapitools.client.models.PlacesWidgetsResponse
import org.openapitools.client.models.SuccessResponse
import org.openapitools.client.models.WidgetResponse
import org.openapitools.client.models.WidgetsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Nullable queries (offset, limit, preload, actionId, catalogId, displayedDeliveryMode) are left
 * out of the URL when null. timestamp, options and brandId are non-null, so they are always sent.
 * typeId, pageId and relationId are Int and enter the path as plain decimal text.
 */
@JvmSuppressWildcards
interface PagesApi {

    /**
     * Последовательность бонусных действий
     * @param offset offset
     * @param limit limit
     * @return [Response]<[PageActionsResponse]>
     */
    @GET("pages/actions")
    suspend fun getPageActions(@Query("offset") offset: kotlin.Long?, @Query("limit") limit: kotlin.Long?, @Tag apiOptions: ApiOptions): Response<PageActionsResponse>

    /**
     * Получение информации о странице
     * @return [Response]<[GetPageInfoResponse]>
     */
    @GET("pages/types/{typeId}/page/{pageId}/info")
    suspend fun getPageInfo(@Path("typeId") typeId: kotlin.Int, @Path("pageId") pageId: kotlin.Int, @Tag apiOptions: ApiOptions): Response<GetPageInfoResponse>

    /**
     * Получение информации для виджета
     * @param relationId ID связи
     * @param options параметры виджета
     * @param timestamp timestamp
     * @return [Response]<[WidgetResponse]>
     */
    @GET("pages/widgets/{relationId}")
    suspend fun getPageWidget(@Path("relationId") relationId: kotlin.Int, @Query("brandId") brandId: BrandIdGetPageWidget, @Query("options") options: kotlin.String, @Query("timestamp") timestamp: kotlin.String, @Tag apiOptions: ApiOptions): Response<WidgetResponse>

    /**
     * Получение виджетов для типа страницы
     * @param typeId ID типа страницы
     * @param timestamp timestamp
     * @param preload preload
     * @param actionId actionId
     * @param catalogId catalogId
     * @param displayedDeliveryMode Режим получения заказа: delivery, pickup, shop
     * @return [Response]<[WidgetsResponse]>
     */
    @GET("pages/types/{typeId}/widgets")
    suspend fun getPageWidgetList(@Path("typeId") typeId: kotlin.Int, @Query("timestamp") timestamp: kotlin.String, @Query("preload") preload: kotlin.Int?, @Query("actionId") actionId: kotlin.Int?, @Query("catalogId") catalogId: kotlin.Int?, @Query("displayedDeliveryMode") displayedDeliveryMode: DisplayedDeliveryModeGetPageWidgetList?, @Tag apiOptions: ApiOptions): Response<WidgetsResponse>

    /**
     * Получение виджета для типа и ID страницы
     * @param typeId ID типа страницы
     * @param pageId ID страницы
     * @param preload preload
     * @param actionId actionId
     * @param catalogId catalogId
     * @return [Response]<[WidgetsResponse]>
     */
    @GET("pages/types/{typeId}/page/{pageId}/widgets")
    suspend fun getWidgetPageByIdAndType(@Path("typeId") typeId: kotlin.Int, @Path("pageId") pageId: kotlin.Int, @Query("preload") preload: kotlin.Int?, @Query("actionId") actionId: kotlin.Int?, @Query("catalogId") catalogId: kotlin.Int?, @Tag apiOptions: ApiOptions): Response<WidgetsResponse>

    /**
     * Виджеты страниц конкретной торговой точки
     * @param timestamp timestamp
     * @return [Response]<[PlacesWidgetsResponse]>
     */
    @POST("pages/places/widgets")
    suspend fun pagePlacesWidgets(@Query("timestamp") timestamp: kotlin.String, @Body placesWidgetsRequest: PlacesWidgetsRequest, @Tag apiOptions: ApiOptions): Response<PlacesWidgetsResponse>

    /**
     * Свернуть баннер
     * @return [Response]<[SuccessResponse]>
     */
    @POST("pages/widgets/hidebanner")
    suspend fun pageWidgetHideBanner(@Body hideBanner: HideBanner, @Tag apiOptions: ApiOptions): Response<SuccessResponse>

    /**
     * Values: _0,_1,_2,_6,_7,_9,_10
     */
    enum class BrandIdGetPageWidget(val value: kotlin.Int) {
        // brandId is sent as the number, not the constant name, e.g. _6 becomes brandId=6. The
        // allowed numbers are not contiguous, so any value outside this set cannot be passed
        // through this type.
        _0(0),
        _1(1),
        _2(2),
        _6(6),
        _7(7),
        _9(9),
        _10(10);

        // Enum's own toString() returns the name, so without this override the query would carry
        // "_6" instead of "6".
        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

    /**
     * Values: DELIVERY,PICKUP,SHOP
     */
    enum class DisplayedDeliveryModeGetPageWidgetList(val value: kotlin.String) {
        DELIVERY("delivery"),
        PICKUP("pickup"),
        SHOP("shop");

        /**
         * SHOP goes out as displayedDeliveryMode=shop. Changing the string changes the request,
         * but renaming the constant does not.
         */
        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

}
