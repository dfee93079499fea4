/*
 * Holds the JSON settings for goods stock gateway calls, which are the same as the filter values
 * settings.
 */
@file:JvmName("GoodsStockHttpClientKt")

package com.torletor.kmp.catalog.service

import kotlinx.serialization.json.Json

internal val GOODS_STOCK_GATEWAY_JSON = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
