/*
 * Turns the end of a drag gesture into one onScrolled callback and ignores every other
 * interaction.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

/**
 *  Обработчик интерфейсных взаимодействий скролла.
 */
class ScrollInteractionHandler(
    private val onScrolled: () -> Unit
) {

    fun handle(interaction: Interaction) {
        // Cancel is included so that an interrupted drag still reports the scroll.
        if (interaction is DragInteraction.Stop ||
            interaction is DragInteraction.Cancel
        ) {
            onScrolled()
        }
    }

}
