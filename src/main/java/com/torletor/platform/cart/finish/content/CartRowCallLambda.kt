/*
 * Holds every CartRow argument as a field, so one row call can be kept as an object and replayed
 * inside composition; invoke takes no parameters of its own.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// Recomposes CartRow with the captured arguments.
internal class CartRowCallLambda(
    val data: HorizontalProductPreviewData,
    val onMinusButtonClick: (Any?) -> Unit,
    val onPlusButtonClick: (Any?) -> Unit,
    val modifier: Modifier,
    val testNamePrefix: String,
    val enableDivider: Boolean,
    val enableTopDivider: Boolean,
    val enableCountEditing: Boolean,
    val enableNameCollapse: Boolean,
    val constructor: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Arguments pass by position, so the field order must match CartRow's parameter order;
        // swapping two adjacent Boolean flags would still compile but apply the wrong setting.
        CartRow(
            this.data,
            this.onMinusButtonClick,
            this.onPlusButtonClick,
            this.modifier,
            this.testNamePrefix,
            this.enableDivider,
            this.enableTopDivider,
            this.enableCountEditing,
            this.enableNameCollapse,
            this.constructor,
        )
    }
}
