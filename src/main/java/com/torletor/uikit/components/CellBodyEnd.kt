/*
 * Describes the trailing part of a cell as a sealed set of variants, from stateless singletons
 * such as Lock and Loader to controls that carry a current value and a change callback. Each
 * variant may pass a test tag to the base, which otherwise stays an empty string. Checkbox, Switch
 * and RadioButton hold caller-supplied state in immutable fields and report changes through
 * callbacks, so showing a new value needs a new instance.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

sealed class CellBodyEnd(val testTag: String = "") {
    object Lock: CellBodyEnd()
    object Loader: CellBodyEnd()
    /**
     * As a data class, two Empty values compare equal only when their onClick lambdas are equal.
     */
    data class Empty(val onClick: () -> Unit): CellBodyEnd()
    class Edit(val enabled: Boolean, testTag: String, val onClick: () -> Unit): CellBodyEnd(testTag)
    class ActionText(val text: String, testTag: String = "",  val idForUserX: String? = null, val onClick: () -> Unit): CellBodyEnd(testTag)
    /**
     * Open so it can be subclassed; tint is a composable lambda, so the default color is read from
     * LocalAppColors when it is invoked during composition, not when the object is built.
     */
    open class Icon(
        val painter: Painter,
        val onClick: () -> Unit,
        val iconSize: IconSize = IconSize.Medium,
        val enabled: Boolean = true,
        testTag: String = "",
        val tint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
    ): CellBodyEnd(testTag)
    /**
     * imageSize is the same 24.dp for every instance, and onClick may be null.
     */
    class Image(val painter: Painter, val modifier: Modifier = Modifier, val enabled : Boolean, val onClick: (() -> Unit)? = null): CellBodyEnd() {
        val imageSize = 24.dp
    }
    class Text(val text: String, val idForUserX: String? = null): CellBodyEnd()
    class Checkbox(testTag: String, val onCheck: (Boolean) -> Unit, val checked: Boolean, val enabled: Boolean): CellBodyEnd(testTag) {
        /**
         * Lets callers omit the test tag, which then stays empty.
         */
        constructor(onCheck: (Boolean) -> Unit, checked: Boolean, enabled: Boolean) : this("", onCheck, checked, enabled)
    }
    class Counter(val text: String, val color: Color, val backgroundColor: Color): CellBodyEnd()
    class Switch(testTag: String, val onCheck: (Boolean) -> Unit, val checked: Boolean, val enabled: Boolean): CellBodyEnd(testTag) {
        constructor(onCheck: (Boolean) -> Unit, checked: Boolean, enabled: Boolean) : this("", onCheck, checked, enabled)
    }
    /**
     * Holds two separate Image variants, each keeping its own enabled flag and optional click
     * handler.
     */
    class TwoImage(val firstImage: Image, val secondImage: Image): CellBodyEnd()
    class RadioButton(
        val onSelect: () -> Unit,
        val enabled: Boolean,
        val selected: Boolean
    ) : CellBodyEnd()
    class AnnotatedText(val text: CharSequence) : CellBodyEnd()
    class ImageRadioButton(val painter: Painter, val modifier: Modifier = Modifier, val onSelect: () -> Unit) : CellBodyEnd() {
        val imageSize = 24.dp
    }
}
