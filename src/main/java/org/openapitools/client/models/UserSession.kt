/*
 * Serializable record of one user session, with every field required. The two timestamps are
 * contextual, so the serializers module in use must supply an OffsetDateTime serializer, and the
 * device kind is written as a bare integer through its own serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable

data class UserSession (

    val id: kotlin.Long,

    @Contextual
    val created: java.time.OffsetDateTime,

    @Contextual
    val updated: java.time.OffsetDateTime,

    val deviceType: DeviceType,

    val device: kotlin.String,

    val guid: kotlin.String,

    val ip: kotlin.String

) {

    /**
     *
     * Values: _7,_100,_200
     */
    @Serializable(with = DeviceType.Serializer::class)
    enum class DeviceType(val value: kotlin.Int) {

        _7(7),
        _100(100),
        _200(200);

        object Serializer : kotlinx.serialization.KSerializer<DeviceType> {
            override val descriptor = kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(
                "UserSession.DeviceType",
                kotlinx.serialization.descriptors.PrimitiveKind.INT
            )

            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DeviceType {
                val value = decoder.decodeInt()
                // Any code other than 7, 100 or 200, say 5, makes first throw
                // NoSuchElementException, failing the whole decode.
                return entries.first { it.value == value }
            }

            override fun serialize(
                encoder: kotlinx.serialization.encoding.Encoder,
                value: DeviceType
            ) {
                // Writes the numeric code, not the entry name.
                encoder.encodeInt(value.value)
            }
        }
    }

}
