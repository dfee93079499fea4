/*
 * Immutable value type wrapping the single string nonProdApiKey.
 */
package com.torletor.platform.application.type.brand

data class SberbankBrandConfig(
    val nonProdApiKey: String,
)
