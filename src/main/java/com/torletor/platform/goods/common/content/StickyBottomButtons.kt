package com.torletor.platform.goods.common.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.fixedBatteryWidth
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Entry point of the bar. Arguments below are passed by position, so several flags fill
 * differently named parameters downstream. For example, showCard1 fills LeftContent's isWares, and
 * isRestrictedInAlco fills RightContent's isPurchaseOfAlcoholRestricted. Reordering or renaming a
 * Boolean or callback parameter in any callee still compiles whenever the types match, and it
 * silently changes which value lands where.
 */
@Composable
internal fun BoxScope.StickyBottomButtons(
    state: CartState?,
    onClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onThirdButtonClick: () -> Unit,
    onFourthButtonClick: () -> Unit,
    onQtyButtonClick: () -> Unit,
    onConfirmAgeButtonClick: () -> Unit,
    onOnlyPfuButtonClick: () -> Unit,
    onSimilarProductsClick: () -> Unit,
    onExecute: (Int) -> Unit,
    isWares: Boolean,
    setTabBarAdditionalViewTopVisible: (Boolean) -> Unit,
    isRestrictedInAlco: Boolean,
    notEnoughStampsText: String,
    showAgeRestrictionButton: Boolean,
    showCard1: Boolean,
    isAdult: Boolean,
    isOnlyPickUp: Boolean,
    showRestrictionCard: Boolean,
    isPartner: Boolean,
    showRestrictionCardStamp: Boolean,
    showQtyButton: Boolean,
    isPurchaseOfAlcoholRestricted: Boolean,
    onPriceDetailClick: () -> Unit,
    onFakeDoorClick: () -> Unit,
    additionalContent: @Composable () -> Unit,
    topContent: @Composable () -> Unit,
) {
    // A null cart state composes nothing at all, including the tab bar effect at the end of the
    // row, so the visibility setter is not handed to that effect in this case.
    if (state == null) {
        return
    }
    val tabbarElevation = Theme.dimens.tabbarElevation
    // Only the top two corners are rounded, by largeSpacing. This shape outlines the shadow, while
    // the background itself is drawn as a plain rectangle.
    val shape = RoundedCornerShape(
        CornerSize(Theme.dimens.largeSpacing),
        CornerSize(Theme.dimens.largeSpacing),
        ZeroCornerSize,
        ZeroCornerSize
    )
    // Fixed height of the price-and-buttons row; topContent and additionalContent above it add to
    // the bar's total height.
    val height = 76.dp
    // The bar is aligned to BottomCenter through the BoxScope receiver, so it must be called
    // inside a Box to stick to that Box's bottom edge.
    Column(
        modifier = Modifier
            .shadow(tabbarElevation, shape)
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary, RectangleShape)
            .align(Alignment.BottomCenter)
            .clickable(enabled = false) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Caller content is stacked above the row in this order: topContent first, then
        // additionalContent.
        topContent()

        additionalContent()

        // Children are laid out left to right, and the weighted left block takes whatever width
        // the spacer and the right column leave.
        Row(
            modifier = Modifier
                .height(height)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Bound by position to LeftContent's parameters: showCard1 arrives there as isWares,
            // and the remaining flags keep their names.
            LeftContent(
                state.leftContent,
                showAgeRestrictionButton,
                showCard1,
                isAdult,
                isOnlyPickUp,
                isPartner,
                showRestrictionCardStamp,
                showQtyButton,
                isPurchaseOfAlcoholRestricted,
                onPriceDetailClick
            )

            Spacer(Modifier.width(Theme.dimens.largeSpacing))

            // The right column is vertically centred in the 76 dp row. It holds the buttons plus
            // an optional per-kilogram price line beneath them.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = Theme.dimens.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Mapping by position into RightContent: isRestrictedInAlco becomes
                // isPurchaseOfAlcoholRestricted, showRestrictionCard becomes isOnlyPickUp and
                // onFakeDoorClick becomes onPriceDetailClick. The other arguments line up by name.
                RightContent(
                    state.rightContent,
                    onClick,
                    onSecondButtonClick,
                    onThirdButtonClick,
                    onFourthButtonClick,
                    onQtyButtonClick,
                    isRestrictedInAlco,
                    notEnoughStampsText,
                    onConfirmAgeButtonClick,
                    onOnlyPfuButtonClick,
                    onSimilarProductsClick,
                    onExecute,
                    isWares,
                    showRestrictionCard,
                    onFakeDoorClick
                )
                // The per-kilogram line appears only when price1Kg is non-null.
                // isNewPriceDesignEnabled then picks between the split-parts rendering and the
                // plain string.
                if (state.price1Kg != null) {
                    if (state.isNewPriceDesignEnabled) {
                        // In the new design the line is built from price1KgParts rather than from
                        // price1Kg itself, with the per-kilogram suffix appended after the
                        // currency in the kop slot. Number, fractional part and currency come
                        // through as three separate pieces at 8.sp passed through nonScaledSp.
                        val parts = state.price1KgParts
                        Texts.CaptionMedium(
                            text = styledPriceText(
                                fontSize = 8.sp.nonScaledSp,
                                rub = parts.number,
                                nop = parts.fractional,
                                kop = "${parts.currency} за 1 кг"
                            ),
                            modifier = Modifier.padding(top = Theme.dimens.smallSpacing),
                            color = Theme.colors.textSecondary,
                        )
                    } else {
                        Texts.CaptionMedium(
                            text = state.price1Kg,
                            modifier = Modifier.padding(top = Theme.dimens.smallSpacing),
                            color = Theme.colors.textSecondary,
                        )
                    }
                }
            }

            // Called with a constant key of true and the caller's visibility setter. Because it
            // sits inside the row, it is composed only when state is non-null.
            TabBarAdditionalViewLaunchedEffect(true, setTabBarAdditionalViewTopVisible)
        }
    }
}

