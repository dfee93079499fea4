/*
 * Draws a tappable, comment-style box that shows a fixed label above the caller's comment text and
 * reports taps through onClick. It does not edit text itself; the caller owns commentText and
 * decides what a tap does. The outer Surface supplies the rounded button shape and a test tag. The
 * inner Column paints the fill and border, handles clicks and sets the minimum height.
 */
package com.torletor.platform.cart.order.cancel.content.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

@Composable
fun OrderCancelTextInput(
    modifier: Modifier,
    commentText: String,
    onClick: () -> Unit,
) = Surface(
    modifier = modifier.testTag(tag = "Comment"),
    shape = LocalAppShapes.current.buttonShape,
    color = Color.Unspecified,
    contentColor = Color.Unspecified
) {
    // The interaction source is remembered so clickable keeps the same source across
    // recompositions. Passing indication = null below means a tap shows no ripple or press
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole Column is the click target. heightIn keeps the box at least textInputHeight tall
    // but lets it grow without limit as commentText wraps onto more lines.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                shape = Theme.shapes.buttonShape,
                color = Theme.colors.secondaryBlue
            )
            .border(
                width = 1.dp,
                color = Theme.colors.mainPrimary,
                shape = Theme.shapes.buttonShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onClick) { { onClick() } }
            )
            .heightIn(min = Theme.dimens.textInputHeight, max = Dp.Infinity),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before width here, so the 12.dp start inset and top spacing sit outside
        // the textInputElementsMaxWidth box.
        Texts.Footnote1Medium(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = Theme.dimens.mediumSpacing
                )
                .width(Theme.dimens.textInputElementsMaxWidth),
            text = stringResource(id = R.string.lp_cart_describe_more), color = Theme.colors.mainPrimary
        )
        // Width comes before padding here, so the start inset is taken from inside the fixed
        // width, unlike the label above. Only this text has bottom spacing, which keeps the box's
        // bottom edge off the last line of the comment.
        Texts.BodyMedium(
            modifier = Modifier
                .width(Theme.dimens.textInputElementsMaxWidth)
                .padding(
                    start = 12.dp,
                    top = Theme.dimens.mediumSpacing,
                    bottom = Theme.dimens.mediumSpacing
                ),
            text = commentText
        )
    }
}
