package com.torletor.kmp.loyalty.programstatus

/**
 * Контекст запроса статуса: поколение сессии и магазин.
 */
data class LoyaltyProgramStatusRequestContext internal constructor(
    val sessionGeneration: Long,
    val storeId: String?,
)
