/*
 * Renders the quantity-discount bottom sheet: a drag handle, a title row with a close action, and
 * one row per promo in state.quantityDiscountsPromo. Every row shows the price, the promo name and
 * a discount label. Its right side is either a green check badge, when its index equals
 * state.selectedIndex, or a tappable button. All exits go through the single onClose callback. A
 * downward drag or the title's close action passes null, and tapping a row's button passes that
 * row's promo data, so the caller can tell a dismissal from a choice.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.styles.styledPriceText

/**
 * Holds the inputs for one rendering of the sheet; isPriceStyled picks how each price is drawn.
 */
internal class QuantityDiscountLikeBottomSheetContent(
    private val onClose: (QuantityDiscountPromoData?) -> Unit,
    private val state: QuantityDiscountPromoViewState,
    private val isPriceStyled: Boolean
) {

    /**
     * As an operator the instance is called like a composable, content(scope), and the body runs
     * with the given AnimatedVisibilityScope as its receiver.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
        // The pointerInput key is Unit, so the drag detector is set up once and reuses the onClose
        // captured on first composition. Only positive dragAmount, meaning downward movement,
        // reacts; upward drags are ignored.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Swiping the sheet down closes it without a selection
                    detectVerticalDragGestures { _, dragAmount ->
                        if (dragAmount > 0) onClose(null)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

            // The decorative handle bar is centered and tinted with the theme's disabled colour;
            // the empty contentDescription gives it no spoken label.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(
                    color = LocalAppColors.current.mainDisable,
                ),
            )
            Spacer(Modifier.height(22.dp))
            TitleRow(
                title = stringResource(id = R.string.lp_goods_quantity_discount_title),
                verticalAlignment = Alignment.CenterVertically,
                onClose = { onClose(null) },
            )
            Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
            // Rows follow list order. If selectedIndex matches no index in the list, no row shows
            // the check badge and every row shows its button.
            state.quantityDiscountsPromo.forEachIndexed { index, quantityDiscountPromoData ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Theme.dimens.largeSpacing,
                            vertical = 12.dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // With isPriceStyled set, the price is assembled by styledPriceText
                            // from the number, fractional and currency parts, with 10.sp passed
                            // through nonScaledSp. Otherwise the preformatted priceString is shown
                            // as it stands.
                            if (isPriceStyled) {
                                Texts.BodyBold(
                                    styledPriceText(
                                        10.sp.nonScaledSp,
                                        quantityDiscountPromoData.priceParts.number,
                                        quantityDiscountPromoData.priceParts.fractional,
                                        quantityDiscountPromoData.priceParts.currency,
                                    ),
                                    Modifier,
                                    color = Theme.colors.textPrimary,
                                )

                            } else {
                                Texts.BodyBold(
                                    quantityDiscountPromoData.priceString,
                                    Modifier,
                                    color = Theme.colors.textPrimary
                                )
                            }
                        }

                        Row(
                            Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The name and the discount label sit in one vertically centred row,
                            // under the price.
                            Texts.Footnote1Medium(
                                quantityDiscountPromoData.name
                            )
                            // The discount label uses a red fill, a red border and red text, with
                            // start padding keeping it apart from the name.
                            Label(
                                text = quantityDiscountPromoData.discount,
                                size = LabelSize.SMALL,
                                backgroundColor = Theme.colors.secondaryRed,
                                borderColor = Theme.colors.accentRed,
                                textColor = Theme.colors.accentRed,
                                borderWidth = 1.dp,
                                modifier = Modifier.padding(start = Theme.dimens.smallSpacing)
                            )
                        }
                    }
                    // One shape is shared by the background and the clip, so the fill and the
                    // clipped click area have the same rounded corners in both branches.
                    val shape = RoundedCornerShape(size = Theme.dimens.mediumSpacing)
                    // Only the currently selected row takes this branch. Its badge has no
                    // clickable, so tapping the already chosen option does nothing.
                    if (state.selectedIndex == index) {
                        // This branch has the same 130 by 32 dp size as the button branch, so
                        // switching the selection does not shift the row layout.
                        Column(
                            modifier = Modifier
                                .width(130.dp)
                                .height(32.dp)
                                .background(color = Theme.colors.secondaryGreen, shape = shape)
                                .clip(shape = shape),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_check_16),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(Theme.dimens.smallSpacing)
                                    .size(Theme.dimens.iconsMediumSize),
                                tint = Theme.colors.accentGreen,
                            )
                        }
                    } else {
                        // Unselected rows draw a button labelled with nameForButton. Clipping
                        // comes before clickable, so the touch feedback stays within the rounded
                        // shape.
                        Column(
                            modifier = Modifier
                                .width(130.dp)
                                .height(32.dp)
                                .background(color = Theme.colors.mainSecondary, shape = shape)
                                .clip(shape = shape)
                                .clickable {
                                    // The row's own promo data goes to onClose. The dismissal
                                    // paths call the same callback, but with null.
                                    onClose(quantityDiscountPromoData)
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Texts.Footnote1SemiBold(
                                text = quantityDiscountPromoData.nameForButton,
                                modifier = Modifier,
                                color = Theme.colors.mainPrimary,
                            )
                        }
                    }
                }
            }
        }
    }

}
