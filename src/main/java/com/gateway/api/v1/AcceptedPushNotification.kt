/*
 * Models one push-notification event for kotlinx.serialization. A data class holds five non-null
 * properties, which must be present when decoding, and five nullable properties, which become null
 * when their keys are absent. Each categorical field is a nested enum. Every constant carries a
 * SerialName equal to its value string, so the wire text and value always match.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The required properties come first and have no defaults, so callers can pass them by position
 * and name only the optional ones they need. Decoding fails if pushId, fcmToken, source, eventType
 * or sentAtTime is missing from the input.
 */
@Serializable
data class AcceptedPushNotification(
    /**
     * Идентификатор push
     */
    val pushId: String,
    /**
     * токен устройства
     */
    val fcmToken: String,
    val source: Source,
    val eventType: EventType,
    /**
     * время отправки, формат: date-time
     */
    val sentAtTime: Instant,
    val deviceType: DeviceType? = null,
    /**
     * идентификатор Push-кампании
     */
    val promoId: String? = null,
    val eventReason: EventReason? = null,
    val pushServiceType: PushServiceType? = null,
    val tokenType: TokenType? = null,
) {
    /**
     * The constant name, SerialName and value are the same string for every entry. Renaming a
     * constant while keeping its SerialName therefore leaves the JSON unchanged. With default Json
     * settings, a string not listed here fails decoding of the whole object, even though
     * deviceType itself is nullable.
     */
    @Serializable
    enum class DeviceType(val value: String) {
        @SerialName("APP_IOS_LO")
        APP_IOS_LO("APP_IOS_LO"),
        @SerialName("APP_ANDROID_LO")
        APP_ANDROID_LO("APP_ANDROID_LO"),
        @SerialName("APP_HMS_LO")
        APP_HMS_LO("APP_HMS_LO"),
        @SerialName("APP_ANDROID_LNT")
        APP_ANDROID_LNT("APP_ANDROID_LNT"),
        @SerialName("APP_IOS_LNT")
        APP_IOS_LNT("APP_IOS_LNT"),
        @SerialName("APP_HMS_LNT")
        APP_HMS_LNT("APP_HMS_LNT"),
        @SerialName("WEB_HMS_LNT")
        WEB_HMS_LNT("WEB_HMS_LNT"),
        @SerialName("APP_ANDROID_VKPNS_LNT")
        APP_ANDROID_VKPNS_LNT("APP_ANDROID_VKPNS_LNT"),
        @SerialName("APP_ANDROID_VKPNS_LO")
        APP_ANDROID_VKPNS_LO("APP_ANDROID_VKPNS_LO"),
        @SerialName("APP_IOS_APNS_LNT")
        APP_IOS_APNS_LNT("APP_IOS_APNS_LNT"),
        @SerialName("APP_IOS_APNS_LO")
        APP_IOS_APNS_LO("APP_IOS_APNS_LO"),
        @SerialName("WEB_FCM_LNT")
        WEB_FCM_LNT("WEB_FCM_LNT"),
        @SerialName("APP_ANDROID_MNTK")
        APP_ANDROID_MNTK("APP_ANDROID_MNTK"),
        @SerialName("APP_IOS_MNTK")
        APP_IOS_MNTK("APP_IOS_MNTK"),
        @SerialName("APP_HMS_MNTK")
        APP_HMS_MNTK("APP_HMS_MNTK"),
        @SerialName("APP_IOS_APNS_MNTK")
        APP_IOS_APNS_MNTK("APP_IOS_APNS_MNTK"),
        @SerialName("APP_ANDROID_VKPNS_MNTK")
        APP_ANDROID_VKPNS_MNTK("APP_ANDROID_VKPNS_MNTK"),
        @SerialName("APP_IOS_APNS_LNT_RESERVE1")
        APP_IOS_APNS_LNT_RESERVE1("APP_IOS_APNS_LNT_RESERVE1"),
        @SerialName("APP_IOS_LNT_RESERVE1")
        APP_IOS_LNT_RESERVE1("APP_IOS_LNT_RESERVE1"),
        @SerialName("APP_IOS_APNS_LNT_RESERVE2")
        APP_IOS_APNS_LNT_RESERVE2("APP_IOS_APNS_LNT_RESERVE2"),
        @SerialName("APP_IOS_LNT_RESERVE2")
        APP_IOS_LNT_RESERVE2("APP_IOS_LNT_RESERVE2"),
        @SerialName("APP_IOS_APNS_LNT_RESERVE4")
        APP_IOS_APNS_LNT_RESERVE4("APP_IOS_APNS_LNT_RESERVE4"),
        @SerialName("APP_IOS_LNT_RESERVE4")
        APP_IOS_LNT_RESERVE4("APP_IOS_LNT_RESERVE4"),
        @SerialName("APP_IOS_UR")
        APP_IOS_UR("APP_IOS_UR"),
        @SerialName("APP_IOS_APNS_UR")
        APP_IOS_APNS_UR("APP_IOS_APNS_UR"),
        @SerialName("APP_ANDROID_VKPNS_UR")
        APP_ANDROID_VKPNS_UR("APP_ANDROID_VKPNS_UR"),
        @SerialName("APP_HMS_UR")
        APP_HMS_UR("APP_HMS_UR"),
        @SerialName("APP_ANDROID_UR")
        APP_ANDROID_UR("APP_ANDROID_UR"),
        @SerialName("APP_IOS_REMI")
        APP_IOS_REMI("APP_IOS_REMI"),
        @SerialName("APP_IOS_APNS_REMI")
        APP_IOS_APNS_REMI("APP_IOS_APNS_REMI"),
        @SerialName("APP_ANDROID_VKPNS_REMI")
        APP_ANDROID_VKPNS_REMI("APP_ANDROID_VKPNS_REMI"),
        @SerialName("APP_HMS_REMI")
        APP_HMS_REMI("APP_HMS_REMI"),
        @SerialName("APP_ANDROID_REMI")
        APP_ANDROID_REMI("APP_ANDROID_REMI"),
        @SerialName("WEB_FCM_OBI")
        WEB_FCM_OBI("WEB_FCM_OBI"),
        @SerialName("WEB_HMS_OBI")
        WEB_HMS_OBI("WEB_HMS_OBI"),
    }

    /**
     * This enum backs the required source field. With default Json settings, any string other than
     * these four makes decoding of the whole notification fail, not just this property.
     */
    @Serializable
    enum class Source(val value: String) {
        @SerialName("SAPMKT")
        SAPMKT("SAPMKT"),
        @SerialName("INNER")
        INNER("INNER"),
        @SerialName("NGROW")
        NGROW("NGROW"),
        @SerialName("LPAY")
        LPAY("LPAY"),
    }

    /**
     * The required event kind accepts only these three strings. Adding a new kind means adding a
     * constant whose SerialName matches the incoming text exactly.
     */
    @Serializable
    enum class EventType(val value: String) {
        @SerialName("OPENED")
        OPENED("OPENED"),
        @SerialName("RECEIVED")
        RECEIVED("RECEIVED"),
        @SerialName("UNSENT")
        UNSENT("UNSENT"),
    }

    /**
     * This enum holds a single constant. The field is nullable and defaults to null, so an absent
     * reason is the normal case, and SYSTEM_PLATFORM_BLOCKED is the only value that can appear.
     */
    @Serializable
    enum class EventReason(val value: String) {
        @SerialName("SYSTEM_PLATFORM_BLOCKED")
        SYSTEM_PLATFORM_BLOCKED("SYSTEM_PLATFORM_BLOCKED"),
    }

    /**
     * The push service is stored independently of deviceType. Nothing in this class checks that
     * the two fields agree with each other.
     */
    @Serializable
    enum class PushServiceType(val value: String) {
        @SerialName("HMS")
        HMS("HMS"),
        @SerialName("FCM")
        FCM("FCM"),
        @SerialName("VKPNS")
        VKPNS("VKPNS"),
        @SerialName("APNS")
        APNS("APNS"),
    }

    /**
     * Here the wire strings are lowercase while the constant names are uppercase. SerialName is
     * what maps the wire string "la_event" to LA_EVENT, and value returns the lowercase form for
     * callers that need the wire string.
     */
    @Serializable
    enum class TokenType(val value: String) {
        @SerialName("push")
        PUSH("push"),
        @SerialName("la")
        LA("la"),
        @SerialName("la_event")
        LA_EVENT("la_event"),
    }
}
