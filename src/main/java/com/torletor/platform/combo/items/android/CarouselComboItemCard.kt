/*
 * Renders one fixed-size combo card for a carousel: an image area with a badge and an optional
 * blocked overlay, a title and a description, and a bottom section chosen by the cart state. Every
 * callback receives only state.comboId, so the caller tells actions apart by which callback fired.
 * The root forwards taps to onCardClick, the add button and the plus action go to onCartClick, and
 * the minus action goes to onDecreaseClick. Sizes, colors and shapes come from the LocalAppDimens,
 * LocalAppColors and LocalAppShapes composition locals, so these must be provided higher in the
 * tree.
 */
package com.torletor.platform.combo.items.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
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
import com.torletor.uikit.components.productpreview.boxShadow
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun CarouselComboItemCard(
    modifier: Modifier,
    state: ComboItemViewState,
    isAvailable: Boolean,
    onCardClick: (Long?) -> Unit,
    onCartClick: (Long?) -> Unit,
    onDecreaseClick: (Long?) -> Unit
) {
    // Modifier order matters here: the shadow is applied before the background so it is drawn
    // beneath the card, and the click is applied before padding so the padded edge is also a tap
    // target. Padding comes last so the background still fills the full fixed width and height.
    Column(
        modifier = modifier
            .width(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.width)
            .height(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.height)
            .boxShadow(
                color = Color.Black.copy(alpha = 0.1f),
                offset = Offset.Zero,
                radius = 12f,
                shape = LocalAppShapes.current.buttonShape
            )
            .background(LocalAppColors.current.backgroundPrimary)
            .clickableWithoutIndication { onCardClick(state.comboId) }
            .padding(LocalAppDimens.current.mediumSpacing)
            .testTag("CmsComboCarouselCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The blocked dimming and overlay appear only when the combo is blocked for sale and
        // isAvailable is false; see ImageWithOverlays.
        ImageWithOverlays(
            data = state.imageUrl,
            isAvailable = isAvailable,
            isBlocked = state.isBlockedForSale
        )
        Spacer(Modifier.height(4.dp))
        Texts.CaptionMedium(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("CmsComboCarouselCardTitle"),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(4.dp))
        Texts.CaptionMedium(
            text = state.description,
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("CmsComboCarouselCardDescription"),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The weighted spacer takes whatever height the fixed-size column has left, so the cart
        // section stays pinned to the bottom whether the title and description use one line or
        // two.
        Spacer(Modifier.weight(1f))
        // The cart state picks the bottom section; comboId is nullable, and null is passed through
        // unchanged to every callback.
        when (val cart = state.cartState) {
            is CartSectionViewState.NotInCart -> {
                NotInCartRow(
                    state = state,
                    onAddToCart = { onCartClick(state.comboId) }
                )
            }
            is CartSectionViewState.InCart -> {
                // Increase reuses onCartClick, the same callback as the first add, so the caller
                // handles adding and incrementing the same way; only decrease has its own
                // callback.
                InCartCounter(
                    cart = cart,
                    onIncrease = { onCartClick(state.comboId) },
                    onDecrease = { onDecreaseClick(state.comboId) }
                )
            }
        }
    }
}

/**
 * Stacks the product image, the green combo badge and, when needed, the blocked label in one Box.
 * Later children draw over earlier ones, so the badge sits on the image and the blocked label sits
 * on both.
 */
@Composable
fun ImageWithOverlays(data: String, isAvailable: Boolean, isBlocked: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    // fillMaxWidth fixes the width to the parent's width, and size() cannot override that, so the
    // effective box is full width and imageWidth tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .size(
                LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageWidth
            ),
        contentAlignment = Alignment.Center
    ) {
        // The dimmed alpha needs both flags: blocked=true with available=false gives 0.08, while
        // blocked=true with available=true, or any unblocked case, gives 1.
        val alpha = if (isBlocked && !isAvailable) {
            0.08f
        } else {
            1f
        }
        // A blank URL, whether empty or only whitespace, skips the network load and shows the
        // local placeholder at a fixed 80dp instead of filling the box.
        if (data.isBlank()) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                alpha = alpha
            )
        } else {
            val ctx = LocalContext.current
            // The request is remembered with data and ctx as keys, so it is rebuilt only when the
            // URL or context changes, not on every recomposition. Crossfade is on and hardware
            // bitmaps are turned off for this load.
            val req = remember(data, ctx) {
                ImageRequest.Builder(ctx)
                    .data(data)
                    .crossfade(true)
                    .allowHardware(false)
                    .build()
            }
            // The blur flag takes isAvailable directly, and the same alpha used for the
            // placeholder is applied here.
            AsyncBlurredImage(
                request = req,
                modifier = Modifier.fillMaxSize(),
                placeholder = { painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder) },
                isBlurred = isAvailable,
                alpha = alpha,
                eyeSettings = EyeSettings.FootnoteSemibold
            )
        }

        val cmsColors = LocalAppColors.current
        // The badge is drawn on every card regardless of availability, anchored to the
        // bottom-start corner of the image area.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .clip(shape)
                .background(cmsColors.accentGreen)
                .padding(
                    horizontal = 6.dp,
                    vertical = 2.dp
                )
                .testTag("CmsComboCarouselCardBadge"),
            contentAlignment = Alignment.TopStart
        ) {
            Texts.CaptionMedium(
                text = stringResource(id = R.string.lp_combo_items_badge),
                color = cmsColors.backgroundPrimary,
                maxLines = 1
            )
        }

        // This uses the same condition as the 0.08 alpha, so the label appears exactly when the
        // image is dimmed. The parent's center alignment places it in the middle.
        if (isBlocked && !isAvailable) {
            SpecialOverlay(
                text = stringResource(R.string.lp_core_uikit_blocked_for_sale)
            )
        }
    }
}

