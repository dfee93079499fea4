package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.netclient.serializers.BigDecimalFromString

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key here is matched exactly as the server spells it, whatever the property is called. None
 * of the properties has a default, so a missing key fails decoding, nullable ones included, unless
 * the Json instance relaxes this. Nested services use this same shape. Amounts are BigDecimal so
 * prices keep exact decimal digits instead of binary floating-point rounding.
 */
@Serializable
@Suppress("LongParameterList", "UnnecessaryAbstractClass")
internal data class OrderDto(
    @SerialName("Id") val id: String,
    @SerialName("Created") val created: String,
    @SerialName("ChangeStatusDate") val changeStatusDate: String?,
    @SerialName("ModifiedDate") val modifiedDate: String?,
    @SerialName("DocumentDate") val documentDate: String?,
    @SerialName("DeliveryType") val deliveryType: String,
    @SerialName("Status") val status: String,
    @SerialName("DeliveyDateTime") val deliveyDateTime: String?,
    @SerialName("Store") val deliveryStore: StoreDto?,
    @SerialName("Shops") val shops: List<OrderShopDto>,
    @SerialName("Address") val address: OrderAddressDto?,
    @SerialName("DeliveryComment") val deliveryComment: String?,
    @SerialName("TotalPrice") @Serializable(with = BigDecimalFromString::class) val totalPrice: BigDecimal?,
    @SerialName("Price") @Serializable(with = BigDecimalFromString::class) val price: BigDecimal?,
    @SerialName("DeliveryPrice") @Serializable(with = BigDecimalFromString::class) val deliveryPrice: BigDecimal?,
    @SerialName("BonusQuantity") @Serializable(with = BigDecimalFromString::class) val bonusQuantity: BigDecimal?,
    @SerialName("UserVerificationInfo") val userVerificationInfo: VerificationInfoDto?,
    @SerialName("Services") val services: List<OrderDto>?,
    @SerialName("DeliverySlotInformation") val deliverySlotInformation: DeliverySlotInformationDto?,
    @SerialName("DeliverySlotChangeInformation") val deliverySlotChangeInformationDto: DeliverySlotChangeInformationDto?,
    @SerialName("PaymentType") val paymentType: String,
    @SerialName("ServiceErrors") val serviceError: String?,
    @SerialName("PaymentInfo") val paymentInfo: OrderPaymentInfoDto?,
    @SerialName("PaymentFinalStatus") val paymentFinalStatus: String?,
    @SerialName("CallStatus") val callStatus: String,
    @SerialName("BonusCheque") val bonusCheque: String?,
    @SerialName("EstimatedDeliveryDate") val estimatedDeliveryDate: String?,
) {

    // This key is lower-case, unlike the rest of the order, so it is named separately.
    @Serializable
    data class OrderPaymentInfoDto(
        @SerialName("mobile") val mobile: String?
    )

    // Quantity, name and chips must always be present, while prices may be absent. A replacement
    // item nests the same shape and can nest further.
    @Serializable
    data class OrderItemDto(
        @SerialName("Id") val id: String,
        @SerialName("ImageSmallUrl") val imageSmallUrl: String?,
        @SerialName("Name") val name: String,
        @SerialName("Quantity") @Serializable(with = BigDecimalFromString::class) val quantity: BigDecimal,
        @SerialName("ReplacementItem") val replacementItem: OrderItemDto?,
        @SerialName("Chips") val chips: String,
        @SerialName("Price") @Serializable(with = BigDecimalFromString::class) val price: BigDecimal?,
        @SerialName("PriceWeight") @Serializable(with = BigDecimalFromString::class) val priceWeight: BigDecimal?,
        @SerialName("PositionValue") @Serializable(
            with = BigDecimalFromString::class
        ) val positionValue: BigDecimal?,
        @SerialName("OldPrice") @Serializable(with = BigDecimalFromString::class) val oldPrice: BigDecimal?,
        @SerialName("OldQuantity") @Serializable(with = BigDecimalFromString::class) val oldQuantity: BigDecimal?,
        @SerialName("FlagWeightGood") val flagWeightGood: Int?,
        @SerialName("IsSellersSku") val isSellersSku: Boolean,
        @SerialName("Type") val type: String?,
    )
}
