package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key for cancellationReasonList starts with U+0441, a Cyrillic letter that looks like
 * Latin "c". Typing that key with a Latin "c" would stop it matching the wire field. All other
 * properties have no SerialName, so their PascalCase or camelCase names are the JSON keys, and
 * renaming one breaks decoding. Only DeliveryChangedHours, DeliveryChangedMinutes,
 * DeliveryZoneType and IsIdVerificationRequired have defaults, so only they may be missing from
 * the input. Money fields are BigDecimal read through BigDecimalFromString, which keeps decimal
 * amounts exact instead of rounding them as Float would.
 */
@Serializable
data class OrderDto(
    val PriceData: PriceDataDto?,
    @Serializable(BigDecimalFromString::class)
    val BaseGoodsCost: BigDecimal,
    val Cancelable: Boolean,
    val Created: String,
    val DeliveryStoreId: String,
    val DeliveryStoreAlias: String,
    val DeliveryStoreType: String?,
    val DeliveryAddress: String,
    val DeliveryAddressId: String?,
    val DeliveryDate: String,
    val DeliveryIntervalType: String,
    val DeliveryChangedHours: Float? = null,
    val DeliveryChangedMinutes: Float? = null,
    val DeliveryTimeFrom: String,
    val DeliveryTimeTo: String,
    val DeliveryTimeTitle: String,
    val DeliveryTypeId: String,
    @Serializable(BigDecimalFromString::class)
    val DeliveryPrice: BigDecimal,
    val DeliveryIsNewInterval: String?,
    @Serializable(BigDecimalFromString::class)
    val PickingCost: BigDecimal?,
    val IntervalId: String,

    @Serializable(BigDecimalFromString::class)
    val DiscountValue: BigDecimal, //Скидка
    @Serializable(BigDecimalFromString::class)
    val Saving: BigDecimal?,
    @Serializable(BigDecimalFromString::class)
    val SavingLenta: BigDecimal?, //Экономия по цене
    @Serializable(BigDecimalFromString::class)
    val GoodsCost: BigDecimal, //Стоимость товаров
    val GoodsCount: Int, //Кол-во позиций
    val OrderItemList: List<OrderItemDto>,
    val GroupStatus: String,

    val Id: String,
    val PavilionId: String,
    val PavilionOrderId: String,
    val NoProductActionID: Int,

    val CheckLink: String,
    val PaymentCheckLinks: List<Link>,
    val RefundCheckLinks: List<Link>,

    val PrepayChangeOpportunity: PrepayChangeOpportunityDto,
    val OrderBuyerNote: String?,
    val creditCard: CreditCardDto?,

    val PaymentTypeId: String,
    val PaymentType: PaymentTypeDto?,
    val PaymentStatusText: String,
    val PaymentStatusCode: String,
    val PaymentUrl: String,
    @Serializable(BigDecimalFromString::class)
    val PaySum: BigDecimal,
    val StatusCode: String,
    val State: OrderStateDto?,
    val Status: OrderStatusDto,
    @Serializable(BigDecimalFromString::class)
    val TotalCost: BigDecimal,

    val PickerPhone: String?,
    val PickerName: String?,
    val CourierPhone: String?,
    val CourierName: String?,

    val TotalWeight: String?,
    val WeightGoods: String?,
    val isOrderUpdating: Boolean,
    val isOrderEditable: Boolean,
    val Loyalty: LoyaltyDto,
    val FeedBack: Boolean?,
    val TipsSentToCourier: Boolean,
    val TipsSentToPicker: Boolean,
    val DeliveredGoods: Int?, //Кол-во собранных товаров
    @SerialName("\u0441ancellationReasonList")
    val cancellationReasonList: List<String?>?,
    @Serializable(BigDecimalFromString::class)
    val goodsPriceWithDiscount: BigDecimal?,
    val IsIdVerificationRequired: Boolean = false,
    val PromoCode: String?,
    val PromoDescription: String?,
    val DeliveryType: String?,
    val DeliveryZoneType: String? = null,
    val OrderPaymentInfo: OrderPaymentInfoDto?,
    val canAcceptEarly: Boolean?,

    val DontCallDoorEditable: Boolean?,
    val DontCallDoor: Boolean?,
    val LeaveUnderDoor: Boolean?,
    val LeaveUnderDoorDisableReason: String?
)
