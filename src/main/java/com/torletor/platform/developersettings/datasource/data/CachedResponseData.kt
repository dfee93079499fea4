package com.torletor.platform.developersettings.datasource.data

/**
 * Данные о кэшированном ответе сервера.
 */
data class CachedResponseData(
    val body: String,
    val httpCode: Int,
    val timestampMs: Long,
)
