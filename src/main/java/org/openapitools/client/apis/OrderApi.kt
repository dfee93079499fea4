package org.openapitools.client.apis

import okhttp3.ResponseBody
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.FromOrderRequest
import org.openapitools.client.models.ListGetResponse
import org.openapitools.client.models.LookupResponse
import org.openapitools.client.models.NoteRequest
import org.openapitools.client.models.OrderAddRequest
import org.openapitools.client.models.OrderAddResponse
import org.openapitools.client.models.OrderCancelRequest
import org.openapitools.client.models.OrderCancelResponse
import org.openapitools.client.models.OrderDelivery
import org.openapitools.client.models.OrderGetMetaResponse
import org.openapitools.client.models.OrderLookupResponse
import org.openapitools.client.models.OrderModifyRequest
import org.openapitools.client.models.OrderPayments
import org.openapitools.client.models.OrderRecentStatuses
import org.openapitools.client.models.OrderResponse
import org.openapitools.client.models.OrderUpdateItemResponse
import org.openapitools.client.models.OrderUpdateRequest
import org.openapitools.client.models.OrderUpdateResponse
import org.openapitools.client.models.OrderUpdateVisibilityRequest
import org.openapitools.client.models.PaymentTypeChangeRequest
import org.openapitools.client.models.PaymentTypeChangeResponse
import org.openapitools.client.models.PickerReplaceActionsResponse
import org.openapitools.client.models.StaffInfoResponse
import org.openapitools.client.models.SuccessResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

@JvmSuppressWildcards
interface OrderApi {

    /**
     * Получение информации о заказе из истории заказов
     * @param id ID заказа в истории
     * @param supportApplePay Поддержка Apple Pay
     * @param supportAndroidPay Поддержка Android Pay
     * @param supportSamsungPay Поддержка Samsung Pay
     * @param supportGooglePay Поддержка Google Pay
     * @param orderItem Список блюд в заказе
     * @param goods Описание продуктов из списка блюд в заказе
     * @param address Если true, то дополнительно заполнить структуру `address`
     * @param userAddress Если true, то дополнительно заполнить структуру `userAddress`
     * @param substitutes Товары-подстановки для блюд в заказе
     * @param goodsItem Если true, то заполнить `goodsItem`
     * @param availablePaymentTypes Если true, то заполнить доступные типы оплаты
     * @return [Response]<[OrderLookupResponse]>
     */
    @GET("order")
    suspend fun getOrder(
        @Query("Id") id: kotlin.String,
        @Query("SupportApplePay") supportApplePay: kotlin.Boolean? = false,
        @Query("SupportAndroidPay") supportAndroidPay: kotlin.Boolean? = false,
        @Query("SupportSamsungPay") supportSamsungPay: kotlin.Boolean?,
        @Query("SupportGooglePay") supportGooglePay: kotlin.Boolean?,
        @Query("OrderItem") orderItem: kotlin.Boolean?,
        @Query("Goods") goods: kotlin.Boolean?,
        @Query("Address") address: kotlin.Boolean? = false,
        @Query("UserAddress") userAddress: kotlin.Boolean? = false,
        @Query("Substitutes") substitutes: kotlin.Boolean?,
        @Query("GoodsItem") goodsItem: kotlin.Boolean?,
        @Query("AvailablePaymentTypes") availablePaymentTypes: kotlin.Boolean? = false,
        @Tag apiOptions: ApiOptions = ApiOptions("CH")
    ): Response<OrderLookupResponse>

    /**
     * Получение данных по оплате заказа
     * @param orderId invariantId of an order
     * @return [Response]<[OrderPayments]>
     */
    @GET("order/{orderId}/payments")
    suspend fun getOrderPayments(@Path("orderId") orderId: kotlin.String, @Tag apiOptions: ApiOptions): Response<OrderPayments>

    /**
     * Получение данных для окна замены товара в пикере
     * @return [Response]<[PickerReplaceActionsResponse]>
     */
    @GET("order/picker/replace/actions")
    suspend fun getOrderPickerReplaceActions(@Tag apiOptions: ApiOptions): Response<PickerReplaceActionsResponse>

    /**
     * Информация о последних статусах заказов
     * @return [Response]<[OrderRecentStatuses]>
     */
    @GET("order/recent_statuses")
    suspend fun getOrderRecentStatuses(@Tag apiOptions: ApiOptions): Response<OrderRecentStatuses>

    /**
     * Получение информации об отправленном заказе
     * @param pendingRequestKey Ключ ожидаемого заказа
     * @return [Response]<[OrderResponse]>
     */
    @GET("order/response")
    suspend fun getOrderResponse(@Query("PendingRequestKey") pendingRequestKey: kotlin.String, @Tag apiOptions: ApiOptions): Response<OrderResponse>

    /**
     * Данные доставки заказа.
     * @param orderId invariantId of an order
     * @return [Response]<[OrderDelivery]>
     */
    @GET("order/{orderId}/delivery")
    suspend fun orderDelivery(@Path("orderId") orderId: kotlin.String, @Tag apiOptions: ApiOptions): Response<OrderDelivery>

    /**
     * Начало редактирования заказа
     * @return [Response]<[LookupResponse]>
     */
    @POST("order/edit/start")
    suspend fun orderEditStart(@Body fromOrderRequest: FromOrderRequest, @Tag apiOptions: ApiOptions): Response<LookupResponse>

