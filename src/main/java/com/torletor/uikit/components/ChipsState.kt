/*
 * A chip is in one of three states: Content with ChipsData, SuggestContent with no data, or
 * Loading with a color.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color

sealed class ChipsState {

    //Контент
    data class Content(val data: ChipsData) : ChipsState()

    class SuggestContent() : ChipsState()

    data class Loading(val color: Color) : ChipsState()
}
