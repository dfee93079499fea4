/*
 * Holds two order-history brand switches, compared and hashed by the generated data-class members.
 */
package com.torletor.platform.application.type.brand

data class OrderHistoryBrandConfig(
    val supportsUsersOrderApiV2: Boolean,
    val loadsPickupStoresForIntervalFormatting: Boolean,
)
