/*
 * Keeps the header text, info-icon flag, click callback and modifier as fields, so the header call
 * can be stored as an object and run later inside composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

// Recomposes the annotated CartBlockHeaderRow with the captured arguments.
internal class CartBlockHeaderCallLambda(
    val data: AnnotatedString,
    val hasInfoIcon: Boolean,
    val onInfoClickedLambda: () -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Arguments pass by position, so the field order must match this overload's parameter
        // order.
        CartBlockHeaderRow(
            this.data,
            this.hasInfoIcon,
            this.onInfoClickedLambda,
            this.modifier,
        )
    }
}