/**
 * Draws a single-line, centered text pill on a translucent dark background, clipped to 8dp
 * corners. No overflow mode is set, so long text is cut off at one line.
 */
@Composable
fun SpecialOverlay(text: String) {
    val shape = RoundedCornerShape(8.dp)
    val cmsColors = LocalAppColors.current
    Box(
        modifier = Modifier
            .clip(shape)
            .background(cmsColors.translucentBlack80)
            .padding(
                horizontal = LocalAppDimens.current.smallSpacing,
                vertical = 4.dp
            ),
    ) {
        Texts.CaptionMedium(
            text = text,
            color = cmsColors.backgroundPrimary,
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lays out the prices in a weighted column that takes the width left after the fixed 40dp button.
 * The current price is always shown, while the strikethrough price and the discount label each
 * appear only when non-blank.
 */
@Composable
fun NotInCartRow(
    state: ComboItemViewState,
    onAddToCart: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.FootnoteBold(
                text = state.priceText,
                color = LocalAppColors.current.accentRed,
                modifier = Modifier.testTag("CmsComboCarouselCardPrice"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            val strikethroughPriceText = state.strikethroughPriceText
            val discountLabelText = state.discountLabelText
            // When both optional texts are null or blank, the secondary row is left out
            // completely, so the column holds only the current price.
            if (
                !strikethroughPriceText.isNullOrBlank() ||
                !discountLabelText.isNullOrBlank()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        LocalAppDimens.current.smallSpacing
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!strikethroughPriceText.isNullOrBlank()) {
                        // weight(1f, fill = false) lets a long old price shrink and ellipsize so
                        // the discount label keeps its natural width, while a short price still
                        // takes only its own width.
                        Texts.Caption1MediumStrikethrough(
                            text = strikethroughPriceText,
                            color = LocalAppColors.current.textSecondary,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag("CmsComboCarouselCardStrikethrough"),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    if (!discountLabelText.isNullOrBlank()) {
                        Label(
                            text = discountLabelText,
                            size = LabelSize.SMALL,
                            modifier = Modifier.testTag("CmsComboCarouselCardDiscount")
                        )
                    }
                }
            }
        }
        AddCartButton(
            onClick = onAddToCart,
            isBlocked = state.isBlockedForSale
        )
    }
}

/**
 * Shows a 40dp button with two looks. A blocked combo gets an outlined button with an info icon,
 * and other combos get a filled cart button. Both looks call the same onClick, so onCartClick also
 * fires for a blocked combo and the caller decides what happens then.
 */
@Composable
fun AddCartButton(onClick: () -> Unit, isBlocked: Boolean) {
    if (isBlocked) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = LocalAppDimens.current.secondaryButtonBorder,
                    color = LocalAppColors.current.mainDisable,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickableWithoutIndication { onClick() }
                .testTag("CmsComboCarouselCardBlockedInfoButton"),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_info_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainPrimary)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.mainPrimary)
                .clickableWithoutIndication { onClick() }
                .testTag("CmsComboCarouselCardAddButton"),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_cart_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalAppColors.current.backgroundPrimary)
            )
        }
    }
}

/**
 * Renders a fixed-height 44dp outlined row with the minus action at the start, the plus action at
 * the end, and a center column that fills the remaining width with the total price and unit text.
 */
@Composable
fun InCartCounter(
    cart: CartSectionViewState.InCart,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .border(
                width = LocalAppDimens.current.secondaryButtonBorder,
                color = LocalAppColors.current.mainDisable,
                shape = LocalAppShapes.current.buttonShape
            )
            .testTag("CmsComboCarouselCardCounter"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CounterAction(
            iconRes = R.drawable.lp_core_uikit_ic_minus_24,
            modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
            testTag = "CmsComboCarouselCardDecrease",
            onClick = onDecrease
        )
        // The weighted column shrinks first when space is tight; the total price ellipsizes there,
        // while the unit text is cut off at one line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.Footnote1SemiBold(
                text = cart.totalPriceText,
                color = LocalAppColors.current.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Texts.Caption1Medium(
                text = cart.unitText,
                color = LocalAppColors.current.textSecondary,
                maxLines = 1
            )
        }
        CounterAction(
            iconRes = R.drawable.lp_core_uikit_ic_plus_24,
            modifier = Modifier.padding(end = LocalAppDimens.current.smallSpacing),
            testTag = "CmsComboCarouselCardIncrease",
            onClick = onIncrease
        )
    }
}
