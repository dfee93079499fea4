/*
 * Describes one cart list entry made of a delivery type, an address id and an optional pavilion
 * id. A custom serializer writes the delivery type as a bare integer.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * DeliveryTypeId and UserAddressId have no defaults, so both keys must be present, although
 * UserAddressId may be null.
 */
@Serializable
data class ModifyResponseCartListInner(
    @SerialName("DeliveryTypeId")
    val deliveryTypeId: DeliveryTypeId,
    @SerialName("UserAddressId")
    val userAddressId: Int?,
    @SerialName("PavilionId")
    val pavilionId: Int? = null
) {

    /**
     * Binding the serializer here writes the field as 1 or 2 instead of as the constant's name.
     */
    @Serializable(with = DeliveryTypeIdSerializer::class)
    enum class DeliveryTypeId(val value: Int) {
        _1(1),
        _2(2)
    }

    /**
     * Encodes [DeliveryTypeId] as its integer value; unknown values fail deserialization.
     */
    object DeliveryTypeIdSerializer : KSerializer<DeliveryTypeId> {
        /**
         * Reusing the Int descriptor makes formats treat the value as a plain integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): DeliveryTypeId {
            val raw = decoder.decodeSerializableValue(Int.serializer())
            // For example, 2 yields _2, while 3 matches no entry and throws.
            return DeliveryTypeId.entries.firstOrNull { it.value == raw }
                ?: throw IllegalArgumentException("Unknown enum value: $raw")
        }

        override fun serialize(encoder: Encoder, value: DeliveryTypeId) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
