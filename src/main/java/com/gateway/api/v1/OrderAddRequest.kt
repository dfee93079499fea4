/*
 * Defines the JSON body for adding an order, mapped with kotlinx.serialization. Each property is
 * bound to a PascalCase key through SerialName, and the nested CartValidationMode enum travels as
 * lowercase strings. StorageType instead goes through StorageTypeSerializer, which reads and
 * writes it as a bare integer and rejects numbers that match no entry.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The first four properties have no default, so decoding fails when any of their keys is absent,
 * while the rest fall back to their defaults. For nullable flags that default to false, such as
 * StrictMode, an absent key gives false but an explicit null gives null.
 */
@Serializable
data class OrderAddRequest(
    @SerialName("PaymentTypeId")
    val paymentTypeId: Int,
    @SerialName("PaymentBindingId")
    val paymentBindingId: String,
    @SerialName("PaymentSuccessUrl")
    val paymentSuccessUrl: String,
    @SerialName("PaymentCancelUrl")
    val paymentCancelUrl: String,
    @SerialName("OrderRecipient")
    @Deprecated("используется 'ошибка при  превалидации' ")
    val orderRecipient: String = "",
    @SerialName("PartnerDiscountCard")
    val partnerDiscountCard: String = "",
    @SerialName("CartValidationMode")
    val cartValidationMode: CartValidationMode? = null,
    @SerialName("MessageReceiveShop")
    val messageReceiveShop: String? = null,
    @SerialName("StorageType")
    val storageType: StorageType? = null,
    @SerialName("DeliveryStoreId")
    val deliveryStoreId: String? = null,
    @SerialName("StrictMode")
    val strictMode: Boolean? = false,
    @SerialName("ProData")
    val proData: ProData? = null,
    @SerialName("ServiceChargeFlow")
    val serviceChargeFlow: Boolean? = false,
    @SerialName("ExternalOrderId")
    val externalOrderId: String? = null, //Номер заказа в внешней системе.
    @SerialName("StrictModeEnable") // False    Выключен по умолчанию
    val strictModeEnable: Boolean? = false,
    @SerialName("IntervalStrictMode")
    val intervalStrictMode: String? = null,
    @SerialName("SumLimitMultiplier")
    val sumLimitMultiplier: Double? = null,
    @SerialName("DeliveryIntervalId")    //Интервал доставки
    val deliveryIntervalId: String? = null,
    @SerialName("CanAcceptEarly")
    val canAcceptEarly: Boolean? = null
) {

    // The wire string comes from each entry's SerialName, not from the value property, so both
    // must be edited together to stay equal.
    @Serializable
    enum class CartValidationMode(val value: String) {
        @SerialName("buyer")
        BUYER("buyer"),
        @SerialName("guest")
        GUEST("guest"),
        @SerialName("b2b")
        B2B("b2b"),
        @SerialName("validation")
        VALIDATION("validation"),
        @SerialName("no_validation")
        NO_VALIDATION("no_validation"),
        @SerialName("clickncollect")
        CLICKNCOLLECT("clickncollect"),
        @SerialName("general_clickncollect")
        GENERAL_CLICKNCOLLECT("general_clickncollect"),
        @SerialName("yandex_food")
        YANDEX_FOOD("yandex_food"),
        @SerialName("delivery_club")
        DELIVERY_CLUB("delivery_club"),
        @SerialName("tinkoff")
        TINKOFF("tinkoff"),
        @SerialName("sber")
        SBER("sber"),
        @SerialName("ozon")
        OZON("ozon")
    }

    // Without the custom serializer the entries would be written by name, as "_1", rather than as
    // the number 1.
    @Serializable(with = StorageTypeSerializer::class)
    enum class StorageType(val value: Int) {
        _1(1),
        _2(2)
    }

    object StorageTypeSerializer : KSerializer<StorageType> {
        /**
         * Reusing the Int descriptor makes the format treat this type as a plain int.
         */
        override val descriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): StorageType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Linear lookup by value: 2 gives _2, while 3 throws SerializationException.
            return StorageType.entries.find { it.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: StorageType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
