/*
 * Purchase data for OrderLookup.SuccessPurchase, bringing its own feedback options and an optional
 * location format.
 */
package com.torletor.kmp.rate.startrate.mvi

data class StartRateLoadedPurchase(
    val id: String,
    val goodsPictures: List<String>,
    val goodsCount: Int,
    val price: String,
    val dateMillis: Long,
    val feedbackOptions: List<StartRateFeedbackOption>,
    val locationFormat: String?,
)
