/*
 * Turns drag interactions into scroll callbacks. A drag start calls the start callback, a stop or
 * cancel calls the finish callback, and every other interaction is ignored.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

private class ScrollInteractionHandler(
    private val onScrollStarted: () -> Unit,
    private val onScrollFinished: () -> Unit
) : suspend (Interaction) -> Unit {
    override suspend fun invoke(interaction: Interaction) {
        when (interaction) {
            is DragInteraction.Start -> onScrollStarted()
            is DragInteraction.Stop, is DragInteraction.Cancel -> onScrollFinished()
        }
    }
}
