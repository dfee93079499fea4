/*
 * Immutable single-flag config whose flag callers must always supply.
 */
package com.torletor.platform.application.type.brand

data class GoodsBrandConfig(
    val hasCardOneLoyalty: Boolean,
)