    /**
     * Получение метаданных для создания заказа
     * @return [Response]<[OrderGetMetaResponse]>
     */
    @GET("order/meta")
    suspend fun orderGetMeta(@Tag apiOptions: ApiOptions): Response<OrderGetMetaResponse>

    /**
     * Список заказов
     * @param type order type
     * @param orderItem Список блюд в заказе
     * @param count максимальное количество заказов на одной странице
     * @param offset первая страница - `offset = 0`
     * @param orderContext контекст заказа
     * @param filter фильтр заказов
     * @return [Response]<[ListGetResponse]>
     */
    @GET("order/list")
    suspend fun orderListGet(@Query("type") type: TypeOrderListGet, @Query("order_item") orderItem: kotlin.Boolean?, @Query("count") count: kotlin.Int, @Query("offset") offset: kotlin.Int, @Query("order_context") orderContext: OrderContextOrderListGet, @Query("filter") filter: FilterOrderListGet, @Tag apiOptions: ApiOptions): Response<ListGetResponse>

    /**
     * Информация о состоянии изменения заказа
     * @return [Response]<[SuccessResult]>
     */
    @POST("order/modify")
    suspend fun orderModify(@Body orderModifyRequest: OrderModifyRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Заметка к заказу
     * @return [Response]<[SuccessResult]>
     */
    @PUT("order/note")
    suspend fun orderNote(@Body noteRequest: NoteRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Изменить тип оплаты заказа
     * @return [Response]<[PaymentTypeChangeResponse]>
     */
    @PUT("order/payment/type")
    suspend fun orderPaymentType(@Body paymentTypeChangeRequest: PaymentTypeChangeRequest, @Tag apiOptions: ApiOptions): Response<PaymentTypeChangeResponse>

    /**
     * Получение QR-кода на выданный заказ
     * @param orderId ID заказа
     * @return [Response]<[ResponseBody]>
     */
    @GET("order/{orderId}.svg")
    suspend fun orderQrCode(@Path("orderId") orderId: kotlin.String, @Tag apiOptions: ApiOptions): Response<ResponseBody>

    /**
     * Повтор заказа
     * @return [Response]<[LookupResponse]>
     */
    @POST("order/repeat")
    suspend fun orderRepeat(@Body fromOrderRequest: FromOrderRequest, @Tag apiOptions: ApiOptions): Response<LookupResponse>

    /**
     * Получение информации о персонале заказа
     * @param orderId invariantId of an order
     * @return [Response]<[StaffInfoResponse]>
     */
    @GET("order/{orderId}/staff/info")
    suspend fun orderStaffInfo(@Path("orderId") orderId: kotlin.String, @Tag apiOptions: ApiOptions): Response<StaffInfoResponse>

    /**
     * Текущие состояние блюд
     * @return [Response]<[OrderUpdateItemResponse]>
     */
    @POST("order/item")
    suspend fun orderUpdateItem(@Tag apiOptions: ApiOptions): Response<OrderUpdateItemResponse>

    /**
     * Скрыть заказ в профиле
     * @return [Response]<[SuccessResult]>
     */
    @POST("order/visibility")
    suspend fun orderUpdateVisibility(@Body orderUpdateVisibilityRequest: OrderUpdateVisibilityRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Обновление текущего заказа
     * @return [Response]<[OrderUpdateResponse]>
     */
    @PATCH("order")
    suspend fun patchOrder(@Body orderUpdateRequest: OrderUpdateRequest, @Tag apiOptions: ApiOptions): Response<OrderUpdateResponse>

    /**
     * Создание заказа
     * @return [Response]<[OrderAddResponse]>
     */
    @POST("order")
    suspend fun postOrder(@Body orderAddRequest: OrderAddRequest, @Tag apiOptions: ApiOptions): Response<OrderAddResponse>

    /**
     * Отмена заказа
     * @return [Response]<[OrderCancelResponse]>
     */
    @POST("order/cancel")
    suspend fun postOrderCancel(@Body orderCancelRequest: OrderCancelRequest, @Tag apiOptions: ApiOptions): Response<OrderCancelResponse>

    /**
     * Values: OWN,ALL,THEIRS
     */
    enum class FilterOrderListGet(val value: kotlin.String) {
        // orderListGet always sends filter, type and order_context because those parameters are
        // non-null. Only order_item is dropped from the URL when passed as null. count and offset
        // are always sent, and offset 0 asks for the first page.
        OWN("own"),
        ALL("all"),
        THEIRS("theirs");

        // Without a converter for this enum, Retrofit writes an enum query with toString(). This
        // override therefore returns the wire value, so THEIRS goes out as filter=theirs instead
        // of the constant name.
        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

    /**
     * Values: ALL,LO
     */
    enum class OrderContextOrderListGet(val value: kotlin.String) {
        /**
         * ALL here and ALL in FilterOrderListGet both send "all", but under different query keys.
         */
        ALL("all"),
        LO("lo");

        /**
         * Keeps the query lower-case: LO is sent as order_context=lo. Renaming a constant leaves
         * the request unchanged, but editing its string does not.
         */
        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

    /**
     * Values: DELIVERY,PICKUP
     */
    enum class TypeOrderListGet(val value: kotlin.String) {
        DELIVERY("delivery"),
        PICKUP("pickup");

        /**
         * Same rule as the other enums: DELIVERY is sent as type=delivery, never as the constant
         * name.
         */
        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

}