/**
 * Chooses between the two left-hand layouts by LeftContent subtype and gives both the same
 * modifier. That modifier centres the block vertically, gives it weight 1f so it fills the row
 * width left after the spacer and right column, and adds start padding. The isWares parameter
 * receives the top-level showCard1 flag.
 */
@Composable
fun RowScope.LeftContent(
    leftContent: CartState.LeftContent,
    showAgeRestrictionButton: Boolean,
    isWares: Boolean,
    isAdult: Boolean,
    isOnlyPickUp: Boolean,
    isPartner: Boolean,
    showRestrictionCardStamp: Boolean,
    showQtyButton: Boolean,
    isPurchaseOfAlcoholRestricted: Boolean,
    onPriceDetailClick: () -> Unit
) {
    val modifier = Modifier
        .align(Alignment.CenterVertically)
        .weight(1f)
        .padding(start = LocalAppDimens.current.largeSpacing)
    // Arguments to Prices bind by position, not by name. isOnlyPickUp fills
    // showRestrictionCardStamp, isAdult fills isPartner and isPartner fills isOnlyPickUp.
    // showRestrictionCardStamp fills showQtyButton, showQtyButton fills
    // isPurchaseOfAlcoholRestricted, isPurchaseOfAlcoholRestricted fills isAdult, and
    // onPriceDetailClick fills onClick.
    when (leftContent) {
        is CartState.LeftContent.Texts -> Texts(modifier, leftContent)
        is CartState.LeftContent.Prices -> Prices(
            modifier,
            leftContent,
            showAgeRestrictionButton,
            isOnlyPickUp,
            isWares,
            isAdult,
            isPartner,
            showRestrictionCardStamp,
            showQtyButton,
            isPurchaseOfAlcoholRestricted,
            onPriceDetailClick
        )
    }
}

/**
 * Right-hand controls. A Primary battery state becomes the Battery control, a Secondary one
 * becomes SimilarProductsButton, and any other battery state draws nothing. NotEnoughStamps
 * becomes a full primary button.
 */
