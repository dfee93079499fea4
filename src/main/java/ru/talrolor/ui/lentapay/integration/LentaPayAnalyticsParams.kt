package ru.talrolor.ui.lentapay.integration

import java.math.BigDecimal

internal fun commonParams(code: Int, closedScanRestriction: Boolean): Map<String, Any?> =
    mapOf("code" to code, "closedScanRestriction" to closedScanRestriction)

internal fun commonParams(sum: Int, errorCode: String?, amount: BigDecimal?): Map<String, Any?> =
    mapOf("sum" to sum, "errorCode" to errorCode, "amount" to amount)

internal fun applyErrorData(
    statusCode: String?,
    errorText: String?,
    data: MutableMap<String, Any>?,
): Map<String, Any?> =
    data.orEmpty() + mapOf("statusCode" to statusCode, "errorText" to errorText)
