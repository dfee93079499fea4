package com.torletor.platform.cart.android.dto.order

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps the order JSON. With default Json settings every property without a default value must be
 * present, nullable ones included, so a missing key fails decoding instead of giving null.
 * "goodsCost" and "goods_cost" are separate keys, feeding baseGoodsCost and goodsCost. Data-class
 * equality compares every property, but LoyaltyDto, OrderItemDto and CancellationReason are plain
 * classes compared by identity. So two separately decoded orders are not equal even with identical
 * JSON, because each holds its own LoyaltyDto instance.
 */
@Serializable
data class OrderDto(

    /** Информация о ценах заказа */
    @SerialName("priceData") val priceData: PriceDataDto?,

    /** Базовая стоимость товаров */
    @SerialName("goodsCost") val baseGoodsCost: BigDecimal,

    /** Статус отменяемости заказа */
    @SerialName("cancelable") val cancelable: Boolean,

    /** Дата и время создания заказа */
    @SerialName("created") val created: String,

    /** ID магазина, в который был оформлен заказ */
    @SerialName("delivery_store_id") val deliveryStoreId: String,

    /** alias магазина, в который был оформлен заказ */
    @SerialName("delivery_store_alias") val deliveryStoreAlias: String,

    /** Тип магазина, в который был оформлен заказ */
    @SerialName("delivery_store_type") val deliveryStoreType: String?,

    /** Адрес доставки (для заказов с доставкой) */
    @SerialName("delivery_address") val deliveryAddress: String,

    /** id сохраненного адреса */
    @SerialName("delivery_address_id") val deliveryAddressId: String?,

    /** Дата доставки */
    @SerialName("delivery_date") val deliveryDate: String,

    /** Тип интервала доставки */
    @SerialName("delivery_interval_type") val deliveryIntervalType: String,

    /** Сколько часов перенесли интервал */
    @SerialName("delivery_changed_hours") val deliveryChangedHours: Float?,

    /** Сколько минут перенесли интервал */
    @SerialName("delivery_changed_minutes") val deliveryChangedMinutes: Float?,

    /** Время от */
    @SerialName("delivery_from") val deliveryTimeFrom: String,

    /** Время до */
    @SerialName("delivery_to") val deliveryTimeTo: String,

    /** Время доставки для отображения customer */
    @SerialName("shipment_time") val deliveryTimeTitle: String,

    /** Тип доставки */
    @SerialName("delivery_type_id") val deliveryTypeId: String,

    /** Сумма доставки */
    @SerialName("delivery_cost") val deliveryPrice: BigDecimal,

    /** 1, если интервал перенесли и 0, если нет */
    @SerialName("delivery_is_new_interval") val deliveryIsNewInterval: String?,

    /** Цена за сборку товаров, доп услуга. */
    @SerialName("assembly_cost") val assemblyPrice: BigDecimal?,

    /** id интервала доставки */
    @SerialName("interval_id") val intervalId: String,

    /** Скидка */
    @SerialName("discount_value") val discountValue: BigDecimal,

    /** Original saving for the order */
    @SerialName("saving") val saving: BigDecimal?,

    /** Saving in Lenta */
    @SerialName("saving_lenta") val savingLenta: BigDecimal?,

    /** Стоимость товаров с учётом скидок */
    @SerialName("goods_cost") val goodsCost: BigDecimal,

    /** Количество товаров в заказе */
    @SerialName("goods_count") val goodsCount: Int,

    /** Список товаров в заказе */
    @SerialName("items") val orderItemList: List<OrderItemDto>,

    /** Статус объединения */
    @SerialName("group_status") val groupStatus: String,

    /** Номер заказа */
    @SerialName("id") val id: String,

    /** ID пикингового подразделения(?) */
    @SerialName("pavilion_id") val pavilionId: String,

    /**
     * Позаказный номер
     * Значение, под которым заказ зарегистрирован в пикинговом подразделении
     */
    @SerialName("pavilion_order_id") val pavilionOrderId: String,

    /** ID действия, если нет товара */
    @SerialName("no_product_action_id") val noProductActionId: Int,

    /** Ссылка на чек */
    @SerialName("check_link") val checkLink: String,

    /** Ссылки на чеки операций оплаты */
    @SerialName("payments") val paymentCheckLinks: List<String>,

    /** Ссылки на чеки операций возврата */
    @SerialName("refunds") val refundCheckLinks: List<String>,

    /** Возможность для смены варианта оплаты */
    @SerialName("prepay_change_opportunity") val prepayChangeOpportunity: PrepayChangeOpportunityDto,

    /** Примечание к адресу */
    @SerialName("order_buyer_note") val orderBuyerNote: String?,

    /** Информация по кредитной карте */
    @SerialName("credit_card") val creditCard: CreditCardDto?,

    /** Тип оплаты */
    @SerialName("payment_type_id") val paymentTypeId: String,

    @SerialName("payment_type")
    val paymentType: PaymentTypeDto?,

    /** Текст статуса(?) */
    @SerialName("pay_status_text") val paymentStatusText: String,

    /** Код статуса(?) */
    @SerialName("pay_status_code") val paymentStatusCode: String,

    /** Ссылка на оплату */
    @SerialName("payment_url") val paymentUrl: String,

    /** Сумма заказа */
    @SerialName("pay_sum") val paySum: BigDecimal,

    @SerialName("status_code")
    val statusCode: String,

    @SerialName("state")
    val state: OrderStateDto?,

    @SerialName("status")
    val status: OrderStatusDto,

    /** Итоговая стоимость заказа */
    @SerialName("total_sum") val totalCost: BigDecimal,

    /** Телефон сборщика заказа */
    @SerialName("picker_phone") val pickerPhone: String?,

    /** Имя сборщика заказа */
    @SerialName("picker_name") val pickerName: String?,

    /** Телефон курьера */
    @SerialName("courier_phone") val courierPhone: String?,

    /** Имя курьера */
    @SerialName("courier_name") val courierName: String?,

    /** Вес заказа */
    @SerialName("total_weight") val totalWeight: String?,

    /** Вес товара(?) */
    @SerialName("weighed_goods_weight") val weightGoods: String?,

    /** Флаг: заказ обновляется */
    @SerialName("is_order_updating") val isOrderUpdating: Boolean,

    /** Разрешено редактирование заказа */
    @SerialName("is_order_editable") val isOrderEditable: Boolean,

    @SerialName("loyalty")
    val loyalty: LoyaltyDto,

    /** Наличие отзыва */
    @SerialName("feedback") val feedback: Boolean?,

    /** ? чаевые курьеру */
    @SerialName("tips_sent_to_courier") val tipsSentToCourier: Boolean,

    /** ? чаевые сборщику */
    @SerialName("tips_sent_to_picker") val tipsSentToPicker: Boolean,

    /** Доставленные товары */
    @SerialName("delivered_goods_count") val deliveredGoods: Int?,

    /** Причины отмены заказа */
    @SerialName("cancellation_reason_list") val cancellationReasonList: List<CancellationReason>?,

    @SerialName("goods_price_with_discount")
    val goodsPriceWithDiscount: BigDecimal?,

    /** Признак, что для данного заказа необходима идентификация */
    @SerialName("is_id_verification_required") val isIdVerificationRequired: Boolean,

    /** Промокод заказа */
    @SerialName("promo_code") val promoCode: String?,

    /** описание промокода **/
    @SerialName("promo_description") val promoDescription: String?,

    /** тип доставки */
    @SerialName("delivery_method_type") val deliveryType: String?,

    /** признак зоны доставки */
    @SerialName("delivery_zone_type") val deliveryZoneType: String?,

    /** информация об оплате заказа */
    @SerialName("order_payment_info") val orderPaymentInfo: OrderPaymentInfoDto?,

    /** признак возможности принять проект заказа досрочно */
    @SerialName("caelus_can_accept_early") val canAcceptEarly: Boolean?,

    /** не звонить в дверь доступен для редактирования */
    @SerialName("dont_call_door_editable") val dontCallDoorEditable: Boolean?,

    /** не звонить в дверь */
    @SerialName("dont_call_door") val dontCallDoor: Boolean?,

    /** оставить под дверью */
    @SerialName("leave_under_door") val leaveUnderDoor: Boolean?,

    /** причина отключения оставить под дверью */
    @SerialName("leave_under_door_disabled_reason") val leaveUnderDoorDisabledReason: String?
) {

    // Recomputed on every read. It has no backing field, so it is not serialized. True when
    // deliveryTypeId begins with any prefix in the list.
    val isEvoucher: Boolean
        get() {
            // Prefixes of deliveryTypeId treated as e-voucher delivery types; extend the list to
            // match more.
            val prefixes = listOf("5c0bcf6ccbdbf798037b23c6")
            // startsWith is case-sensitive here, so an id differing only in letter case does not
            // match.
            return prefixes.any(deliveryTypeId::startsWith)
        }

    // One order line. The count, cost and weight values come in plain, original and actual
    // variants under separate keys. This class stores them side by side without deriving one from
    // another. containers may hold null entries, which the totals below treat as empty.
    @Serializable
    class OrderItemDto(
        @SerialName("item_id")
        val id: String,

        @SerialName("card_id")
        val cardId: String?,

        @SerialName("item_alias")
        val alias: String,

        @SerialName("assembly_issue")
        val assemblyIssue: String?,

        @SerialName("category_path")
        val categoryPath: List<String>,

        @SerialName("img_url")
        val imgUrl: String?,

        @SerialName("count")
        val count: Int,

        @SerialName("count_original")
        val countOriginal: Int,

        @SerialName("cost")
        val cost: BigDecimal,

        @SerialName("cost_original")
        val costOriginal: BigDecimal,

        @SerialName(value = "weight")
        val weight: BigDecimal,

        @SerialName("weight_actual")
        val weightActual: BigDecimal?,

        @SerialName("weight_original")
        val weightOriginal: BigDecimal,

        @SerialName("cost_actual")
        val costActual: BigDecimal?,

        @SerialName(value = "count_actual")
        val countActual: Int?,

        @SerialName(value = "title")
        val title: String,

        @SerialName(value = "uom")
        val uom: String,

        @SerialName("vat_percent")
        val vatPercent: BigDecimal,

        @SerialName("sap_code")
        val sapCode: String,

        @SerialName("barcode")
        val barcode: String?,

        @SerialName("consumer_info_url")
        val consumerInfoUrl: String?,

        @SerialName(value = "uid")
        val uid: String?,

        @SerialName("wrong_weight_reason")
        val wrongWeightReason: String?,

        @SerialName("new_weight")
        val newWeight: BigDecimal?,

        @SerialName("new_barcode")
        val newBarcode: String?,

        @SerialName("new_uid")
        val newUid: String?,

        @SerialName("owner_name")
        val ownerName: String?,

        @SerialName("containers")
        val containers: List<ContainerDto?>,

        @SerialName("fractional")
        val fractional: Boolean,

        @SerialName("action_id")
        val actionId: String?,
    ) {

        // quantity and weight describe a single container. The item totals multiply them rather
        // than reading weight as a total.
        @Serializable
        class ContainerDto(
            @SerialName("quantity")
            val quantity: Int,

            @SerialName("container_id")
            val id: String?,

            @SerialName("cost")
            val cost: BigDecimal,

            @SerialName("weight")
            val weight: BigDecimal,

            @SerialName("uid")
            val uid: String?,

            @SerialName("barcode")
            val barcode: String?,

            @SerialName("title")
            val title: String?,
        )

        // Null containers add 0, and an empty list gives 0. Example: quantities 2, null, 3 give 5.
        // This is Int arithmetic, so a sum past Int.MAX_VALUE wraps silently.
        val containersCount: Int
            get() = containers.sumOf { it?.quantity ?: 0 }

        // Adds weight × quantity for each container, with null entries counting as zero. Example:
        // 0.5 × 3 + 1.2 × 1 = 2.7. Multiplying by BigDecimal(quantity), which has scale 0, keeps
        // the weight's scale. An empty list returns BigDecimal.ZERO with scale 0, so compare
        // results with compareTo, not equals.
        val containersWeight: BigDecimal
            get() = containers.sumOf { it?.weight?.multiply(BigDecimal(it.quantity)) ?: BigDecimal.ZERO }
    }

    // Every field defaults to null, so each key inside the loyalty object may be absent. The
    // "loyalty" key itself is still required by OrderDto.
    @Serializable
    class LoyaltyDto(
        @SerialName("select_item_discount_value")
        val itemsDiscountValue: BigDecimal? = null,

        @SerialName("select_discount_value")
        val cartDiscountValue: BigDecimal? = null,

        @SerialName("select_points_discount")
        val promoCodeDiscountValue: BigDecimal? = null,
    )

    // code is required. text may be null, but under default settings its key must still be
    // present.
    @Serializable
    class CancellationReason(
        @SerialName("code")
        val code: String,

        @SerialName("text")
        val text: String?,
    )

    // The "vatSum" key must be present, though its value may be null.
    @Serializable
    class OrderPaymentInfoDto(
        @SerialName("vatSum")
        val vatSum: BigDecimal?,
    )
}
