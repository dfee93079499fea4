/*
 * Holds one chip's text, mutable selection flag, optional image and palette; the short constructor
 * gives no image and a default ChipsPaletteData.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.painter.Painter

data class ChipsData(
    val text: String,
    var isSelected: Boolean,
    val image: Painter?,
    val paletteData: ChipsPaletteData
) {
    constructor(
        chipsText: String,
        isChipsSelected: Boolean
    ) : this(
        text = chipsText,
        isSelected = isChipsSelected,
        image = null,
        paletteData = ChipsPaletteData()
    )
}
