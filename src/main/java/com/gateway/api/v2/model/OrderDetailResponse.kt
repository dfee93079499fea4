/*
 * Models the order detail payload exchanged as JSON through kotlinx.serialization, with each
 * property bound to the key named in its SerialName. The id, delivery, creation time and three
 * boolean flags have no default, so a payload lacking any of them fails to decode. Every other
 * field falls back to null when absent. createdAt is Contextual, so the serializers module in use
 * must supply an OffsetDateTime serializer.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Each field with a null default may be left out of the input, while any field without a default
 * must be present.
 */
@Serializable

data class OrderDetailResponse (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "delivery")
    val delivery: OrderDetailResponseDelivery,

    @SerialName(value = "createdAt")
    @Contextual
    val createdAt: java.time.OffsetDateTime,

    @SerialName(value = "isOrderEditable")
    val isOrderEditable: kotlin.Boolean,

    @SerialName(value = "isIdVerificationRequired")
    val isIdVerificationRequired: kotlin.Boolean,

    @SerialName(value = "isOrderUpdating")
    val isOrderUpdating: kotlin.Boolean,

    @SerialName(value = "state")
    val state: OrderState? = null,

    @SerialName(value = "orderPaymentInfo")
    val orderPaymentInfo: OrderDetailResponseOrderPaymentInfo? = null,

    @SerialName(value = "payment")
    val payment: OrderDetailResponsePayment? = null,

    @SerialName(value = "paySum")
    val paySum: kotlin.Double? = null,

    @SerialName(value = "totalCost")
    val totalCost: kotlin.Double? = null,

    @SerialName(value = "totalPrice")
    val totalPrice: kotlin.Double? = null,

    @SerialName(value = "discountValue")
    val discountValue: kotlin.Double? = null,

    @SerialName(value = "saving")
    val saving: kotlin.Double? = null,

    @SerialName(value = "savingLenta")
    val savingLenta: kotlin.Double? = null,

    @SerialName(value = "pickingCost")
    val pickingCost: kotlin.Double? = null,

    @SerialName(value = "totalWeight")
    val totalWeight: kotlin.Double? = null,

    @SerialName(value = "goodsPriceWithDiscount")
    val goodsPriceWithDiscount: kotlin.Double? = null,

    @SerialName(value = "comment")
    val comment: kotlin.String? = null,

    @SerialName(value = "noProductActionID")
    val noProductActionID: OrderDetailResponse.NoProductActionID? = null,

    @SerialName(value = "cancellationReasonList")
    val cancellationReasonList: kotlin.collections.List<OrderDetailResponseCancellationReasonListInner>? = null,

    @SerialName(value = "loyalty")
    val loyalty: Loyalty? = null,

    @SerialName(value = "items")
    val items: kotlin.collections.List<OrderDetailResponseItemsInner>? = null,

    @SerialName(value = "baseGoodsCost")
    val baseGoodsCost: kotlin.Double? = null

) {

    /**
    * Values: _0,_1,_2,_3,_4
    */
    @Serializable(with = NoProductActionID.Serializer::class)
    enum class NoProductActionID(val value: kotlin.Int) {
        /**
         * These string names are not consulted by the custom Serializer below, which reads and
         * writes the constructor integer instead.
         */
        @SerialName(value = "0")
        _0(0),
        @SerialName(value = "1")
        _1(1),
        @SerialName(value = "2")
        _2(2),
        @SerialName(value = "3")
        _3(3),
        @SerialName(value = "4")
        _4(4);
        /**
         * Carries the enum on the wire as a bare integer rather than a name, so _3 is written as 3
         * and read back from 3.
         */
        object Serializer : KSerializer<NoProductActionID> {
            /**
             * The INT primitive kind tells formats to treat this value as a plain number.
             */
            override val descriptor = PrimitiveSerialDescriptor("OrderDetailResponse.NoProductActionID", PrimitiveKind.INT)
            override fun deserialize(decoder: Decoder): NoProductActionID {
                val decoded = decoder.decodeInt()
                // For example, decoding 2 scans the entries in order and returns _2, while a
                // number matching no entry, such as 7, makes first throw NoSuchElementException.
                return NoProductActionID.entries.first { it.value == decoded }
            }
            /**
             * Writes the entry's stored value, the inverse of deserialize for every entry.
             */
            override fun serialize(encoder: Encoder, value: NoProductActionID) = encoder.encodeInt(value.value)
        }
    }


}
