/*
 * Immutable value type holding three boolean switches for push handling.
 */
package com.torletor.platform.application.type.brand

data class PushBrandConfig(
    val fallbackPushTypeToGenericType: Boolean,
    val fallbackPushLinkToDeeplinkUrl: Boolean,
    val sendsAcceptedPushesToCollector: Boolean,
)
