/*
 * Text layout callback that ignores the layout result and returns nothing.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.TextLayoutResult

/** No-op text layout callback. */
class TextsLambda0 : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
    }
}
