/*
 * Compose pieces for a combo item card. They cover a cart button that turns into an info button
 * when the item is blocked for sale, and an image area with a blocked-for-sale caption and a fixed
 * badge. They also cover a quantity counter for combos already in the cart and the price row shown
 * before one is added. ListingNotInCartRow passes the state's comboId and blocked flag to
 * AddCartButton, and InCartCounter builds two CounterAction buttons that forward comboId to the
 * increase and decrease callbacks. All pieces read colors from LocalAppColors, and all but
 * CounterAction read spacing from LocalAppDimens, so they must run inside a theme that provides
 * these locals.
 */
package com.torletor.platform.combo.items.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.combo.items.CartSectionViewState
import com.torletor.platform.combo.items.ComboItemViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.EyeSettings
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlin.text.isNotBlank

/**
 * Both branches attach the same onClick, so tapping a blocked item's info button still calls it.
 * Only the look, icon and test tag change with isBlockedForSale.
 */
@Composable
internal fun AddCartButton(
    isBlockedForSale: Boolean,
    onClick: () -> Unit,
) = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    // The blocked variant is an outlined 40dp square with a primary-tinted info icon. The normal
    // variant is a filled primary square with the cart icon tinted in the background color, so the
    // icon reads as a cutout.
    if (isBlockedForSale) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = secondaryButtonBorder,
                    color = colors.mainDisable,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickableWithoutIndication(onClick = onClick)
                .testTag("ComboListingItemCardBlockedInfoButton"),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_info_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.mainPrimary),
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = colors.mainPrimary,
                    shape = RectangleShape
                )
                .clickableWithoutIndication(onClick = onClick)
                .testTag("ComboListingItemCardAddButton"),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_cart_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.backgroundPrimary),
            )
        }
    }
}

/**
 * Draws a product image centered in a full-width box of height imageHeight. It dims the image
 * under a blocked caption when asked, and always pins the combo badge to the bottom-left corner.
 */
@Composable
internal fun ComboImageWithOverlays(
    data: String,
    imageHeight: Dp,
    isUrlHidden: Boolean,
    shouldShowOverlay: Boolean,
) = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    // The image is dimmed to 0.08 only when the overlay is requested and the image is not hidden.
    // For example, shouldShowOverlay=true with isUrlHidden=false gives 0.08 plus the caption. With
    // isUrlHidden=true the alpha stays 1.0, no caption is drawn, and the image is blurred instead.
    val imageAlpha = if (shouldShowOverlay && !isUrlHidden) 0.08f else 1.0f
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .testTag("ComboListingItemCardImage"),
        contentAlignment = Alignment.Center,
    ) {
        // This square of side imageHeight keeps the picture square and centered, however wide the
        // outer box is.
        Box(
            modifier = Modifier.size(imageHeight),
            contentAlignment = Alignment.Center,
        ) {
            // A blank URL skips loading entirely and shows an 80dp placeholder with the same
            // alpha, so the blocked dimming still applies.
            if (data.isBlank()) {
                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    alpha = imageAlpha,
                )
            } else {
                val context = LocalContext.current
                // Keying remember on context and data rebuilds the Coil request only when the URL
                // changes, not on every recomposition. allowHardware(false) makes Coil decode into
                // regular bitmaps instead of hardware bitmaps.
                val imageRequest = remember(context, data) {
                    ImageRequest.Builder(context)
                        .data(data)
                        .crossfade(true)
                        .allowHardware(false)
                        .build()
                }
                // The placeholder lambda supplies the same goods placeholder while loading.
                // isBlurred hides the real image when isUrlHidden is set.
                AsyncBlurredImage(
                    request = imageRequest,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = {
                        painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
                    },
                    isBlurred = isUrlHidden,
                    alpha = imageAlpha,
                    eyeSettings = EyeSettings.FootnoteSemibold,
                )
            }

            // This uses the same condition as imageAlpha, so the caption appears exactly when the
            // image is dimmed.
            if (shouldShowOverlay && !isUrlHidden) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            color = colors.translucentBlack80,
                            shape = RectangleShape
                        )
                        .padding(smallSpacing)
                        .testTag("ComboListingItemCardBlockedOverlay"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // maxLines = 1 keeps the caption to one line inside the padded dark pill.
                    Texts.CaptionMedium(
                        text = stringResource(R.string.lp_core_uikit_blocked_for_sale),
                        color = colors.backgroundPrimary,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The badge is aligned to the outer full-width box, not the square image box. It therefore
        // sits at the card's left edge and is drawn regardless of the blocked or hidden flags.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = colors.accentGreen,
                    shape = RectangleShape
                )
                .padding(
                    horizontal = 6.dp,
                    vertical = extraSmallSpacing
                )
                .testTag("ComboListingItemCardBadge"),
            contentAlignment = Alignment.TopStart,
        ) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_combo_items_badge),
                color = colors.backgroundPrimary,
                maxLines = 1,
            )
        }
    }
}

