/*
 * Ignores each text layout result it is given, returning Unit without effect.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.TextLayoutResult

class TextsExternalSyntheticLambda40 : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
    }
}
