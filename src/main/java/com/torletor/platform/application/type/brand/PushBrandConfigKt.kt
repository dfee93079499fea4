/*
 * Maps each ApplicationType to its PushBrandConfig by matching the enum ordinal, not the constant.
 * Reordering or inserting ApplicationType constants silently changes which config a type receives.
 */
@file:JvmName("PushBrandConfigKt")

package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

// Branches are keyed by the ApplicationType ordinal.
fun ApplicationType.pushBrandConfig(): PushBrandConfig =
    when (ordinal) {
        // Ordinal 2 is the only branch with all three flags true.
        2 ->
            PushBrandConfig(
                fallbackPushTypeToGenericType = true,
                fallbackPushLinkToDeeplinkUrl = true,
                sendsAcceptedPushesToCollector = true,
            )
        // Ordinal 1 keeps both fallbacks but does not send accepted pushes to the collector.
        1 ->
            PushBrandConfig(
                fallbackPushTypeToGenericType = true,
                fallbackPushLinkToDeeplinkUrl = true,
                sendsAcceptedPushesToCollector = false,
            )
        // Ordinals 8 and above reach the else branch and throw.
        0, 3, 4, 5, 6, 7 ->
            PushBrandConfig(
                fallbackPushTypeToGenericType = false,
                fallbackPushLinkToDeeplinkUrl = false,
                sendsAcceptedPushesToCollector = true,
            )
        else -> throw NoWhenBranchMatchedException()
    }
