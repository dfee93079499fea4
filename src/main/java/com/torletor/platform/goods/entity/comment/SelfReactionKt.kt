/*
 * Converts a SelfReaction into a SelfReactedState: clear gives NOT_REACTED, so RateDown(true)
 * yields NOT_REACTED and RateDown(false) yields RATE_DOWN.
 */
@file:JvmName("SelfReactionKt")

package com.torletor.platform.goods.entity.comment

fun SelfReaction.toSelfReactedState(): SelfReactedState {
    // The when covers both sealed subclasses, so it needs no else branch.
    return when (this) {
        is SelfReaction.RateUp -> if (clear) SelfReactedState.NOT_REACTED else SelfReactedState.RATE_UP
        is SelfReaction.RateDown -> if (clear) SelfReactedState.NOT_REACTED else SelfReactedState.RATE_DOWN
    }
}
