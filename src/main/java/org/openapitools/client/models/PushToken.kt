/*
 * Defines a serializable push-token record and the two enums used to tag which app a token belongs
 * to. The Serializable class is built by kotlinx.serialization. createdAt is marked Contextual, so
 * the Json instance that encodes or decodes it must have a serializer for OffsetDateTime
 * registered; without one, serialization fails at runtime. AppType goes over the wire as a bare
 * integer through its hand-written Serializer. AppTypeV2 goes over the wire as a string taken from
 * each entry's SerialName. Both app-type properties default to null, so a payload may omit either
 * one.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The five properties before appType have no default value, so decoding input that lacks any of
 * these keys throws instead of producing an object. Generated equals and hashCode compare all
 * seven properties, including the timestamp.
 */
@Serializable

data class PushToken (

    @SerialName(value = "token") val token: kotlin.String,

    @SerialName(value = "deviceId") val deviceId: kotlin.String,

    @SerialName(value = "versionApp") val versionApp: kotlin.String,

    @SerialName(value = "timeZone") val timeZone: kotlin.String,

    @SerialName(value = "createdAt") @Contextual val createdAt: java.time.OffsetDateTime,

    @Deprecated(message = "This property is deprecated.")
    @SerialName(value = "appType") val appType: PushToken.AppType? = null,

    @SerialName(value = "appTypeV2") val appTypeV2: PushToken.AppTypeV2? = null

) {
    /**
     * Values: _1,_2,_3,_4,_5,_6,_7,_8,_9,_10,_11,_12,_13,_14,_15,_16,_17,_18,_19,_20,_21,_22,_23,_24,_25,_26,_27,_28,_29,_30,_31,_32,_33
     */
    @Serializable(with = AppType.Serializer::class)
    enum class AppType(val value: kotlin.Int) {
        /**
         * Each entry's value equals the number in its name. The serializer looks entries up by
         * value, not by position, so reordering entries leaves the wire format unchanged. Editing
         * a value changes what that entry reads and writes.
         */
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
        /**
         * The semicolon closes the entry list so the nested Serializer object can follow inside
         * the enum body.
         */
        _33(33);

        // Encodes the enum as its integer value rather than its name
        object Serializer : kotlinx.serialization.KSerializer<AppType> {
            /**
             * The descriptor declares an INT primitive, so formats treat this field as a plain
             * number. Its name "PushToken.AppType" must not collide with any other descriptor name
             * in the same serializers module.
             */
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
                PrimitiveSerialDescriptor("PushToken.AppType", PrimitiveKind.INT)

            /**
             * Reads one integer from the decoder and maps it back to the entry that carries that
             * value.
             */
            override fun deserialize(decoder: Decoder): AppType {
                val decodedValue = decoder.decodeInt()
                // This is a linear scan with first, so an integer that matches no entry throws
                // NoSuchElementException rather than a serialization error. For example, 7 yields
                // _7, while 0 or 34 throws.
                return AppType.entries.first { it.value == decodedValue }
            }

            /**
             * Writes only the numeric value, so _12 is emitted as 12 and the entry name never
             * appears in the output.
             */
            override fun serialize(encoder: Encoder, value: AppType) =
                encoder.encodeInt(value.value)
        }
    }
    /**
     * Values: IOS_LO_FIREBASE,ANDROID_LO_FIREBASE,HMS_LO,IOS_UTK_FIREBASE,ANDROID_UTK_FIREBASE,HMS_UTK,IOS_LA_FIREBASE,ANDROID_LA_FIREBASE,HMS_LA,WEB_FIREBASE,HMS_LNT,ANDROID_LNT_RUSTORE,ANDROID_LO_RUSTORE,IOS_LNT_APNS,IOS_LO_APNS,APP_ANDROID_MNTK,APP_IOS_MNTK,APP_HMS_MNTK,IOS_MNTK_APNS,ANDROID_MNTK_RUSTORE,WEB_HMS_LNT,WEB_FCM_OBI,WEB_HMS_OBI,APP_ANDROID_OBI,APP_ANDROID_VKPNS_OBI,APP_HMS_OBI,APP_IOS_APNS_OBI,APP_IOS_OBI,APP_IOS_UR,APP_IOS_APNS_UR,APP_ANDROID_VKPNS_UR,APP_HMS_UR,APP_ANDROID_UR,APP_IOS_REMI,APP_IOS_APNS_REMI,APP_ANDROID_VKPNS_REMI,APP_HMS_REMI,APP_ANDROID_REMI
     */
    @Serializable
    enum class AppTypeV2(val value: kotlin.String) {

        /**
         * For AppTypeV2 the wire string comes from SerialName, not from the value property. The
         * two are identical for every entry here, and a new entry needs both kept in step. Under
         * default Json settings, a string that matches no SerialName makes decoding throw.
         */
        @SerialName(value = "IOS_LO_FIREBASE")
        IOS_LO_FIREBASE("IOS_LO_FIREBASE"),

        @SerialName(value = "ANDROID_LO_FIREBASE")
        ANDROID_LO_FIREBASE("ANDROID_LO_FIREBASE"),

        @SerialName(value = "HMS_LO")
        HMS_LO("HMS_LO"),

        @SerialName(value = "IOS_UTK_FIREBASE")
        IOS_UTK_FIREBASE("IOS_UTK_FIREBASE"),

        @SerialName(value = "ANDROID_UTK_FIREBASE")
        ANDROID_UTK_FIREBASE("ANDROID_UTK_FIREBASE"),

        @SerialName(value = "HMS_UTK")
        HMS_UTK("HMS_UTK"),

        @SerialName(value = "IOS_LA_FIREBASE")
        IOS_LA_FIREBASE("IOS_LA_FIREBASE"),

        @SerialName(value = "ANDROID_LA_FIREBASE")
        ANDROID_LA_FIREBASE("ANDROID_LA_FIREBASE"),

        @SerialName(value = "HMS_LA")
        HMS_LA("HMS_LA"),

        @SerialName(value = "WEB_FIREBASE")
        WEB_FIREBASE("WEB_FIREBASE"),

        @SerialName(value = "HMS_LNT")
        HMS_LNT("HMS_LNT"),

        @SerialName(value = "ANDROID_LNT_RUSTORE")
        ANDROID_LNT_RUSTORE("ANDROID_LNT_RUSTORE"),

        @SerialName(value = "ANDROID_LO_RUSTORE")
        ANDROID_LO_RUSTORE("ANDROID_LO_RUSTORE"),

        @SerialName(value = "IOS_LNT_APNS")
        IOS_LNT_APNS("IOS_LNT_APNS"),

        @SerialName(value = "IOS_LO_APNS")
        IOS_LO_APNS("IOS_LO_APNS"),

        @SerialName(value = "APP_ANDROID_MNTK")
        APP_ANDROID_MNTK("APP_ANDROID_MNTK"),

        @SerialName(value = "APP_IOS_MNTK")
        APP_IOS_MNTK("APP_IOS_MNTK"),

        @SerialName(value = "APP_HMS_MNTK")
        APP_HMS_MNTK("APP_HMS_MNTK"),

        @SerialName(value = "IOS_MNTK_APNS")
        IOS_MNTK_APNS("IOS_MNTK_APNS"),

        @SerialName(value = "ANDROID_MNTK_RUSTORE")
        ANDROID_MNTK_RUSTORE("ANDROID_MNTK_RUSTORE"),

        @SerialName(value = "WEB_HMS_LNT")
        WEB_HMS_LNT("WEB_HMS_LNT"),

        @SerialName(value = "WEB_FCM_OBI")
        WEB_FCM_OBI("WEB_FCM_OBI"),

        @SerialName(value = "WEB_HMS_OBI")
        WEB_HMS_OBI("WEB_HMS_OBI"),

        @SerialName(value = "APP_ANDROID_OBI")
        APP_ANDROID_OBI("APP_ANDROID_OBI"),

        @SerialName(value = "APP_ANDROID_VKPNS_OBI")
        APP_ANDROID_VKPNS_OBI("APP_ANDROID_VKPNS_OBI"),

        @SerialName(value = "APP_HMS_OBI")
        APP_HMS_OBI("APP_HMS_OBI"),

        @SerialName(value = "APP_IOS_APNS_OBI")
        APP_IOS_APNS_OBI("APP_IOS_APNS_OBI"),

        @SerialName(value = "APP_IOS_OBI")
        APP_IOS_OBI("APP_IOS_OBI"),

        @SerialName(value = "APP_IOS_UR")
        APP_IOS_UR("APP_IOS_UR"),

        @SerialName(value = "APP_IOS_APNS_UR")
        APP_IOS_APNS_UR("APP_IOS_APNS_UR"),

        @SerialName(value = "APP_ANDROID_VKPNS_UR")
        APP_ANDROID_VKPNS_UR("APP_ANDROID_VKPNS_UR"),

        @SerialName(value = "APP_HMS_UR")
        APP_HMS_UR("APP_HMS_UR"),

        @SerialName(value = "APP_ANDROID_UR")
        APP_ANDROID_UR("APP_ANDROID_UR"),

        @SerialName(value = "APP_IOS_REMI")
        APP_IOS_REMI("APP_IOS_REMI"),

        @SerialName(value = "APP_IOS_APNS_REMI")
        APP_IOS_APNS_REMI("APP_IOS_APNS_REMI"),

        @SerialName(value = "APP_ANDROID_VKPNS_REMI")
        APP_ANDROID_VKPNS_REMI("APP_ANDROID_VKPNS_REMI"),

        @SerialName(value = "APP_HMS_REMI")
        APP_HMS_REMI("APP_HMS_REMI"),

        /**
         * This final entry ends the list with a semicolon. An entry added after it has to move the
         * semicolon and supply both the annotation and the constructor string.
         */
        @SerialName(value = "APP_ANDROID_REMI")
        APP_ANDROID_REMI("APP_ANDROID_REMI");
    }

}
