package com.torletor.kmp.rate.startrate.publicstate

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateState

/**
 * Public snapshot of StartRate feature state.
 */
data class StartRatePublicState(
    val orderId: String,
    val goodsPictures: List<String>,
    val goodsCount: Int,
    val paySum: String,
    val deliveryDateMillis: Long,
    val deliveryType: String?,
    val ratingStarsState: StartRateState.RatingStarsState,
    val isOfflinePurchase: Boolean,
    val locationFormat: String?,
    val source: StartRateEntrySource,
    val fullScreen: Boolean,
    val isNewRate: Boolean,
)
