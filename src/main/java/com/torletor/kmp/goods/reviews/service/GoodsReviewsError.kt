/*
 * Closed set of review failures returned as data, never thrown; only Http and Unauthorized carry
 * details, Http holding status code, optional server code and message.
 */
package com.torletor.kmp.goods.reviews.service

/** Фиксированный набор ошибок. */
sealed interface GoodsReviewsError {
    data object Timeout : GoodsReviewsError
    data object Connection : GoodsReviewsError
    data object Unknown : GoodsReviewsError
    data object InvalidInput : GoodsReviewsError
    data class Http(val statusCode: Int, val code: String?, val message: String?) : GoodsReviewsError
    data class Unauthorized(val message: String?) : GoodsReviewsError
    data object Waf : GoodsReviewsError
    data object Serialization : GoodsReviewsError
}
