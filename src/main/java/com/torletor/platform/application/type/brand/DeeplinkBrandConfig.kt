/*
 * Immutable trio of deeplink switches, all three required at construction.
 */
package com.torletor.platform.application.type.brand

data class DeeplinkBrandConfig(
    val supportsRecipes: Boolean,
    val supportsLegacyActions: Boolean,
    val supportsProfilePaymentTypes: Boolean,
)
