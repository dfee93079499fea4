/*
 * Renders the price block of a goods card with Jetpack Compose, optionally under a one-line
 * caption. GoodsCommentPriceDelegate reads the prices view state once and branches on its type: a
 * single price is drawn inline, and a current/regular pair is handed to TwoPrices. Both functions
 * follow the same split. The styled path builds text from number, fractional and currency parts
 * through styledPriceText. The plain path appends "/unit" to a preformatted cost string.
 * isHighlighted is passed on only for the two-price case.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.comments.create.viewstate.GoodsInfoViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText

@Composable
@Suppress("LongMethod")
fun GoodsCommentPriceDelegate(
    state: GoodsInfoViewState,
    showCaption: Boolean,
    isHighlighted: Boolean,
    isStyled: Boolean,
) {
    // Held in a local val so the when below can smart-cast it to OnePrice or TwoPrices and read
    // their specific fields.
    val pricesViewState = state.pricesViewState
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalAppDimens.current.smallSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caption is a fixed string resource limited to one ellipsized line, drawn above
        // whichever price layout follows.
        if (showCaption) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_card_1),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.4.sp,
            )
        }
        when (pricesViewState) {
            is GoodsPricesViewState.OnePrice -> {
                // In the styled form the unit is folded into the currency slot: currency "X" with
                // unitName "kg" passes "X/kg", and an empty unitName passes the currency alone.
                if (isStyled) {
                    Texts.FootnoteBold(
                        text = styledPriceText(
                            fontSize = 9.sp.nonScaledSp,
                            rub = pricesViewState.costParts.number,
                            nop = pricesViewState.costParts.fractional,
                            kop = if (pricesViewState.unitName.isNotEmpty()) "${pricesViewState.costParts.currency}/${pricesViewState.unitName}" else pricesViewState.costParts.currency,
                        ),
                        modifier = Modifier.testTag(tag = "Price"),
                        color = LocalAppColors.current.textPrimary,
                    )
                } else {
                    // A var because the unit suffix may be appended: costString "99.90" with
                    // unitName "kg" becomes "99.90/kg", while an empty unitName leaves it
                    // unchanged.
                    var costString = pricesViewState.costString

                    if (pricesViewState.unitName.isNotEmpty()) {
                        costString += "/${pricesViewState.unitName}"
                    }

                    // Uses the same "Price" test tag as the current price in TwoPrices, so tests
                    // find the main price under either state.
                    Texts.FootnoteBold(
                        text = costString,
                        modifier = Modifier.testTag(tag = "Price"),
                        color = LocalAppColors.current.textPrimary,
                    )
                }
            }

            is GoodsPricesViewState.TwoPrices -> TwoPrices(
                prices = pricesViewState,
                isHighlighted = isHighlighted,
                isStyled = isStyled,
            )
        }
    }
}

/**
 * Draws the current price and, below or beside it, the regular price. Highlighting turns the
 * current price red, strikes the regular price through and allows a badge; without it the regular
 * price is plain secondary text.
 */
@Composable
@Suppress("LongMethod")
fun TwoPrices(prices: GoodsPricesViewState.TwoPrices, isHighlighted: Boolean, isStyled: Boolean) {
    // Shared by the badge labels in both the styled and plain branches.
    val size = LabelSize.SMALL
    if (isStyled) {
        // The unit rule matches the one-price styled case; only the color depends on highlighting.
        Texts.FootnoteBold(
            text = styledPriceText(
                fontSize = 9.sp.nonScaledSp,
                rub = prices.costParts.number,
                nop = prices.costParts.fractional,
                kop = if (prices.unitName.isNotEmpty()) "${prices.costParts.currency}/${prices.unitName}" else prices.costParts.currency,
            ),
            modifier = Modifier.testTag(tag = "Price"),
            color = if (isHighlighted) LocalAppColors.current.accentRed else LocalAppColors.current.textPrimary,
        )
        if (isHighlighted) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The regular price is built with kop set to null, so it carries no currency or
                // unit, at a smaller 7sp part size, and priceStroke is applied through the
                // modifier.
                Texts.BodyMedium(
                    text = styledPriceText(
                        fontSize = 7.sp.nonScaledSp,
                        rub = prices.costRegularParts.number,
                        nop = prices.costRegularParts.fractional,
                        kop = null,
                    ),
                    modifier = Modifier.testTag(tag = "PriceFull").priceStroke(),
                    color = LocalAppColors.current.textSecondary,
                )
                // A badge needs a non-null title; the background comes from getColor with
                // accentRed as its default, and a null color also falls back to accentRed.
                prices.badgeIconTitle?.let { badgeTitle ->
                    // Falls back to the accent color when no badge color is given
                    val background = prices.badgeIconBackgroundColor?.let { getColor(it, LocalAppColors.current.accentRed) }
                        ?: LocalAppColors.current.accentRed
                    // An empty title shows no label even though the background has already been
                    // resolved.
                    if (badgeTitle.isNotEmpty()) {
                        Label(
                            text = badgeTitle,
                            size = size,
                            backgroundColor = background,
                            modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
                        )
                    }
                }
            }
        } else {
            // The unhighlighted regular price uses an 8sp part size and has no stroke modifier or
            // badge.
            Texts.CaptionMedium(
                text = styledPriceText(
                    fontSize = 8.sp.nonScaledSp,
                    rub = prices.costRegularParts.number,
                    nop = prices.costRegularParts.fractional,
                    kop = null,
                ),
                modifier = Modifier.testTag(tag = "PriceFull"),
                color = LocalAppColors.current.textSecondary,
            )
        }
    } else {
        // The unit suffix goes only on the current price; the regular price below is shown as
        // costRegular without it.
        var costString = prices.costString
        if (prices.unitName.isNotEmpty()) {
            costString += "/${prices.unitName}"
        }
        // Red when highlighted, matching the styled branch.
        Texts.FootnoteBold(
            text = costString,
            modifier = Modifier.testTag(tag = "Price"),
            color = if (isHighlighted) {
                LocalAppColors.current.accentRed
            } else {
                LocalAppColors.current.textPrimary
            },
        )

        if (isHighlighted) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The plain counterpart of the stroked styled price uses a strikethrough text
                // style instead of a modifier.
                Texts.Caption1MediumStrikethrough(
                    text = prices.costRegular,
                    modifier = Modifier.testTag(tag = "PriceFull"),
                    color = LocalAppColors.current.textSecondary,
                )
                prices.badgeIconTitle?.let { badgeTitle ->
                    // Falls back to the accent color when no badge color is given
                    val background = prices.badgeIconBackgroundColor?.let { getColor(it, LocalAppColors.current.accentRed) }
                        ?: LocalAppColors.current.accentRed
                    if (badgeTitle.isNotEmpty()) {
                        // This badge is padded by a fixed 4.dp, while the styled branch uses the
                        // theme's smallSpacing.
                        Label(
                            text = badgeTitle,
                            size = size,
                            backgroundColor = background,
                            modifier = Modifier.padding(start = 4.dp),
                        )
                    }
                }
            }
        } else {
            // Without highlighting the regular price is shown unstruck and without a badge,
            // keeping the "PriceFull" tag.
            Texts.Caption1Medium(
                text = prices.costRegular,
                modifier = Modifier.testTag(tag = "PriceFull"),
                color = LocalAppColors.current.textSecondary,
            )
        }
    }
}