@Composable
fun RightContent(
    rightContent: CartState.RightContent?,
    onClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onThirdButtonClick: () -> Unit,
    onFourthButtonClick: () -> Unit,
    onQtyButtonClick: () -> Unit,
    isPurchaseOfAlcoholRestricted: Boolean,
    notEnoughStampsText: String,
    onConfirmAgeButtonClick: () -> Unit,
    onOnlyPfuButtonClick: () -> Unit,
    onSimilarProductsClick: () -> Unit,
    onExecute: (Int) -> Unit,
    isWares: Boolean,
    isOnlyPickUp: Boolean,
    onPriceDetailClick: () -> Unit,
) {
    // With null right content, the column holds only the optional per-kilogram line.
    if (rightContent == null) {
        return
    }
    // Battery is called with primary named and the rest by position, so onClick becomes
    // onFirstButtonClick and onQtyButtonClick becomes onFourthButtonClick. Further on,
    // isPurchaseOfAlcoholRestricted becomes showAgeRestriction, onOnlyPfuButtonClick becomes
    // onConfirmAgeButtonClick, onSimilarProductsClick becomes onOnlyPfuButtonClick and
    // isOnlyPickUp becomes showRestrictionCardStamp. SimilarProductsButton receives
    // onFourthButtonClick as its onSecondButtonClick and onConfirmAgeButtonClick as its
    // onSimilarProductsClick.
    when (rightContent) {
        is CartState.RightContent.Battery -> when (val batteryState = rightContent.batteryState) {
            is BatteryButtons.BatteryState.Primary -> Battery(
                primary = batteryState,
                onClick,
                onSecondButtonClick,
                onThirdButtonClick,
                onQtyButtonClick,
                isPurchaseOfAlcoholRestricted,
                notEnoughStampsText,
                onOnlyPfuButtonClick,
                onSimilarProductsClick,
                onExecute,
                isWares,
                isOnlyPickUp,
                onPriceDetailClick,
            )
            is BatteryButtons.BatteryState.Secondary -> SimilarProductsButton(
                batteryState,
                onFourthButtonClick,
                onConfirmAgeButtonClick
            )
            else -> Unit
        }

        // NotEnoughStamps is matched by equality rather than by type, so it is a single object.
        // Its label comes from a string resource, and the button is shown active, not loading and
        // full size.
        CartState.RightContent.NotEnoughStamps -> Buttons.PrimaryButton(
            modifier = Modifier,
            text = stringResource(R.string.lp_core_goods_android_not_enough_stamps),
            isActive = true,
            isLoading = false,
            isMini = false,
        )
    }
}

/**
 * Line under the main price in the two-price layout. It first tries an economy row made of a
 * savings caption plus a green-styled label, sourced from economyStringParts for wares and from
 * economyString otherwise. Only when that source is null does it fall back to a regular-price row
 * with an optional badge, so the two rows never appear together.
 */
