/*
 * Supplies the body of a row slot: invoke receives a RowScope but does not use it, and stacks the
 * cart row content and an optional bottom divider in a top-aligned column.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// Row content: the product preview, followed by a 1 dp divider unless it is skipped.
internal class CartRowContentLambda(
    private val data: HorizontalProductPreviewData,
    private val enableTopDivider: Boolean,
    private val enableCountEditing: Boolean,
    private val enableNameCollapse: Boolean,
    private val onMinusButtonClick: (Any?) -> Unit,
    private val onPlusButtonClick: (Any?) -> Unit,
    private val skipBottomDivider: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The flags and callbacks pass through unchanged; enableTopDivider goes to the
            // content, while the bottom divider is decided here by skipBottomDivider.
            CartRowContent(
                data,
                enableTopDivider,
                enableCountEditing,
                enableNameCollapse,
                onMinusButtonClick,
                onPlusButtonClick,
            )
            // When skipBottomDivider is true, the column holds only the content; when it is false,
            // the column grows by exactly 1 dp.
            if (skipBottomDivider.not()) {
                // The colour is read from LocalAppColors during composition, so the divider
                // follows whatever palette the surrounding theme provides.
                Spacer(
                    modifier = Modifier.height(1.dp).fillMaxWidth().background(LocalAppColors.current.backgroundSecondary, RectangleShape),
                )
            }
        }
    }
}
