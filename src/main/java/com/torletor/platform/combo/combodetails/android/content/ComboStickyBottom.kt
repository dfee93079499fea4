/*
 * Draws a bar pinned to the bottom of an enclosing Box, with the combo's price details on the left
 * and an action button on the right. ComboStickyBottom splits the view state: the price part goes
 * to PriceBlock, and the action part goes to ComboActionButton along with onEffect, so user
 * actions come back out as ComboDetailsEffect values. PriceBlock always shows the main price and
 * adds a second row only when an old price or discount text is present.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.platform.combo.combodetails.android.ComboStickyBottomViewState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts

/**
 * Declared on BoxScope because the Row modifier uses align(BottomCenter), which is only available
 * inside a Box's content.
 */
@Composable
fun BoxScope.ComboStickyBottom(
    state: ComboStickyBottomViewState,
    onEffect: (ComboDetailsEffect) -> Unit
) {
    val tabbarElevation = LocalAppDimens.current.tabbarElevation
    // Only the top corners are rounded, at 20dp. The shape is given only to shadow. By default
    // shadow clips when elevation is above zero, so the RectangleShape background drawn after it
    // is cut to these corners.
    val shape = RoundedCornerShape(
        topStart = CornerSize(20.dp),
        topEnd = CornerSize(20.dp),
        bottomStart = ZeroCornerSize,
        bottomEnd = ZeroCornerSize,
    )
    // remember keeps the same interaction source across recompositions instead of creating a new
    // one each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The modifier order matters: shadow comes first so it wraps the 72dp full-width box that the
    // later modifiers size and place.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .shadow(elevation = tabbarElevation, shape = shape)
            .height(72.dp)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .align(Alignment.BottomCenter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = false,
                onClick = {}
            )
            .testTag("ComboDetailsStickyBottom")
    ) {
        // A weight of 1f with fill gives the price block all the width left after the spacer and
        // the button. A long price therefore ellipsizes instead of pushing the button off screen.
        PriceBlock(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .weight(weight = 1f, fill = true)
                .padding(start = LocalAppDimens.current.largeSpacing)
                .testTag("ComboDetailsPriceBlock"),
            state = state.price
        )
        Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))
        // onEffect is passed through so the button's taps are reported as effects rather than
        // handled here.
        ComboActionButton(state.action, onEffect = onEffect)
    }
}

@Composable
fun PriceBlock(
    modifier: Modifier,
    state: ComboStickyBottomViewState.PriceViewState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Copying the properties into locals lets the isNullOrBlank checks below smart-cast them
        // to String.
        val priceText = state.priceText
        val priceStrikethroughText = state.priceStrikethroughText
        val discountLabelText = state.discountLabelText

        Texts.H3Bold(
            text = priceText,
            modifier = Modifier.testTag("ComboDetailsPrice"),
            color = LocalAppColors.current.accentRed,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // This outer test checks only for null, while the inner tests also skip blank text. For
        // example, a strikethrough of "" with a null discount still adds the spacer and an empty
        // row, costing smallSpacing of height.
        if (priceStrikethroughText != null || discountLabelText != null) {
            Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isNullOrBlank returning false smart-casts the text to non-null String for the
                // call.
                if (!priceStrikethroughText.isNullOrBlank()) {
                    Texts.Caption1MediumStrikethrough(
                        text = priceStrikethroughText,
                        modifier = Modifier.testTag("ComboDetailsPriceStrikethrough"),
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The discount uses the small label size so it sits on the same line as the
                // caption-sized old price.
                if (!discountLabelText.isNullOrBlank()) {
                    Label(
                        text = discountLabelText,
                        size = LabelSize.SMALL,
                        modifier = Modifier.testTag("ComboDetailsDiscount")
                    )
                }
            }
        }
    }
}
