/*
 * Handles closing the floating action by sending the close effect for the reviewable items widget,
 * followed by its analytics effect.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect

class FloatingActionCloseCallback(
    private val send: (HomeEffect) -> Unit
): () -> Unit {
    override fun invoke() {
        send(ReviewableItemsEffect.CloseReviewableItemsWidget)
        send(AnalyticsEffect.ReviewableItemsWidgetClosed)
    }
}
