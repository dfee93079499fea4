/*
 * Turns each StartRate effect plus the current state into the next state by copying it, with no
 * side effects. Order and purchase lookup results overwrite the order fields and reset the stars
 * through initialStars. A purchase sets the offline flag, clears picker and courier data, and
 * keeps the previous locationFormat and feedbackOptions when the new ones are null or empty. A
 * rating change rebuilds the star animation, and every other effect returns the state unchanged.
 */
package com.torletor.kmp.rate.startrate.reducer

import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateState

/**
 * Pure reducer: state copy on Effect.
 */
fun initialStars(): StartRateState.RatingStarsState {
    val size = 5
    // Five stars with index -1 meaning none selected, all delays zero and no animation.
    return StartRateState.RatingStarsState(
        ratingStarSize = size,
        indexOfSelectedRating = -1,
        isRatingUp = false,
        delays = List(size) { 0L },
        withAnimation = List(size) { false },
    )
}

/**
 * The when is the lambda's result and has no else branch, so it must cover every effect.
 */
val StartRateReducer: (StartRateEffect, StartRateState) -> StartRateState = { effect, state ->
    when (effect) {
        StartRateEffect.OrderLookup.Start -> state

        is StartRateEffect.OrderLookup.SuccessOrder -> state.copy(
            orderId = effect.order.id,
            goodsPictures = effect.order.goodsPictures,
            goodsCount = effect.order.goodsCount,
            paySum = effect.order.paySum,
            deliveryDateMillis = effect.order.deliveryDateMillis,
            deliveryType = effect.order.deliveryType,
            isOfflinePurchase = false,
            stateCode = effect.order.stateCode,
            tipsSentToPicker = effect.order.tipsSentToPicker,
            tipsSentToCourier = effect.order.tipsSentToCourier,
            pickerPhone = effect.order.pickerPhone,
            pickerName = effect.order.pickerName,
            courierPhone = effect.order.courierPhone,
            courierName = effect.order.courierName,
            ratingStarsState = initialStars(),
        )

        is StartRateEffect.OrderLookup.SuccessPurchase -> state.copy(
            orderId = effect.purchase.id,
            goodsPictures = effect.purchase.goodsPictures,
            goodsCount = effect.purchase.goodsCount,
            paySum = effect.purchase.price,
            deliveryDateMillis = effect.purchase.dateMillis,
            deliveryType = "shop",
            isOfflinePurchase = true,
            locationFormat = effect.purchase.locationFormat ?: state.locationFormat,
            stateCode = null,
            tipsSentToPicker = false,
            tipsSentToCourier = false,
            pickerPhone = null,
            pickerName = null,
            courierPhone = null,
            courierName = null,
            feedbackOptions = effect.purchase.feedbackOptions.ifEmpty { state.feedbackOptions },
            ratingStarsState = initialStars(),
        )

        StartRateEffect.Close, StartRateEffect.BackFromRate -> state
        StartRateEffect.RateOrderShown -> state
        is StartRateEffect.CommentStartRateChanged -> state.copy(
            ratingStarsState = run {
                val target = effect.rating
                // This is the previous selection, which is -1 right after a lookup reset.
                val from = state.ratingStarsState.indexOfSelectedRating
                val size = state.ratingStarsState.ratingStarSize
                // These are per-star delays and flip flags; stars outside the changed range keep 0
                // and false.
                val scale = MutableList(size) { 0L }
                val rotation = MutableList(size) { false }
                // Stars between the previous and the new rating get a step of 100 per position
                // away from the previous rating; all of them except the previous one are flipped.
                for (i in 0 until size) {
                    // For a rating that goes up or stays the same, going from 1 to 3 gives delays
                    // 0,100,200 at indices 1..3 with only 2 and 3 flipped, and going from -1 to 2
                    // gives 100,200,300 at indices 0..2.
                    if (from <= i && i <= target) {
                        scale[i] = (i - from) * 100L
                        rotation[i] = i != from
                    } else if (i in (from downTo target)) {
                        // For a rating that goes down, going from 3 to 1 gives delays 200,100,0 at
                        // indices 1..3, and this branch flips every star in the range, including
                        // the previous one.
                        scale[i] = (from - i) * 100L
                        rotation[i] = true
                    }
                }
                // isRatingUp is false when the same star is picked again, and the star count is
                // carried over from the old state.
                StartRateState.RatingStarsState(
                    ratingStarSize = state.ratingStarsState.ratingStarSize,
                    indexOfSelectedRating = target,
                    isRatingUp = target > from,
                    delays = scale,
                    withAnimation = rotation,
                )
            },
        )
        is StartRateEffect.ReasonOfClose -> state
        is StartRateEffect.Navigation -> state
        is StartRateEffect.Analytics -> state
    }
}
