package com.torletor.platform.bonushistory.mapper

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError

/**
 * Bridges the error from the KMP layer to the [BaseNetworkError] types
 * used on the Android side.
 */
fun BonusHistoryError.toAndroidError(): BaseNetworkError = when (kind.ordinal) {
    // Matches on the enum ordinal, not the constant, so reordering BonusHistoryError kinds changes
    // this mapping. Ordinals 0 and 2 fall to OTHER. A null code becomes an empty string and a null
    // httpCode becomes -1.
    1 -> ApiErrorNew(
        code.orEmpty(),
        httpCode ?: -1,
        message,
        nextTryAllowedAt,
        null,
        description,
        conditions = conditions,
    )
    3 -> InternetError.SOCKET_TIMEOUT
    4 -> InternetError.SERIALIZATION
    // Every other kind is reported as a generic error.
    else -> InternetError.OTHER
}
