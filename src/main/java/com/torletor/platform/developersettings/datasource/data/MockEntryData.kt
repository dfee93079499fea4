package com.torletor.platform.developersettings.datasource.data

/**
 * Данные одной мок-настройки.
 */
data class MockEntryData(
    val endpointPath: String,
    val httpMethod: String?,
    val mockUrl: String,
    val httpCode: Int,
    val delayMs: Long,
    val isEnabled: Boolean
)
