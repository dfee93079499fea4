/*
 * Renders a product page's quantity-discount promo as one lazy-list item that holds a horizontally
 * scrolling row of tappable chips. quantityDiscountBlock walks viewState.quantityDiscountsPromo
 * and draws each entry with DiscountChips, which styles itself from the entry's isSelected flag.
 * Taps leave this code only as a GoodsDetailsEffect carrying the entry's list index and the goods
 * id. Nothing here changes the selection itself, so the highlight moves only when the caller
 * supplies a new view state.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts

/**
 * Draws one chip as the name followed by a discount label. The callback runs on every tap, so any
 * filtering of repeat taps is up to the caller.
 */
@Composable
fun DiscountChips(data: QuantityDiscountPromoData, function: () -> Unit) {
    // The modifier order matters here: clip comes before border and clickable so the ripple stays
    // inside the button shape, and clickable comes before the 12dp padding so the padded area is
    // tappable too.
    Row(
        modifier = Modifier
            .height(40.dp)
            .clip(Theme.shapes.buttonShape)
            .border(
                1.dp,
                if (data.isSelected) {
                    Theme.colors.accentRed
                } else {
                    Theme.colors.mainDisable
                },
                Theme.shapes.buttonShape
            )
            .clickable {
                function.invoke()
            }
            .padding(
                horizontal = 12.dp
            )
            .testTag(
                if (data.isSelected) "HyperprofitItemActive" else "HyperprofitItem"
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.BodyMedium(text = data.name)
        Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
        // The label colors invert with selection: a selected chip shows accentRed text on
        // backgroundPrimary, an unselected one shows secondaryRed text on an accentRed fill, and
        // the border is accentRed in both cases.
        Label(
            text = data.discount,
            size = LabelSize.SMALL,
            textColor = if (data.isSelected) {
                Theme.colors.accentRed
            } else {
                Theme.colors.secondaryRed
            },
            borderColor = Theme.colors.accentRed,
            backgroundColor = if (data.isSelected) {
                Theme.colors.backgroundPrimary
            } else {
                Theme.colors.accentRed
            }
        )

    }
}

// Adds a list item with a horizontal row of quantity discount chips.
fun LazyListScope.quantityDiscountBlock(
    viewState: QuantityDiscountPromoViewState,
    effect: (GoodsDetailsEffect) -> Unit
) {
    item {
        // The first padding sits outside the rounded background, leaving a smallSpacing gap around
        // the card, while the second adds vertical space inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Theme.dimens.smallSpacing,
                    bottom = Theme.dimens.smallSpacing
                )
                .background(Theme.colors.backgroundPrimary, RoundedCornerShape(20.dp))
                .padding(vertical = Theme.dimens.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // contentPadding insets the first and last chips by largeSpacing, yet chips still
            // scroll under that edge space.
            LazyRow(
                modifier = Modifier.fillMaxWidth().testTag("HyperprofitBar"),
                contentPadding = PaddingValues(
                    horizontal = Theme.dimens.largeSpacing
                ),
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing, Alignment.Start)
            ) {
                // The index is the position in quantityDiscountsPromo, so tapping the third chip
                // sends index = 2.
                itemsIndexed(viewState.quantityDiscountsPromo) { index, quantityDiscount ->
                    DiscountChips(data = quantityDiscount) {
                        // Tapping the chip that is already selected emits no effect.
                        if (!quantityDiscount.isSelected) {
                            effect(
                                GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(
                                    index = index,
                                    goodsId = viewState.goodsId
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
