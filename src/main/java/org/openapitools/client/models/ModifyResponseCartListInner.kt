/*
 * Holds one cart entry of a modify response: its delivery type, address id and optional pavilion
 * id. The delivery type and address id have no defaults, so decoding needs both keys. The delivery
 * type enum is written and read as its bare int code through its own serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 
 *
 * @param deliveryTypeId 运送方式
 * @param userAddressId 快递地址id
 * @param pavilionId 档口id
 */


@Serializable

data class ModifyResponseCartListInner (

    /* 运送方式 */
    @SerialName(value = "DeliveryTypeId")
    val deliveryTypeId: DeliveryTypeId,

    /* 快递地址id */
    @SerialName(value = "UserAddressId")
    val userAddressId: kotlin.Int?,

    /* 档口id */
    @SerialName(value = "PavilionId")
    val pavilionId: kotlin.Int? = null

) {

    /**
    * 运送方式
    * Values: _1,_2
    */

    @Serializable(with = DeliveryTypeId.Serializer::class)
    enum class DeliveryTypeId(val value: kotlin.Int) {
        _1(1),
        _2(2);

        /**
        * Custom serializer for DeliveryTypeId.
        *
        * Decodes a DeliveryTypeId from an int containing the [value] of the DeliveryTypeId.
        */
        object Serializer : KSerializer<DeliveryTypeId> {
            /**
             * Declared as an INT primitive so formats encode the enum as a number rather than as
             * its constant name.
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("ModifyResponseCartListInner.DeliveryTypeId", PrimitiveKind.INT)

            override fun deserialize(decoder: Decoder): DeliveryTypeId {
                val decoded_value = decoder.decodeInt()
                    // Matches the decoded int against each entry's value; an unknown code such as
                    // 3 makes first throw NoSuchElementException.
                    return entries.first { it.value == decoded_value }
            }

            override fun serialize(encoder: Encoder, value: DeliveryTypeId) {
                // Writes the numeric code, so _2 becomes 2, the same form deserialize reads back.
                encoder.encodeInt(value.value)
            }
        }
    }
}
