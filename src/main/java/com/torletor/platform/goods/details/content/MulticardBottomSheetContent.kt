/*
 * Renders the multicard bottom sheet: a lazy list of attribute items above a done button, with a
 * loading overlay stacked on top while the state's isLoading flag is true. The body is cast to the
 * multicard state. Its attributes feed MulticardAttributesItems, and the same onAction callback
 * goes to both the items and the button.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.extensions.clickableWithoutIndication

internal class MulticardBottomSheetContent(
    private val body: BottomSheetViewState.Body,
    private val onAction: (GoodsDetailsEffect) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The cast throws ClassCastException for any other Body subtype, so this class must only
        // receive the multicard state.
        val bodyState = body as BottomSheetViewState.Body.MulticardBottomSheetViewState
        val attributes = bodyState.attributes
        // True only for two or more attributes. With zero or one it is false, and the flag is
        // passed to the item builder.
        val enableScroll = attributes.size > 1
        Box {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f, false) lets the list shrink to its content but never grow past the
                // space left beside the button, so the button stays visible under a long list. The
                // item builder is remembered on all three inputs and rebuilt only when one
                // changes.
                LazyColumn(
                    modifier = Modifier.weight(1f, false),
                    content = remember(attributes, enableScroll, onAction) {
                        MulticardAttributesItems(attributes, enableScroll, onAction)
                    }
                )
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(
                            top = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.mediumSpacing
                        ),
                    text = stringResource(id = R.string.lp_goods_done),
                    onClick = remember(onAction) { BottomSheetLambda10(onAction) }
                )
            }
            // As the Box's later child the overlay draws over the column. matchParentSize sizes it
            // to the column without changing the column's measurement.
            if (bodyState.isLoading) {
                // The overlay has its own click handler, so taps during loading land on it rather
                // than on the list or button beneath.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickableWithoutIndication(remember { BottomSheetLambda11() })
                        .background(color = Color(0x99FFFFFF), shape = RectangleShape)
                ) {
                    // The 40.dp radius exceeds half of the 56.dp side (28.dp), so the card draws
                    // as a circle. The centred 32.dp spinner leaves 12.dp on each side.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .shadow(
                                elevation = 4.dp,
                                shape = RoundedCornerShape(40.dp)
                            )
                            .background(
                                color = LocalAppColors.current.backgroundPrimary,
                                shape = RoundedCornerShape(40.dp)
                            )
                            .align(alignment = Alignment.Center)
                    ) {
                        CircularProgressIndicator(
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                            modifier = Modifier
                                .size(size = 32.dp)
                                .align(alignment = Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}
