/*
 * Defines the JSON-serializable record of a device push token: the token, device and app details,
 * creation time, and two optional app-type fields. The older appType is written as a plain integer
 * through its own serializer and rejects unknown numbers. The newer appTypeV2 uses the library's
 * default enum handling, so it is written as a string. Both app types default to null, so input
 * may omit either one.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Missing appType or appTypeV2 keys decode to null through their defaults. An explicit JSON null
 * is also accepted because both fields are nullable.
 */
@Serializable
data class PushToken(
    val token: String,
    val deviceId: String,
    val versionApp: String,
    val timeZone: String,
    val createdAt: Instant,
    @Deprecated("Deprecated field")
    val appType: AppType? = null,
    val appTypeV2: AppTypeV2? = null
) {
    /**
     * Each constant's value is one more than its ordinal. The serializer matches on value, not on
     * name or ordinal.
     */
    @Serializable(with = AppTypeSerializer::class)
    enum class AppType(val value: Int) {
        _1(1),
        _2(2),
        _3(3),
        _4(4),
        _5(5),
        _6(6),
        _7(7),
        _8(8),
        _9(9),
        _10(10),
        _11(11),
        _12(12),
        _13(13),
        _14(14),
        _15(15),
        _16(16),
        _17(17),
        _18(18),
        _19(19),
        _20(20),
        _21(21),
        _22(22),
        _23(23),
        _24(24),
        _25(25),
        _26(26),
        _27(27),
        _28(28),
        _29(29),
        _30(30),
        _31(31),
        _32(32),
        _33(33)
    }

    // Encodes AppType as its integer value
    object AppTypeSerializer : KSerializer<AppType> {
        /**
         * Reusing Int's descriptor makes the schema a primitive integer rather than an enum.
         */
        override val descriptor: SerialDescriptor
            get() = Int.serializer().descriptor

        override fun serialize(encoder: Encoder, value: AppType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): AppType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Lookup is a linear scan of all constants. For example, 7 decodes to _7, while 0 or
            // 34 throws the exception.
            return AppType.values().find { it.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

    }

    /**
     * The default enum serializer writes the constant name, not the value property. For every
     * constant here the two strings are identical.
     */
    @Serializable
    enum class AppTypeV2(val value: String) {
        IOS_LO_FIREBASE("IOS_LO_FIREBASE"),
        ANDROID_LO_FIREBASE("ANDROID_LO_FIREBASE"),
        HMS_LO("HMS_LO"),

        IOS_UTK_FIREBASE("IOS_UTK_FIREBASE"),
        ANDROID_UTK_FIREBASE("ANDROID_UTK_FIREBASE"),
        HMS_UTK("HMS_UTK"),

        IOS_LA_FIREBASE("IOS_LA_FIREBASE"),
        ANDROID_LA_FIREBASE("ANDROID_LA_FIREBASE"),
        HMS_LA("HMS_LA"),

        WEB_FIREBASE("WEB_FIREBASE"),

        HMS_LNT("HMS_LNT"),
        ANDROID_LNT_RUSTORE("ANDROID_LNT_RUSTORE"),
        ANDROID_LO_RUSTORE("ANDROID_LO_RUSTORE"),
        IOS_LNT_APNS("IOS_LNT_APNS"),
        IOS_LO_APNS("IOS_LO_APNS"),

        APP_ANDROID_MNTK("APP_ANDROID_MNTK"),

        APP_IOS_MNTK("APP_IOS_MNTK"),

        APP_HMS_MNTK("APP_HMS_MNTK"),

        IOS_MNTK_APNS("IOS_MNTK_APNS"),
        ANDROID_MNTK_RUSTORE("ANDROID_MNTK_RUSTORE"),

        WEB_HMS_LNT("WEB_HMS_LNT"),

        WEB_FCM_OBI("WEB_FCM_OBI"),

        WEB_HMS_OBI("WEB_HMS_OBI"),

        APP_ANDROID_OBI("APP_ANDROID_OBI"),

        APP_ANDROID_VKPNS_OBI("APP_ANDROID_VKPNS_OBI"),

        APP_HMS_OBI("APP_HMS_OBI"),

        APP_IOS_APNS_OBI("APP_IOS_APNS_OBI"),
        APP_IOS_OBI("APP_IOS_OBI"),

        APP_IOS_UR("APP_IOS_UR"),
        APP_IOS_APNS_UR("APP_IOS_APNS_UR"),
        APP_ANDROID_VKPNS_UR("APP_ANDROID_VKPNS_UR"),
        APP_HMS_UR("APP_HMS_UR"),
        APP_ANDROID_UR("APP_ANDROID_UR"),

        // REMI
        APP_IOS_REMI("APP_IOS_REMI"),
        APP_IOS_APNS_REMI("APP_IOS_APNS_REMI"),

        APP_ANDROID_VKPNS_REMI("APP_ANDROID_VKPNS_REMI"),

        APP_HMS_REMI("APP_HMS_REMI"),

        APP_ANDROID_REMI("APP_ANDROID_REMI")
    }
}
