/*
 * Carries two booleans that set whether bonus history shows stamps and order details.
 */
package com.torletor.platform.application.type.brand

public data class BonusHistoryBrandConfig(
    val supportsStamps: Boolean,
    val supportsOrderDetails: Boolean,
)
