package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * @param paymentTypeId Идентификатор способа оплаты
 * @param paymentBindingId Идентификатор привязки метода оплаты
 * @param paymentSuccessUrl Успешный сценарий завершения оплаты.
 * @param paymentCancelUrl Сценарий неуспешного завершения оплаты.
 * @param orderRecipient Получатель
 * @param partnerDiscountCard Номер партнерской карты
 * @param cartValidationMode Режим валидации корзины
 * @param messageReceiveShop Сообщение для получения в магазине
 * @param storageType Тип хранения
 * @param deliveryStoreId Идентификатор точки самовывоза
 * @param strictMode Строгий режим
 * @param serviceChargeFlow Флаг сервисного сбора
 * @param externalOrderId Внешний номер заказа
 * @param strictModeEnable Включить строгий режим
 * @param intervalStrictMode Строгий режим интервала
 * @param sumLimitMultiplier Множитель лимита суммы.
 * @param deliveryIntervalId Идентификатор интервала доставки
 * @param canAcceptEarly Можно ли принять заказ раньше
 */

@Serializable

data class OrderAddRequest (

    @SerialName("PaymentTypeId")
    val paymentTypeId: kotlin.Int,

    @SerialName("PaymentBindingId")
    val paymentBindingId: kotlin.String,

    @SerialName("PaymentSuccessUrl")
    val paymentSuccessUrl: kotlin.String,

    @SerialName("PaymentCancelUrl")
    val paymentCancelUrl: kotlin.String,

    @Deprecated(level = DeprecationLevel.WARNING, message = "Будет удалено")
    @SerialName("OrderRecipient")
    val orderRecipient: kotlin.String? = "",

    @SerialName("PartnerDiscountCard")
    val partnerDiscountCard: kotlin.String? = "",

    @SerialName("CartValidationMode")
    val cartValidationMode: CartValidationMode? = null,

    @SerialName("MessageReceiveShop")
    val messageReceiveShop: kotlin.String? = null,

    @SerialName("StorageType")
    val storageType: StorageType? = null,

    @SerialName("DeliveryStoreId")
    val deliveryStoreId: kotlin.String? = null,

    @SerialName("StrictMode")
    val strictMode: kotlin.Boolean? = false,

    @SerialName("ProData")
    val proData: ProData? = null,

    @SerialName("ServiceChargeFlow")
    val serviceChargeFlow: kotlin.Boolean? = false,

    @SerialName("ExternalOrderId")
    val externalOrderId: kotlin.String? = null,

    @SerialName("StrictModeEnable")
    val strictModeEnable: kotlin.Boolean? = false,

    @SerialName("IntervalStrictMode")
    val intervalStrictMode: kotlin.String? = null,

    @SerialName("SumLimitMultiplier")
    @Contextual val sumLimitMultiplier: BigDecimal? = null,

    @SerialName("DeliveryIntervalId")
    val deliveryIntervalId: kotlin.String? = null,

    @SerialName("CanAcceptEarly")
    val canAcceptEarly: kotlin.Boolean? = null

) {

    /**
     * Режим валидации корзины
     *
     * Values: BUYER,GUEST,B2B,VALIDATION,NO_VALIDATION,CLICKNCOLLECT,GENERAL_CLICKNCOLLECT,YANDEX_FOOD,DELIVERY_CLUB,TINKOFF,SBER,OZON,NULL
     */
    @Serializable
    enum class CartValidationMode(val value: kotlin.String) {
        /**
         * Serialization uses the SerialName text, not the value property, so the two must be kept
         * identical when entries are added or renamed.
         */
        @SerialName(value = "buyer") BUYER("buyer"),
        @SerialName(value = "guest") GUEST("guest"),
        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "validation") VALIDATION("validation"),
        @SerialName(value = "no_validation") NO_VALIDATION("no_validation"),
        @SerialName(value = "clickncollect") CLICKNCOLLECT("clickncollect"),
        @SerialName(value = "general_clickncollect") GENERAL_CLICKNCOLLECT("general_clickncollect"),
        @SerialName(value = "yandex_food") YANDEX_FOOD("yandex_food"),
        @SerialName(value = "delivery_club") DELIVERY_CLUB("delivery_club"),
        @SerialName(value = "tinkoff") TINKOFF("tinkoff"),
        @SerialName(value = "sber") SBER("sber"),
        @SerialName(value = "ozon") OZON("ozon"),
        /**
         * This entry is the literal string "null", which differs from a JSON null. A JSON null
         * maps to a Kotlin null property instead.
         */
        @SerialName(value = "null") NULL("null");
    }
    /**
     * Тип хранения
     *
     * Values: _1,_2
     */
    @Serializable(with = StorageType.Serializer::class)
    enum class StorageType(val value: kotlin.Int) {

        /**
         * Entry names carry a leading underscore only because identifiers cannot start with a
         * digit.
         */
        _1(1),
        _2(2);

        /**
         * The default enum serializer would write the entry name (such as "_1"), but the wire
         * format carries the bare integer, so encoding and decoding go through the value property.
         */
        object Serializer : KSerializer<StorageType> {

            /**
             * The kind INT tells formats to treat this as a plain number. The name must stay
             * unique among serial descriptors.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OrderAddRequest.StorageType", PrimitiveKind.INT)

            override fun deserialize(decoder: Decoder): StorageType {
                val value = decoder.decodeInt()
                // first throws NoSuchElementException when the integer matches no entry (for
                // example 3), so decoding fails instead of producing null; only a missing or
                // JSON-null field leaves storageType null.
                return StorageType.entries.first { it.value == value }
            }

            override fun serialize(encoder: Encoder, value: StorageType) {
                // Writes the wire number, so _2 is encoded as 2.
                encoder.encodeInt(value.value)
            }
        }
    }
}