@Composable
fun ColumnScope.ThirdLine(
    prices: GoodsPricesViewState.TwoPrices,
    isRestrictedInAlco: Boolean,
    showAgeRestrictionButton: Boolean,
    isWares: Boolean,
    showRestrictionCardStamp: Boolean
) {
    val labelSize = LabelSize.SMALL
    // null when there is no economy label to show
    val economy = if (isWares) {
        // let yields the Unit result of Row when the parts exist, so economy is non-null exactly
        // when the economy row was composed. The value is only ever compared with null below.
        prices.economyStringParts?.let { economyStringParts ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Texts.CaptionMedium(
                    text = stringResource(R.string.lp_core_goods_android_economy),
                    color = LocalAppColors.current.textSecondary
                )

                val paddingDimensions = LocalAppDimens.current.paddingDimensions
                // The economy amount is drawn as a small label with number, fractional and
                // currency parts passed to styledPriceText at 7.sp through nonScaledSp.
                Label(
                    text = styledPriceText(
                        fontSize = 7.sp.nonScaledSp,
                        rub = economyStringParts.number,
                        nop = economyStringParts.fractional,
                        kop = economyStringParts.currency,
                    ),
                    size = labelSize,
                    modifier = Modifier.padding(start = 6.dp),
                    backgroundColor = LocalAppColors.current.secondaryGreen,
                    textColor = LocalAppColors.current.accentGreen
                )
            }
        }
    } else {
        // The non-wares path shows the preformatted economyString in the same kind of label. This
        // row is top-aligned, whereas the wares row is vertically centred.
        prices.economyString?.let { economyString ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Texts.CaptionMedium(
                    text = stringResource(R.string.lp_core_goods_android_economy),
                    color = LocalAppColors.current.textSecondary
                )

                val paddingDimensions = LocalAppDimens.current.paddingDimensions
                Label(
                    text = economyString,
                    size = labelSize,
                    modifier = Modifier.padding(start = 6.dp),
                    backgroundColor = LocalAppColors.current.secondaryGreen,
                    textColor = LocalAppColors.current.accentGreen
                )
            }
        }
    }
    if (economy == null) {
        val currentPriceSubtitle = prices.costRegular
        val currentPriceSubtitleParts = prices.costRegularParts
        // The old price is worth showing only when it exists and differs from the current price.
        // For example, a costRegular of 199,99 against a costString of 149,99 shows it. Equal
        // strings or an empty costRegular hide the row unless isRestrictedInAlco forces it anyway.
        val showOldPriceSubtitle = currentPriceSubtitle.isNotEmpty() && currentPriceSubtitle != prices.costString
        if (isRestrictedInAlco || showOldPriceSubtitle) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There are four variants of the regular-price text. With isRestrictedInAlco set,
                // wares get a 7 sp styled value with priceStroke driven by
                // showRestrictionCardStamp, and others get a strikethrough caption. Without it,
                // both get a single-line ellipsized caption. All four keep the
                // ProductDiscountPrice test tag, and the wares variants pass kop as null, leaving
                // the currency part out of the call.
                if (isRestrictedInAlco) {
                    if (isWares) {
                        Texts.BodyMedium(
                            text = styledPriceText(
                                fontSize = 7.sp.nonScaledSp,
                                rub = currentPriceSubtitleParts.number,
                                nop = currentPriceSubtitleParts.fractional,
                                kop = null,
                            ),
                            modifier = Modifier
                                .testTag("ProductDiscountPrice")
                                .priceStroke(showRestrictionCardStamp),
                            color = LocalAppColors.current.textSecondary
                        )
                    } else {
                        Texts.Caption1MediumStrikethrough(
                            text = currentPriceSubtitle,
                            modifier = Modifier.testTag("ProductDiscountPrice"),
                            color = LocalAppColors.current.textSecondary
                        )
                    }
                } else {
                    if (isWares) {
                        Texts.CaptionMedium(
                            text = styledPriceText(
                                fontSize = 8.sp.nonScaledSp,
                                rub = currentPriceSubtitleParts.number,
                                nop = currentPriceSubtitleParts.fractional,
                                kop = null,
                            ),
                            modifier = Modifier.testTag("ProductDiscountPrice"),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 14.4.sp,
                        )
                    } else {
                        Texts.CaptionMedium(
                            text = currentPriceSubtitle,
                            modifier = Modifier.testTag("ProductDiscountPrice"),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 14.4.sp,
                        )
                    }
                }

                val title = prices.badgeIconTitle
                if (title != null) {

                    // Badge colour is a fixed ARGB literal while showRestrictionCardStamp is set;
                    // in TwoPrices that flag carries showQtyButton. Otherwise
                    // badgeIconBackgroundColor goes through getColor with accentRed as the
                    // fallback, and accentRed is used again when the field is null.
                    val badgeIconColor = if (showRestrictionCardStamp) {
                        Color(0xFF029154)
                    } else {
                        val parsed = prices
                            .badgeIconBackgroundColor
                            ?.let { getColor(it, LocalAppColors.current.accentRed) }
                        parsed ?: LocalAppColors.current.accentRed
                    }

                    // The badge appears only when the age restriction button is hidden or
                    // isRestrictedInAlco is set, and only for a non-empty title. A null title
                    // skips the colour work entirely.
                    if (!showAgeRestrictionButton || isRestrictedInAlco) {
                        if (title.isNotEmpty()) {
                            Label(
                                text = title,
                                backgroundColor = badgeIconColor,
                                size = labelSize,
                                modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing)
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Dispatches on the price view state: TwoPrices adds ThirdLine under the main price, while
 * OnePrice does not.
 */
@Composable
fun Prices(
    modifier: Modifier,
    prices: CartState.LeftContent.Prices,
    showAgeRestrictionButton: Boolean,
    showRestrictionCardStamp: Boolean,
    isWares: Boolean,
    isPartner: Boolean,
    isOnlyPickUp: Boolean,
    showQtyButton: Boolean,
    isPurchaseOfAlcoholRestricted: Boolean,
    isAdult: Boolean,
    onClick: () -> Unit,
) {
    // TwoPrices takes its arguments by position. isWares fills showRestrictionCardStamp,
    // isOnlyPickUp fills isWares, isPartner fills isRestrictedInAlco and showRestrictionCardStamp
    // fills isOnlyPickUp. showQtyButton, isPurchaseOfAlcoholRestricted, isAdult and onClick line
    // up by name.
    when (val pricesViewState = prices.pricesViewState) {
        is GoodsPricesViewState.TwoPrices -> {
            TwoPrices(
                modifier,
                showAgeRestrictionButton,
                isWares,
                isOnlyPickUp,
                pricesViewState,
                isPartner,
                showRestrictionCardStamp,
                showQtyButton,
                isPurchaseOfAlcoholRestricted,
                isAdult,
                onClick
            )
        }

        is GoodsPricesViewState.OnePrice -> {
            // OnePrice takes nine arguments by position. isWares fills showRestrictionCardStamp,
            // isOnlyPickUp fills isWares, showQtyButton fills isRestrictedInAlco,
            // isPurchaseOfAlcoholRestricted fills isOnlyPickUp and isAdult fills showQtyButton.
            // isPartner and showRestrictionCardStamp are not passed.
            OnePrice(
                modifier,
                showAgeRestrictionButton,
                isWares,
                isOnlyPickUp,
                pricesViewState,
                showQtyButton,
                isPurchaseOfAlcoholRestricted,
                isAdult,
                onClick
            )
        }

    }

}

/**
 * Single main price with an optional header caption above it and an optional price detail link
 * below it.
 */
@Composable
fun OnePrice(
    modifier: Modifier,
    showAgeRestrictionButton: Boolean,
    showRestrictionCardStamp: Boolean,
    isWares: Boolean,
    pricesViewState: GoodsPricesViewState.OnePrice,
    isRestrictedInAlco: Boolean,
    isOnlyPickUp: Boolean,
    showQtyButton: Boolean,
    onClick: () -> Unit
) {
    val costParts = pricesViewState.costParts
    val unit = pricesViewState.unitName

    Column(
        modifier = modifier
            .semantics {  },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header caption appears only when showQtyButton is set. It shows WithSubscription if
        // isRestrictedInAlco is set, otherwise Card1 when both showRestrictionCardStamp and
        // showAgeRestrictionButton hold, and otherwise nothing.
        if (showQtyButton) {
            if (isRestrictedInAlco) {
                WithSubscription()
            } else {
                if (showRestrictionCardStamp && showAgeRestrictionButton) {
                    Card1()
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // isRestrictedInAlco switches the price and unit to a fixed ARGB colour, the same
            // literal ThirdLine uses for its badge; otherwise they use textPrimary.
            val price1Color =
                if (isRestrictedInAlco) {
                    Color(0xFF029154)
                } else {
                    LocalAppColors.current.textPrimary
                }

            val bottom = Alignment.Bottom

            // Wares render the price from parts at 12 sp and append a slash to the currency when a
            // unit follows. For example, 149, 99 and unit kg give the currency followed by a
            // slash, then kg in a separate H3Bold aligned to the row bottom.
            if (isWares) {
                val price1text = styledPriceText(
                    fontSize = 12.sp.nonScaledSp,
                    rub = costParts.number,
                    nop = costParts.fractional,
                    kop = if (unit.isNotEmpty()) "${costParts.currency}/" else costParts.currency,
                )

                Texts.H3Bold(
                    modifier = Modifier.testTag("ProductPrice"),
                    text = price1text,
                    color = price1Color,
                )

                // The unit text here gets extraSmallSpacing bottom padding, which TwoPrices does
                // not add.
                if (unit.isNotEmpty()) {
                    Texts.H3Bold(
                        modifier = Modifier
                            .testTag("ProductUnit")
                            .padding(bottom = LocalAppDimens.current.extraSmallSpacing)
                            .align(bottom),
                        text = unit,
                        color = price1Color,
                    )
                }
            } else {
                // Non-wares use costString with the same slash rule, and the unit is drawn smaller
                // as FootnoteBold.
                Texts.H3Bold(
                    modifier = Modifier.testTag("ProductPrice"),
                    text = if (unit.isNotEmpty()) "${pricesViewState.costString}/" else pricesViewState.costString,
                    color = price1Color,
                )

                if (unit.isNotEmpty()) {
                    Texts.FootnoteBold(
                        modifier = Modifier
                            .testTag("ProductUnit")
                            .padding(bottom = LocalAppDimens.current.extraSmallSpacing)
                            .align(bottom),
                        text = unit,
                        color = price1Color,
                    )
                }
            }
        }
        // The price detail link is tied to isOnlyPickUp here but to isPurchaseOfAlcoholRestricted
        // in TwoPrices. Tapping it calls onClick, which Prices receives from onPriceDetailClick.
        if (isOnlyPickUp) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_price_detail),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier.clickableWithoutIndication { onClick() }
            )
        }
    }
}

/**
 * Main price followed by ThirdLine, with a header caption gated by isAdult and a price detail link
 * gated by isPurchaseOfAlcoholRestricted.
 */
@Composable
fun TwoPrices(
    modifier: Modifier,
    showAgeRestrictionButton: Boolean,
    showRestrictionCardStamp: Boolean,
    isWares: Boolean,
    pricesViewState: GoodsPricesViewState.TwoPrices,
    isRestrictedInAlco: Boolean,
    isOnlyPickUp: Boolean,
    showQtyButton: Boolean,
    isPurchaseOfAlcoholRestricted: Boolean,
    isAdult: Boolean,
    onClick: () -> Unit,
) {
    val costParts = pricesViewState.costParts
    val unit = pricesViewState.unitName

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With isAdult set, showQtyButton picks WithSubscription; otherwise Card1 appears when
        // both showAgeRestrictionButton and showRestrictionCardStamp hold. The nesting is the
        // reverse of OnePrice, where showQtyButton is the outer check.
        if (isAdult) {
            if (showQtyButton) {
                WithSubscription()
            } else {
                if (showAgeRestrictionButton && showRestrictionCardStamp) {
                    Card1()
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // && binds tighter than ||, so this reads (showAgeRestrictionButton &&
            // !isRestrictedInAlco) || isOnlyPickUp. showQtyButton is checked first and wins over
            // both, and every other case falls to accentRed.
            val price1Color =
                when {
                    showQtyButton -> Color(0xFF029154)
                    // Worked case: with showQtyButton false, showAgeRestrictionButton true,
                    // isRestrictedInAlco true and isOnlyPickUp false, neither branch matches and
                    // the price turns accentRed. Changing only isOnlyPickUp to true gives
                    // textPrimary.
                    showAgeRestrictionButton && !isRestrictedInAlco || isOnlyPickUp -> LocalAppColors.current.textPrimary
                    else -> LocalAppColors.current.accentRed
                }

            val bottom = Alignment.Bottom

            if (isWares) {
                val price1text = styledPriceText(
                    fontSize = 12.sp.nonScaledSp,
                    rub = costParts.number,
                    nop = costParts.fractional,
                    kop = if (unit.isNotEmpty()) "${costParts.currency}/" else costParts.currency,
                )

                Texts.H3Bold(
                    modifier = Modifier.testTag("ProductPrice"),
                    text = price1text,
                    color = price1Color,
                )

                if (unit.isNotEmpty()) {
                    Texts.H3Bold(
                        modifier = Modifier
                            .testTag("ProductUnit")
                            .align(bottom),
                        text = unit,
                        color = price1Color,
                    )
                }
            } else {
                Texts.H3Bold(
                    modifier = Modifier.testTag("ProductPrice"),
                    text = if (unit.isNotEmpty()) "${pricesViewState.costString}/" else pricesViewState.costString,
                    color = price1Color,
                )

                if (unit.isNotEmpty()) {
                    Texts.FootnoteBold(
                        modifier = Modifier
                            .testTag("ProductUnit")
                            .align(bottom),
                        text = unit,
                        color = price1Color,
                    )
                }
            }
        }
        // ThirdLine's showRestrictionCardStamp is fed from showQtyButton, so that flag decides the
        // fixed badge colour there. This function's own showRestrictionCardStamp only affects the
        // Card1 header.
        ThirdLine(
            prices = pricesViewState,
            isRestrictedInAlco = isRestrictedInAlco,
            showAgeRestrictionButton = showAgeRestrictionButton,
            isWares = isWares,
            showRestrictionCardStamp = showQtyButton
        )
        // Same detail caption as in OnePrice; tapping it calls onClick.
        if (isPurchaseOfAlcoholRestricted) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_price_detail),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier.clickableWithoutIndication { onClick() }
            )
        }
    }
}

/**
 * Secondary battery button at the fixed battery width. A Secondary.Text state routes taps to
 * onSimilarProductsClick, and every other Secondary subtype routes them to onSecondButtonClick.
 * Coming from RightContent, these are that function's onConfirmAgeButtonClick and
 * onFourthButtonClick respectively.
 */
@Composable
fun SimilarProductsButton(
    secondary: BatteryButtons.BatteryState.Secondary,
    onSecondButtonClick: () -> Unit,
    onSimilarProductsClick: () -> Unit
) {
    val modifier = Modifier.fixedBatteryWidth()
    val similarProductListener = {
        if (secondary is BatteryButtons.BatteryState.Secondary.Text) onSimilarProductsClick() else onSecondButtonClick()
    }

    BatteryButtons.SecondaryBatteryButton(
        modifier = modifier,
        state = secondary,
        onClick = similarProductListener
    )
}

/**
 * Primary battery button wiring. Decrease, increase and awaiting taps go to the first, second and
 * third callbacks, and adult taps go to onFourthButtonClick. Only-pickup taps go to
 * onConfirmAgeButtonClick, fake-door taps to onPriceDetailClick and the custom quantity button to
 * onOnlyPfuButtonClick. Traced from StickyBottomButtons, onQtyButtonClick becomes the adult
 * listener, onOnlyPfuButtonClick the only-pickup listener and onSimilarProductsClick the custom
 * quantity listener.
 */
@Composable
fun Battery(
    primary: BatteryButtons.BatteryState.Primary,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onThirdButtonClick: () -> Unit,
    onFourthButtonClick: () -> Unit,
    showAgeRestriction: Boolean,
    notEnoughStampsText: String,
    onConfirmAgeButtonClick: () -> Unit,
    onOnlyPfuButtonClick: () -> Unit,
    onExecute: (Int) -> Unit,
    isWares: Boolean,
    showRestrictionCardStamp: Boolean,
    onPriceDetailClick: () -> Unit
) {
    val modifier = Modifier.fixedBatteryWidth()
    val wareBatteryListeners = BatteryButtons.WaresBatteryListeners(
        onDecreaseClick = { onFirstButtonClick() },
        onIncreaseClick = { onSecondButtonClick() },
        onAwaitingClick = { onThirdButtonClick() }
    )
    // Which listener set applies is decided inside PrimaryBatteryButton, steered by
    // showAgeRestriction as isAdultControlStep, showRestrictionCardStamp as isFakeDoor and isWares
    // as isPickupCategory. The adult and only-pickup listeners ignore both of their arguments.
    BatteryButtons.PrimaryBatteryButton(
        modifier = modifier,
        state = primary,
        waresListeners = wareBatteryListeners,
        adultListeners = BatteryButtons.AdultBatteryListeners { _, _ ->
            onFourthButtonClick()
        },
        isAdultControlStep = showAgeRestriction,
        isFakeDoor = showRestrictionCardStamp,
        onlyPickupListeners = BatteryButtons.OnlyPickupBatteryListeners { _, _ ->
            onConfirmAgeButtonClick()
        },
        isPickupCategory = isWares,
        fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners {
            onPriceDetailClick()
        },
        customQtyButtonListener = BatteryButtons.CustomQtyButtonListener { onOnlyPfuButtonClick() },
    )
}

/**
 * Two-line text block for LeftContent.Texts: bold topText over a secondary caption bottomText,
 * separated by smallSpacing, each with its own test tag.
 */
@Composable
fun Texts(
    modifier: Modifier,
    texts: CartState.LeftContent.Texts
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.H3Bold(
            text = texts.topText,
            color = LocalAppColors.current.textPrimary,
            modifier = Modifier.testTag("TopText")
        )
        Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))
        Texts.Caption1Medium(
            text = texts.bottomText,
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.testTag("BottomText")
        )

    }
}

/**
 * Single-line secondary caption from a string resource, filling the width and ellipsized when too
 * long. The spacedBy arrangement adds no gap while the row has only this one child.
 */
@Composable
fun WithSubscription() {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_core_uikit_with_subscription),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 14.4.sp,
        )
    }
}

/**
 * Same single-line caption layout as WithSubscription, differing only in its string resource.
 */
@Composable
fun Card1() {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_core_uikit_card_1),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 14.4.sp,
        )
    }
}
