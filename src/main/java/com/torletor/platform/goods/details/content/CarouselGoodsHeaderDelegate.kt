/*
 * Draws the 48dp header of a goods carousel: a headline that takes the spare width and, when the
 * view state enables it, a tinted "go to all" label with a chevron at the row's end. The whole row
 * is the click target, but the callback fires only while that link is shown. A hidden state
 * composes nothing.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun CarouselGoodsHeaderDelegate(
    state: GoodsViewState.CarouselGoodsItemsViewState,
    onGoToAllGoodsClick: () -> Unit
) {
    // Returning before any layout means a hidden carousel reserves no space, not even the 48dp row
    // height.
    if (!state.isVisible) return

    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    // Remembered so the same source survives recompositions; passing it with a null indication
    // gives the row no ripple or press highlight.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { if (state.goToAllGoodsVisible) onGoToAllGoodsClick() }
            )
    ) {
        // weight(1f) gives the headline all the width the link does not use, which pushes the link
        // to the right edge.
        Texts.Headline(
            text = state.headerText,
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .weight(1f)
        )

        if (state.goToAllGoodsVisible) {
            val color = LocalAppColors.current.mainPrimary
            // fillMaxHeight lets this inner row span the full 48dp so its children can center
            // vertically; label and chevron share one theme color.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                Texts.Footnote1SemiBold(
                    text = stringResource(id = R.string.lp_goods_related_goods_go_to_text),
                    color = color,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically)
                )
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(color)
                )
            }
        }
    }
}
