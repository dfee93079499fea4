/*
 * Immutable value type carrying one flag, isNewDesignEnabled, for price design.
 */
package com.torletor.platform.application.type.brand

data class PriceDesignBrandConfig(
    val isNewDesignEnabled: Boolean
)
