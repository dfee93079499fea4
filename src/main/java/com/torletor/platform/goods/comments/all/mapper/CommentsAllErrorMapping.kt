/*
 * Converts each reviews-service error into the platform's network error type, so the shared
 * platform error handling can use it. Transport failures map to fixed InternetError values. HTTP
 * failures become an ApiErrorNew carrying the service code (empty when null), the status and the
 * message. Unauthorized errors get an empty code and status 401.
 */
package com.torletor.platform.goods.comments.all.mapper

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import java.net.HttpURLConnection

internal fun GoodsReviewsError.toPlatformError(): BaseNetworkError {
    // Because this when is used as an expression, it must cover every GoodsReviewsError case, so
    // adding a new case will not compile until it is mapped here.
    return when (this) {
        GoodsReviewsError.Connection -> InternetError.CONNECT
        GoodsReviewsError.Timeout -> InternetError.SOCKET_TIMEOUT
        GoodsReviewsError.Waf -> InternetError.WAF_BAN
        GoodsReviewsError.Serialization -> InternetError.SERIALIZATION
        // InvalidInput and Unknown both map to OTHER, so after mapping the two can no longer be
        // told apart.
        GoodsReviewsError.InvalidInput -> InternetError.OTHER
        is GoodsReviewsError.Http ->
            ApiErrorNew(
                code.orEmpty(),
                statusCode,
                message,
            )
        is GoodsReviewsError.Unauthorized ->
            ApiErrorNew(
                "",
                HttpURLConnection.HTTP_UNAUTHORIZED,
                message,
            )
        GoodsReviewsError.Unknown -> InternetError.OTHER
    }
}