/**
 * The caller's modifier comes before size and clip, so padding passed in (such as smallSpacing)
 * lies outside the 24dp circular touch area. Only the circle itself responds to taps.
 */
@Composable
internal fun CounterAction(
    iconRes: Int,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .clickableWithoutIndication(onClick = onClick)
            .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) {
        // The 16dp icon inside a 24dp box leaves a small margin that still belongs to the
        // clickable circle.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(LocalAppColors.current.mainPrimary),
        )
    }
}

/**
 * Draws a 44dp bordered row: minus on the left, the cart total and unit text in the middle, plus
 * on the right. Both callbacks receive comboId rather than the cart state. No quantity limits are
 * checked here, so a decrease is forwarded at any count.
 */
@Composable
internal fun InCartCounter(
    comboId: Long,
    cart: CartSectionViewState.InCart,
    onIncrease: (Long) -> Unit,
    onDecrease: (Long) -> Unit,
) = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    // The border uses the theme's buttonShape from LocalAppShapes, unlike the fixed 8dp corners
    // used elsewhere in this file.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .border(
                width = secondaryButtonBorder,
                color = colors.mainDisable,
                shape = LocalAppShapes.current.buttonShape
            )
            .testTag("ComboListingItemCardCounter"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        CounterAction(
            iconRes = R.drawable.lp_core_uikit_ic_minus_24,
            modifier = Modifier.padding(start = smallSpacing),
            testTag = "ComboListingItemCardDecrease",
            onClick = { onDecrease(comboId) },
        )
        // weight(1f) gives the middle column all leftover width, pushing the two buttons to the
        // edges. A long total price is then ellipsized instead of squeezing them.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.Footnote1SemiBold(
                text = cart.totalPriceText,
                color = colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Texts.Caption1Medium(
                text = cart.unitText,
                color = colors.textSecondary,
                maxLines = 1,
            )
        }
        CounterAction(
            iconRes = R.drawable.lp_core_uikit_ic_plus_24,
            modifier = Modifier.padding(end = smallSpacing),
            testTag = "ComboListingItemCardIncrease",
            onClick = { onIncrease(comboId) },
        )
    }
}

/**
 * Shows the price block and the add-to-cart button for a combo that is not in the cart yet. A tap
 * sends state.comboId to onAddToCart.
 */
@Composable
internal fun ListingNotInCartRow(
    state: ComboItemViewState,
    onAddToCart: (Long) -> Unit,
) = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    // The secondary row appears if either text is non-blank. For example, strikethroughPriceText =
    // "199" with discountLabelText = null shows the row with only the struck price. Both null or
    // blank removes the row and its top padding.
    val showDiscountRow = !state.strikethroughPriceText.isNullOrBlank() || !state.discountLabelText.isNullOrBlank()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(smallSpacing),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(
                text = state.priceText,
                color = colors.accentRed,
                modifier = Modifier.testTag("ComboListingItemCardPrice"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (showDiscountRow) {
                Row(
                    modifier = Modifier.padding(top = extraSmallSpacing),
                    horizontalArrangement = Arrangement.spacedBy(smallSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each child is filtered again with takeIf(isNotBlank), so a blank value in
                    // one field does not render an empty element beside the other.
                    state.strikethroughPriceText
                        ?.takeIf(String::isNotBlank)
                        ?.let { priceText ->
                            Texts.Caption1MediumStrikethrough(
                                text = priceText,
                                color = colors.textSecondary,
                                modifier = Modifier.testTag("ComboListingItemCardStrikethrough"),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    state.discountLabelText
                        ?.takeIf(String::isNotBlank)
                        ?.let {
                            Label(
                                text = state.discountLabelText,
                                size = LabelSize.SMALL,
                                modifier = Modifier.testTag("ComboListingItemCardDiscount")
                            )
                        }
                }
            }
        }
        // Bottom alignment of the outer row lines the 40dp button up with the lowest text line,
        // whether or not the discount row is present.
        AddCartButton(
            onClick = { onAddToCart(state.comboId) },
            isBlockedForSale = state.isBlockedForSale,
        )
    }
}
