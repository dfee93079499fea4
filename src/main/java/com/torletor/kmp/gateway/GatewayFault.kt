/*
 * A parsed gateway error: the raw code, the matching enum value if one exists, the text fields,
 * and the sub-errors.
 */
package com.torletor.kmp.gateway

class GatewayFault(
    val code: String,
    val known: GatewayErrorCode?,
    val message: String?,
    val details: String?,
    val errorDescription: String?,
    val nextTryAllowedAt: String?,
    val conditions: String?,
    val errors: List<GatewayBaseFault>,
)
