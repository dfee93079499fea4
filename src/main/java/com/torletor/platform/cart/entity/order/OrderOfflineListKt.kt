/*
 * Recomputes the star animation for the offline order whose idForRateNew equals code after star
 * index is picked, and passes every other order through unchanged. Each star between the old and
 * new selection gets a staggered delay and an animation flag.
 */
@file:JvmName("OrderOfflineListKt")

package com.torletor.platform.cart.entity.order

fun updateOfflineRatingState(
    index: Int,
    code: String,
    list: List<OrderOfflineList>
): List<OrderOfflineList> {
    return list.map { order ->
        if (order.orderOfflineList.idForRateNew == code) {
            val oldIndex = order.offlineRatingStartState.indexOfSelectedRating
            val indices = 0 until 5
            val highlighted = MutableList(5) { 0L }
            val enabled = MutableList(5) { false }

            for (i in indices) {
                when {
                    // Upward or same pick: the delay grows by 100 per star from oldIndex, and
                    // oldIndex itself is not animated; e.g. 1 to 3 gives delays 0, 100, 200 on
                    // stars 1, 2, 3.
                    i in oldIndex..index -> {
                        highlighted[i] = (i - oldIndex) * 100L
                        enabled[i] = (i != oldIndex)
                    }
                    // Downward pick: e.g. 3 to 1 gives delays 200, 100, 0 on stars 1, 2, 3, all
                    // animated.
                    i in oldIndex downTo index -> {
                        highlighted[i] = (oldIndex - i) * 100L
                        enabled[i] = true
                    }
                }
            }

            order.copy(
                offlineRatingStartState = order.offlineRatingStartState.copy(
                    indexOfSelectedRating = index,
                    isRatingUp = index > oldIndex,
                    delays = highlighted,
                    withAnimation = enabled
                )
            )
        } else {
            order
        }
    }
}
