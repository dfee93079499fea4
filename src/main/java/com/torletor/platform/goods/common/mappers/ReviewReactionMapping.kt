/*
 * Maps a nullable review reaction to the user's own reaction state: null gives NOT_REACTED, LIKE
 * gives RATE_UP and DISLIKE gives RATE_DOWN.
 */
package com.torletor.platform.goods.common.mappers

import com.torletor.kmp.goods.reviews.service.ReviewReaction
import com.torletor.platform.goods.entity.comment.SelfReactedState

fun ReviewReaction?.toSelfReactedState(): SelfReactedState {
    return if (this == null) {
        SelfReactedState.NOT_REACTED
    } else {
        when (this) {
            ReviewReaction.LIKE -> SelfReactedState.RATE_UP
            ReviewReaction.DISLIKE -> SelfReactedState.RATE_DOWN
        }
    }
}
