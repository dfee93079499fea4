/*
 * Text layout callback that ignores its argument; nothing happens after layout.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.TextLayoutResult

/** No-op text layout callback. */
class TextsLambda15 : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
    }
}
