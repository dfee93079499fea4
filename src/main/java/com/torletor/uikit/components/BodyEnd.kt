/*
 * Sealed model of the element at a row's end: switch, checkbox, radio button, icon, image, empty
 * slot or counter. Each variant carries its own click or check callback. testTag defaults to an
 * empty string.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/**
 * @param tint Tint of the [Icon].
 * @param exactSize Exact size of [Image].
 */
sealed class BodyEnd(val testTag: String? = "") {
    class Switch(
        val onCheck: (checked: Boolean) -> Unit,
        val checked: Boolean,
    ) : BodyEnd() {
        /**
         * Always true; callers cannot create a disabled switch through this class.
         */
        val enabled = true

    }

    /**
     * Checkbox and RadioButton set testTag to null instead of the empty default, and their default
     * onClick does nothing.
     */
    class Checkbox(val onClick: () -> Unit = {}) : BodyEnd(
        testTag = null,
    )

    class RadioButton(val onClick: () -> Unit = {}) : BodyEnd(
        testTag = null,
    )

    /**
     * tint defaults to BodyEndIconTint, which is resolved from the theme in composition.
     */
    class Icon(
        val modifier: Modifier = Modifier,
        val painter: Painter,
        val onClick: () -> Unit,
        val tint: @Composable () -> Color = BodyEndIconTint,
    ) : BodyEnd()

    class Image(
        val painter: Painter,
        val exactSize: Dp? = null,
        val onClick: () -> Unit,
    ) : BodyEnd()

    class Empty(
        val onClick: () -> Unit,
    ) : BodyEnd()

    class Counter(
        val count: Int,
        val onClick: () -> Unit,
    ) : BodyEnd()
}
