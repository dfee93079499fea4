/*
 * Models one accepted push-notification event as a kotlinx.serialization data class whose five
 * required and five nullable properties map to JSON fields of the same names. Each nested enum
 * carries its wire string twice: @SerialName drives encoding and decoding, while the value
 * property gives calling code the same text. The Json instance used with the generated serializer
 * must supply a contextual serializer for OffsetDateTime, because sentAtTime is marked
 * @Contextual.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required, so decoding JSON that lacks pushId, fcmToken, source,
 * eventType or sentAtTime fails. The five nullable ones become null when absent. With default Json
 * settings, properties still equal to their null default are left out when encoding.
 */
@Serializable
data class AcceptedPushNotification (
    val pushId: String,
    val fcmToken: String,
    val source: Source,
    val eventType: EventType,
    val sentAtTime: @Contextual OffsetDateTime,
    val deviceType: DeviceType? = null,
    val promoId: String? = null,
    val eventReason: EventReason? = null,
    val pushServiceType: PushServiceType? = null,
    val tokenType: TokenType? = null
) {

    /**
    * Источник пуша
    *
    * Values: SAPMKT,INNER,NGROW,LPAY
    */
    @Serializable
    enum class Source(val value: String) {
        /**
         * Decoding matches the SerialName string exactly. With default Json settings, "sapmkt" or
         * any text other than these four fails instead of mapping to a constant.
         */
        @SerialName(value = "SAPMKT") SAPMKT("SAPMKT"),
        @SerialName(value = "INNER") INNER("INNER"),
        @SerialName(value = "NGROW") NGROW("NGROW"),
        @SerialName(value = "LPAY") LPAY("LPAY");
    }
    /**
    * Тип события пуша
    *
    * Values: OPENED,RECEIVED,UNSENT
    */
    @Serializable
    enum class EventType(val value: String) {
        /**
         * Constant names and wire strings match here, so a renamed constant keeps its JSON form
         * only while its SerialName stays unchanged.
         */
        @SerialName(value = "OPENED") OPENED("OPENED"),
        @SerialName(value = "RECEIVED") RECEIVED("RECEIVED"),
        @SerialName(value = "UNSENT") UNSENT("UNSENT");
    }
    /**
    * Тип устройства
    *
    * Values: APP_IOS_LO,APP_ANDROID_LO,APP_HMS_LO,APP_ANDROID_LNT,APP_IOS_LNT,APP_HMS_LNT,WEB_HMS_LNT,APP_ANDROID_VKPNS_LNT,APP_ANDROID_VKPNS_LO,APP_IOS_APNS_LNT,APP_IOS_APNS_LO,WEB_FCM_LNT,APP_ANDROID_MNTK,APP_IOS_MNTK,APP_HMS_MNTK,APP_IOS_APNS_MNTK,APP_ANDROID_VKPNS_MNTK,APP_IOS_APNS_LNT_RESERVE1,APP_IOS_LNT_RESERVE1,APP_IOS_APNS_LNT_RESERVE2,APP_IOS_LNT_RESERVE2,APP_IOS_APNS_LNT_RESERVE4,APP_IOS_LNT_RESERVE4,APP_IOS_UR,APP_IOS_APNS_UR,APP_ANDROID_VKPNS_UR,APP_HMS_UR,APP_ANDROID_UR,APP_IOS_REMI,APP_IOS_APNS_REMI,APP_ANDROID_VKPNS_REMI,APP_HMS_REMI,APP_ANDROID_REMI,WEB_FCM_OBI,WEB_HMS_OBI
    */
    @Serializable
    enum class DeviceType(val value: String) {
        /**
         * When adding a device type, keep the SerialName and the value argument identical.
         * Encoding uses the SerialName and code reading value uses the argument, so a mismatch
         * would make the two disagree.
         */
        @SerialName(value = "APP_IOS_LO") APP_IOS_LO("APP_IOS_LO"),
        @SerialName(value = "APP_ANDROID_LO") APP_ANDROID_LO("APP_ANDROID_LO"),
        @SerialName(value = "APP_HMS_LO") APP_HMS_LO("APP_HMS_LO"),
        @SerialName(value = "APP_ANDROID_LNT") APP_ANDROID_LNT("APP_ANDROID_LNT"),
        @SerialName(value = "APP_IOS_LNT") APP_IOS_LNT("APP_IOS_LNT"),
        @SerialName(value = "APP_HMS_LNT") APP_HMS_LNT("APP_HMS_LNT"),
        @SerialName(value = "WEB_HMS_LNT") WEB_HMS_LNT("WEB_HMS_LNT"),
        @SerialName(value = "APP_ANDROID_VKPNS_LNT") APP_ANDROID_VKPNS_LNT("APP_ANDROID_VKPNS_LNT"),
        @SerialName(value = "APP_ANDROID_VKPNS_LO") APP_ANDROID_VKPNS_LO("APP_ANDROID_VKPNS_LO"),
        @SerialName(value = "APP_IOS_APNS_LNT") APP_IOS_APNS_LNT("APP_IOS_APNS_LNT"),
        @SerialName(value = "APP_IOS_APNS_LO") APP_IOS_APNS_LO("APP_IOS_APNS_LO"),
        @SerialName(value = "WEB_FCM_LNT") WEB_FCM_LNT("WEB_FCM_LNT"),
        @SerialName(value = "APP_ANDROID_MNTK") APP_ANDROID_MNTK("APP_ANDROID_MNTK"),
        @SerialName(value = "APP_IOS_MNTK") APP_IOS_MNTK("APP_IOS_MNTK"),
        @SerialName(value = "APP_HMS_MNTK") APP_HMS_MNTK("APP_HMS_MNTK"),
        @SerialName(value = "APP_IOS_APNS_MNTK") APP_IOS_APNS_MNTK("APP_IOS_APNS_MNTK"),
        @SerialName(value = "APP_ANDROID_VKPNS_MNTK") APP_ANDROID_VKPNS_MNTK("APP_ANDROID_VKPNS_MNTK"),
        @SerialName(value = "APP_IOS_APNS_LNT_RESERVE1") APP_IOS_APNS_LNT_RESERVE1("APP_IOS_APNS_LNT_RESERVE1"),
        @SerialName(value = "APP_IOS_LNT_RESERVE1") APP_IOS_LNT_RESERVE1("APP_IOS_LNT_RESERVE1"),
        @SerialName(value = "APP_IOS_APNS_LNT_RESERVE2") APP_IOS_APNS_LNT_RESERVE2("APP_IOS_APNS_LNT_RESERVE2"),
        @SerialName(value = "APP_IOS_LNT_RESERVE2") APP_IOS_LNT_RESERVE2("APP_IOS_LNT_RESERVE2"),
        @SerialName(value = "APP_IOS_APNS_LNT_RESERVE4") APP_IOS_APNS_LNT_RESERVE4("APP_IOS_APNS_LNT_RESERVE4"),
        @SerialName(value = "APP_IOS_LNT_RESERVE4") APP_IOS_LNT_RESERVE4("APP_IOS_LNT_RESERVE4"),
        @SerialName(value = "APP_IOS_UR") APP_IOS_UR("APP_IOS_UR"),
        @SerialName(value = "APP_IOS_APNS_UR") APP_IOS_APNS_UR("APP_IOS_APNS_UR"),
        @SerialName(value = "APP_ANDROID_VKPNS_UR") APP_ANDROID_VKPNS_UR("APP_ANDROID_VKPNS_UR"),
        @SerialName(value = "APP_HMS_UR") APP_HMS_UR("APP_HMS_UR"),
        @SerialName(value = "APP_ANDROID_UR") APP_ANDROID_UR("APP_ANDROID_UR"),
        @SerialName(value = "APP_IOS_REMI") APP_IOS_REMI("APP_IOS_REMI"),
        @SerialName(value = "APP_IOS_APNS_REMI") APP_IOS_APNS_REMI("APP_IOS_APNS_REMI"),
        @SerialName(value = "APP_ANDROID_VKPNS_REMI") APP_ANDROID_VKPNS_REMI("APP_ANDROID_VKPNS_REMI"),
        @SerialName(value = "APP_HMS_REMI") APP_HMS_REMI("APP_HMS_REMI"),
        @SerialName(value = "APP_ANDROID_REMI") APP_ANDROID_REMI("APP_ANDROID_REMI"),
        @SerialName(value = "WEB_FCM_OBI") WEB_FCM_OBI("WEB_FCM_OBI"),
        @SerialName(value = "WEB_HMS_OBI") WEB_HMS_OBI("WEB_HMS_OBI");
    }
    /**
    * Values: SYSTEM_PLATFORM_BLOCKED
    */
    @Serializable
    enum class EventReason(val value: String) {
        /**
         * With only one constant, any other non-null eventReason string in incoming JSON fails to
         * decode, while a missing field yields null.
         */
        @SerialName(value = "SYSTEM_PLATFORM_BLOCKED") SYSTEM_PLATFORM_BLOCKED("SYSTEM_PLATFORM_BLOCKED");
    }
    /**
    * Values: HMS,FCM,VKPNS,APNS
    */
    @Serializable
    enum class PushServiceType(val value: String) {
        /**
         * Wire strings match constant names, so FCM is written to JSON as "FCM".
         */
        @SerialName(value = "HMS") HMS("HMS"),
        @SerialName(value = "FCM") FCM("FCM"),
        @SerialName(value = "VKPNS") VKPNS("VKPNS"),
        @SerialName(value = "APNS") APNS("APNS");
    }
    /**
    * Values: PUSH,LA,LA_EVENT
    */
    @Serializable
    enum class TokenType(val value: String) {
        /**
         * Unlike the other enums, the wire strings here are lowercase. JSON "la_event" decodes to
         * LA_EVENT, PUSH encodes as "push", and value returns the lowercase form.
         */
        @SerialName(value = "push") PUSH("push"),
        @SerialName(value = "la") LA("la"),
        @SerialName(value = "la_event") LA_EVENT("la_event");
    }
}
