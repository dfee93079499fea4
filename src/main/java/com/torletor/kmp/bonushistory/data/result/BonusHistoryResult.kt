/*
 * Holds optional loaded data, an optional error and a trace id.
 */
package com.torletor.kmp.bonushistory.data.result

public data class BonusHistoryResult<out T>(
    val data: T? = null,
    val error: BonusHistoryError? = null,
    val traceId: String? = null,
)
