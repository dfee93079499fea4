package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Instant

/**
 * User session
 *
 * @param id Session id
 * @param created Creation date
 * @param updated Update date
 * @param deviceType Device type
 * @param device Device name
 * @param guid Unique id
 * @param ip Ip address
 */
@Serializable
public data class UserSession(
    val id: Long,
    val created: Instant,
    val updated: Instant,
    val deviceType: DeviceType,
    val device: String,
    val guid: String,
    val ip: String,
) {
    /**
     * Device type, serialized as its integer value
     *
     * Values: _7,_100,_200
     */
    @Serializable(with = DeviceTypeSerializer::class)
    public enum class DeviceType(public val value: Int) {
        _7(7),
        _100(100),
        _200(200),
    }

    public object DeviceTypeSerializer : KSerializer<DeviceType> {
        /**
         * Reusing the Int descriptor makes formats treat this field as a plain number, not an enum
         * name.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): DeviceType {
            val item = decoder.decodeSerializableValue(Int.serializer())
            // An integer outside 7, 100 and 200 throws IllegalArgumentException, which fails
            // decoding of the whole UserSession. A new wire value needs a new entry.
            return DeviceType.entries.firstOrNull { it.value == item }
                ?: throw IllegalArgumentException("Unknown enum value: $item")
        }

        override fun serialize(encoder: Encoder, value: DeviceType) {
            // Only the integer is written, so renaming entries leaves the wire format unchanged.
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
