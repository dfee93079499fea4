/*
 * Draws the sticky bar or button pinned to the bottom of the cart finish screen, picked from the
 * sealed body type in CartStickyButtonViewState. StickyCheckoutButton is the single entry point.
 * It routes each body variant to one of the BoxScope composables below, and those build their rows
 * from BodyStart, BodyEnd, BodyEndWithMinOrderCaption and BodyCenter. Each variant reports its
 * laid-out pixel size through onSizeChanged. The checkout button variants also write their window
 * bounds into the shared checkoutButtonRect state via doneButtonComposeState, and the empty-cart
 * and banner variants leave that state untouched.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartStickyButtonViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.toSparseArray
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * Dispatches on state.body with an exhaustive when, so a new Body subtype must get a branch here.
 * Both unpinned variants render through CartUnpinnedButton with identical arguments. The banners
 * reuse onCheckoutClick as their tap action. Only the pinned variants receive
 * onNavigateBagBottomSheetClick and checkoutButtonCornerRadius. Of all branches, only EmptyCart
 * uses onBagClick. checkoutButtonRect is written only by branches that draw a checkout button, so
 * after switching to EmptyCart or a banner it keeps the last rect written.
 */
@Suppress("LongMethod")
@Composable
internal fun BoxScope.StickyCheckoutButton(
    state: CartStickyButtonViewState,
    stickyButtonTransition: State<Color>,
    isCartTotalExpanded: Boolean,
    onCheckoutClick: () -> Unit,
    onBagClick: () -> Unit,
    onNavigateBagBottomSheetClick: () -> Unit,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>,
    checkoutButtonCornerRadius: CornerRadius,
    onSizeChanged: (Size) -> Unit = {}
) {
    // body is bound once here, so each branch smart-casts it to its subtype and reads that
    // subtype's own fields.
    when (val body = state.body) {
        is CartStickyButtonViewState.Body.CartPinned.Default -> {
            CartPinnedButton(
                pinned = body,
                stickyButtonTransition = stickyButtonTransition,
                isCartTotalExpanded = isCartTotalExpanded,
                onCheckoutClick = onCheckoutClick,
                onNavigateBagBottomSheetClick = onNavigateBagBottomSheetClick,
                checkoutButtonRect = checkoutButtonRect,
                checkoutButtonCornerRadius = checkoutButtonCornerRadius,
                onSizeChanged = onSizeChanged
            )
        }
        is CartStickyButtonViewState.Body.CartPinned.WithMinOrderText -> {
            // This variant passes bodyStart and bodyEnd separately rather than the whole body,
            // because the min-order caption needs its own end layout.
            CartPinnedButtonWithMinOrderCaption(
                start = body.bodyStart,
                end = body.bodyEnd,
                minOrderText = body.minOrderText,
                stickyButtonTransition = stickyButtonTransition,
                isCartTotalExpanded = isCartTotalExpanded,
                onCheckoutClick = onCheckoutClick,
                onNavigateBagBottomSheetClick = onNavigateBagBottomSheetClick,
                checkoutButtonRect = checkoutButtonRect,
                checkoutButtonCornerRadius = checkoutButtonCornerRadius,
                onSizeChanged = onSizeChanged
            )
        }
        is CartStickyButtonViewState.Body.CartUnpinned.UnpinnedAddMoreToCheckout -> {
            // The padding is derived from the same buttonTextMaxLines and V3 flag that also drive
            // the text layout inside CartUnpinnedButton.
            CartUnpinnedButton(
                buttonActive = body.buttonActive,
                buttonLoading = body.buttonLoading,
                text = body.buttonText,
                primaryTextMaxLines = body.buttonTextMaxLines,
                secondaryText = body.priceText,
                isV3Style = state.isV3UnpinnedStyle,
                contentPadding = unpinnedAddMoreToCheckoutContentPadding(
                    body.buttonTextMaxLines,
                    state.isV3UnpinnedStyle
                ),
                onClick = onCheckoutClick,
                checkoutButtonRect = checkoutButtonRect,
                onSizeChanged = onSizeChanged
            )
        }
        is CartStickyButtonViewState.Body.CartUnpinned.UnpinnedCheckoutTitle -> {
            CartUnpinnedButton(
                buttonActive = body.buttonActive,
                buttonLoading = body.buttonLoading,
                text = body.buttonText,
                primaryTextMaxLines = body.buttonTextMaxLines,
                secondaryText = body.priceText,
                isV3Style = state.isV3UnpinnedStyle,
                contentPadding = unpinnedAddMoreToCheckoutContentPadding(
                    body.buttonTextMaxLines,
                    state.isV3UnpinnedStyle
                ),
                onClick = onCheckoutClick,
                checkoutButtonRect = checkoutButtonRect,
                onSizeChanged = onSizeChanged
            )
        }
        is CartStickyButtonViewState.Body.EmptyCart -> {
            // Passed positionally, so the argument order must match EmptyCartButton's parameter
            // order: cart, onBagClick, onSizeChanged.
            EmptyCartButton(body, onBagClick, onSizeChanged)
        }
        is CartStickyButtonViewState.Body.ShopOnlineOrderBanner -> {
            ShopOnlineOrderStickyBanner(
                banner = body,
                onClick = onCheckoutClick,
                onSizeChanged = onSizeChanged
            )
        }
        is CartStickyButtonViewState.Body.MissionUnavailableBanner -> {
            MissionUnavailableStickyBanner(
                banner = body,
                onClick = onCheckoutClick,
                onSizeChanged = onSizeChanged
            )
        }
    }
}

/**
 * Returns the inner padding for the unpinned checkout button, and the result depends only on
 * isV3Style. V3 gives 16 dp horizontal and 6 dp vertical. Otherwise it gives 20 dp horizontal and
 * the theme's mediumSpacing vertical. Both maxLines branches return these same values, so for
 * example maxLines 1 or 2 with V3 both yield 16/6 dp. It is composable only because it reads
 * LocalAppDimens.
 */
@Composable
internal fun unpinnedAddMoreToCheckoutContentPadding(
    primaryTextMaxLines: Int,
    isV3Style: Boolean
): PaddingValues {
    // Both branches of this check are currently equal, so any line-count-specific padding has to
    // be written into one of them.
    return if (primaryTextMaxLines == 1) {
        if (isV3Style) {
            PaddingValues(horizontal = 16.dp, vertical = 6.dp)
        } else {
            PaddingValues(
                horizontal = 20.dp,
                vertical = LocalAppDimens.current.mediumSpacing
            )
        }
    } else {
        if (isV3Style) {
            PaddingValues(horizontal = 16.dp, vertical = 6.dp)
        } else {
            PaddingValues(
                horizontal = 20.dp,
                vertical = LocalAppDimens.current.mediumSpacing
            )
        }
    }
}

/**
 * Shows a 36 dp orange strip anchored to the bottom of the parent Box, with 20 dp rounded top
 * corners and square bottom corners. The status text sits on the left and an orange pill with the
 * action text and a right arrow sits on the right. The whole strip is one click target. Its pixel
 * size is reported after every global layout pass.
 */
@Composable
internal fun BoxScope.MissionUnavailableStickyBanner(
    banner: CartStickyButtonViewState.Body.MissionUnavailableBanner,
    onClick: () -> Unit,
    onSizeChanged: (Size) -> Unit
) {
    // The background takes the rounded shape directly instead of using clip, so only the fill is
    // rounded while the click ripple area stays rectangular.
    Box(
        Modifier
            .testTag("MissionUnavailableChangeAddressBanner")
            .fillMaxWidth()
            .height(36.dp)
            .background(
                color = LocalAppColors.current.secondaryOrange,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .align(Alignment.BottomCenter)
            .clickable(onClick = onClick)
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            }
    ) {
        // The inner row is 24 dp tall and centred in the 36 dp strip, which leaves 6 dp above and
        // below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the status text all width the pill does not take. A long status is
            // therefore ellipsized on one line and never pushes the pill off screen.
            Texts.FootnoteSemiBold(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = LocalAppDimens.current.mediumSpacing),
                text = banner.statusText,
                maxLines = 1,
                color = LocalAppColors.current.accentOrange,
                overflow = TextOverflow.Ellipsis
            )

            // Clip comes before background so the orange fill follows the 16 dp pill shape. The
            // start padding of 8 dp is wider than the end padding of 4 dp because the arrow icon
            // brings its own inner space.
            Row(
                Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = LocalAppColors.current.accentOrange)
                    .padding(start = 8.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Texts.CaptionBold(
                    text = banner.actionText,
                    maxLines = 1,
                    color = LocalAppColors.current.textTertiary
                )
                Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_right_16),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalAppColors.current.textTertiary
                )
            }
        }
    }
}

/**
 * Shows a 36 dp banner with an image filling it and one centred line of text on top. clip rounds
 * the top corners to 20 dp, and because it comes before the content, the cropped image is also cut
 * to that shape. Taps go through clickableWithoutIndication, so no press ripple is drawn.
 */
@Composable
internal fun BoxScope.ShopOnlineOrderStickyBanner(
    banner: CartStickyButtonViewState.Body.ShopOnlineOrderBanner,
    onClick: () -> Unit,
    onSizeChanged: (Size) -> Unit
) {
    Box(
        Modifier
            .testTag("ShopOnlineOrderBanner")
            .fillMaxWidth()
            .height(36.dp)
            .clip(
                RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .align(Alignment.BottomCenter)
            .clickableWithoutIndication {
                onClick.invoke()
            }
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            }
    ) {
        // The text choice uses the configuration's screen width in dp, not the measured banner
        // width.
        val screenWidth = (LocalConfiguration.current.screenWidthDp)
        // Screens 360 dp wide or narrower use the short text. For example, a 360 dp screen shows
        // shortText and a 411 dp screen shows text.
        val text = if (screenWidth <= 360) banner.shortText else banner.text

        // Crop with TopCenter alignment scales the image to cover the whole 36 dp banner and trims
        // it from the bottom and sides.
        Image(
            painter = painterResource(id = R.drawable.lp_cart_shop_online_banner_print),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
            modifier = Modifier.fillMaxSize()
        )
        // The text is drawn after the image, so it is layered on top of it. It is limited to one
        // ellipsized line inside 16 dp side padding.
        Texts.FootnoteSemiBold(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            text = text,
            maxLines = 1,
            color = LocalAppColors.current.textTertiary,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows the full-width bottom bar for an empty cart, holding a single primary button from
 * BodyCenter. It shares the shadowed, rounded-top bar chrome used by the pinned variants, and its
 * height is the theme's stickyBottomBarHeight.
 */
@Composable
internal fun BoxScope.EmptyCartButton(
    cart: CartStickyButtonViewState.Body.EmptyCart,
    onBagClick: () -> Unit,
    onSizeChanged: (Size) -> Unit
) {
    // Shadow is applied first, with the rounded-top shape, so the elevation outline is rounded
    // even though the background below is a plain rectangle.
    Row(
        modifier = Modifier
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .height(height = LocalAppDimens.current.stickyBottomBarHeight)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .align(Alignment.BottomCenter)
            .clickable(enabled = false) { }
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only onBagClick is wired here. No checkout rect is recorded for this variant.
        BodyCenter(
            center = cart.bodyCenter,
            onBagClick = onBagClick
        )
    }
}

/**
 * Shows the pinned bar with the price block on the left and the checkout button on the right.
 * isCartTotalExpanded is forwarded to both sides: on the left it hides or shows the price, and on
 * the right it switches the button between mini and huge sizes. The button side writes the
 * onboarding highlight rect, using the caller's corner radius.
 */
@Composable
internal fun BoxScope.CartPinnedButton(
    pinned: CartStickyButtonViewState.Body.CartPinned,
    stickyButtonTransition: State<Color>,
    isCartTotalExpanded: Boolean,
    onNavigateBagBottomSheetClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>,
    checkoutButtonCornerRadius: CornerRadius,
    onSizeChanged: (Size) -> Unit
) {
    Row(
        modifier = Modifier
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .height(height = LocalAppDimens.current.stickyBottomBarHeight)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .align(Alignment.BottomCenter)
            .clickable(enabled = false) { }
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // BodyStart takes weight(1f), so it fills whatever width the button leaves. In the
        // PriceWithSavings case with an expanded total it emits nothing, and only the spacer and
        // the button remain.
        BodyStart(
            start = pinned.bodyStart,
            stickyButtonTransition = stickyButtonTransition,
            isCartExpanded = isCartTotalExpanded,
            onNavigateBagBottomSheetClick = onNavigateBagBottomSheetClick
        )

        // This spacer adds to BodyEnd's own mediumSpacing start padding, so the gap before the
        // button is twice mediumSpacing.
        Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))

        BodyEnd(
            end = pinned.bodyEnd,
            onCheckoutClick = onCheckoutClick,
            isCartTotalExpanded = isCartTotalExpanded,
            checkoutButtonCornerRadius = checkoutButtonCornerRadius,
            checkoutButtonRect = checkoutButtonRect
        )
    }
}

/**
 * Same bar as CartPinnedButton, except that the right side can show a disabled button labelled
 * with the minimum-order text, or the text as a caption under an active button. minOrderText may
 * be null, and then the right side behaves like a normal checkout button with no caption.
 */
@Composable
internal fun BoxScope.CartPinnedButtonWithMinOrderCaption(
    start: CartStickyButtonViewState.Body.CartPinned.BodyStart,
    end: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    minOrderText: String?,
    stickyButtonTransition: State<Color>,
    isCartTotalExpanded: Boolean,
    onNavigateBagBottomSheetClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>,
    checkoutButtonCornerRadius: CornerRadius,
    onSizeChanged: (Size) -> Unit
) {
    Row(
        modifier = Modifier
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .height(height = LocalAppDimens.current.stickyBottomBarHeight)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .align(Alignment.BottomCenter)
            .clickable(enabled = false) { }
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BodyStart(
            start = start,
            stickyButtonTransition = stickyButtonTransition,
            isCartExpanded = isCartTotalExpanded,
            onNavigateBagBottomSheetClick = onNavigateBagBottomSheetClick
        )

        Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))

        BodyEndWithMinOrderCaption(
            end = end,
            minOrderText = minOrderText,
            onCheckoutClick = onCheckoutClick,
            isCartTotalExpanded = isCartTotalExpanded,
            checkoutButtonCornerRadius = checkoutButtonCornerRadius,
            checkoutButtonRect = checkoutButtonRect
        )
    }
}

/**
 * Shows a floating pill-shaped checkout button at the bottom-end of the parent Box, instead of a
 * full-width bar. While loading it shows a spinner. Otherwise it shows an optional one-line
 * caption above the primary text. It records only the lower band of its bounds as the onboarding
 * highlight rect.
 */
@Composable
internal fun BoxScope.CartUnpinnedButton(
    buttonActive: Boolean,
    buttonLoading: Boolean,
    text: String,
    primaryTextMaxLines: Int,
    secondaryText: String,
    isV3Style: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>,
    onSizeChanged: (Size) -> Unit
) {
    // A 52 dp corner radius on RoundedCornerShape is clamped to half the button's height, which
    // makes the ends fully round.
    val maxCornerSize = 52.dp
    val itemHeightDp = 52f
    // These heights size the highlighted band. With one line of primary text the caption allowance
    // is 11 dp; with more lines it is 4 dp.
    val captionLineHeight = if (primaryTextMaxLines == 1) 11.dp else 4.dp
    // Because of the 36 dp floor, one line yields 36 dp, since 25 dp is below the floor, and more
    // lines yield 40 dp.
    val primaryTextLineHeight = max(36.dp, if (primaryTextMaxLines == 1) 25.dp else 40.dp)
    val density = LocalDensity.current
    val shape = RoundedCornerShape(maxCornerSize)
    // Both radii resolve to 52 dp in pixels, so the highlight corners are circular. At density 3
    // that is 156 px on each axis.
    val maxRadiusPx = with(density) { maxCornerSize.toPx() }
    val maxCornerRadius = with(density) { itemHeightDp.dp.toPx() }
    val cornerRadius = CornerRadius(maxRadiusPx, maxCornerRadius)
    // The height of the highlighted band. One line gives 36 + 16 - 11 = 41 dp, and more lines give
    // 40 + 16 - 4 = 52 dp.
    val padding = primaryTextLineHeight + 16.dp - captionLineHeight
    val textColor = LocalAppColors.current.textTertiary
    // The padding comes before the size callback in the chain, so the reported size excludes the
    // largeSpacing end inset and the 10 or 12 dp bottom inset.
    Box(
        modifier = Modifier
            .padding(
                end = Theme.dimens.largeSpacing,
                bottom = if (isV3Style) 10.dp else 12.dp
            )
            .align(Alignment.BottomEnd)
            .onGloballyPositioned { coordinates ->
                onSizeChanged(
                    Size(
                        width = coordinates.size.width.toFloat(),
                        height = coordinates.size.height.toFloat()
                    )
                )
            }
    ) {
        // This button writes checkoutButtonRect from its own bounds with the locally built corner
        // radius. It never uses the caller's checkoutButtonCornerRadius, because this variant is
        // not given one.
        ButtonDrawing(
            onClick = onClick,
            modifier = Modifier
                .testTag("ButtonToCheckout")
                .onGloballyPositioned { coordinates ->
                    // The highlighted area covers the button's bottom part of the given height
                    val bounds = coordinates.boundsInWindow()
                    // The band height is converted to pixels at layout time. With one line at
                    // density 3, 41 dp becomes 123 px, so the rect spans the bottom 123 px of the
                    // button.
                    val heightPx = with(density) { padding.toPx() }
                    // Left, right and bottom come straight from the window bounds, and only the
                    // top is moved down to bottom minus the band height.
                    checkoutButtonRect.value = doneButtonComposeState(
                        Rect(
                            left = bounds.left,
                            top = bounds.bottom - heightPx,
                            right = bounds.right,
                            bottom = bounds.bottom
                        ),
                        cornerRadius
                    )
                },
            enabled = buttonActive,
            isLoading = buttonLoading,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Theme.colors.mainPrimary,
                disabledBackgroundColor = Theme.colors.mainDisable
            ),
            contentPadding = contentPadding,
            content = {
                if (buttonLoading) {
                    // While loading, the spinner replaces both texts, so the caption and the label
                    // are not measured or shown.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = textColor,
                        strokeWidth = 2.dp
                    )
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // An empty secondaryText skips the caption entirely, so the primary text
                        // alone is centred in the column instead of leaving a blank line above it.
                        if (secondaryText.isNotEmpty()) {
                            Texts.CaptionMedium(
                                text = secondaryText,
                                maxLines = 1,
                                color = textColor,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        // primaryTextMaxLines sets both the wrapping here and the band height used
                        // for the highlight, so the two stay consistent.
                        Texts.FootnoteSemiBold(
                            text = text,
                            color = textColor,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            maxLines = primaryTextMaxLines
                        )
                    }
                }
            }
        )
    }
}

/**
 * Draws a permanently disabled primary button showing text. Its enabled and disabled colours are
 * set the same, so it looks identical in either state, and onClick is a no-op. isMini is checked
 * first, so the mini size wins over isLargeOrHuge. Otherwise a true isLargeOrHuge picks the huge
 * size and false picks the standard size.
 */
@Composable
internal fun DisabledPrimaryButtonWithText(
    modifier: Modifier,
    text: String,
    isMini: Boolean,
    isLargeOrHuge: Boolean
) {
    // Case by case: isMini true gives mini, whatever the other flag is. isMini false with
    // isLargeOrHuge true gives huge. Both false gives standard.
    val dimensions = when {
        isMini -> Buttons.MiniButtonDimensions(false)
        isLargeOrHuge -> Buttons.HugeButtonDimensions(false)
        !isLargeOrHuge -> Buttons.StandardButtonDimensions(false)
        else -> throw NoWhenBranchMatchedException()
    }

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.mainDisable,
        contentColor = LocalAppColors.current.backgroundPrimary,
        disabledBackgroundColor = LocalAppColors.current.mainDisable,
        disabledContentColor = LocalAppColors.current.backgroundPrimary
    )
    // The size modifier is appended after the caller's modifier, so the caller's
    // onGloballyPositioned sees the button at its sized bounds.
    ButtonDrawing(
        onClick = {},
        modifier = modifier.then(dimensions.sizeModifier()),
        enabled = false,
        shape = LocalAppShapes.current.buttonShape,
        colors = colors,
        contentPadding = ButtonDefaults.ContentPadding,
        content = {
            if (isMini) {
                // The mini button uses the smaller caption style. Larger sizes use the footnote
                // style centred on one line.
                Texts.CaptionMedium(
                    text = text,
                    maxLines = 1,
                    color = LocalAppColors.current.backgroundPrimary,
                    overflow = TextOverflow.Ellipsis
                )
            } else {
                Texts.FootnoteSemiBold(
                    text = text,
                    maxLines = 1,
                    color = LocalAppColors.current.backgroundPrimary,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

/**
 * Same disabled button chrome and size selection as DisabledPrimaryButtonWithText, but it shows a
 * 20 dp spinner in the background colour instead of text.
 */
@Composable
internal fun DisabledPrimaryButtonLoading(
    modifier: Modifier,
    isMini: Boolean,
    isLargeOrHuge: Boolean
) {
    val dimensions = when {
        isMini -> Buttons.MiniButtonDimensions(false)
        isLargeOrHuge -> Buttons.HugeButtonDimensions(false)
        !isLargeOrHuge -> Buttons.StandardButtonDimensions(false)
        else -> throw NoWhenBranchMatchedException()
    }

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.mainDisable,
        contentColor = LocalAppColors.current.backgroundPrimary,
        disabledBackgroundColor = LocalAppColors.current.mainDisable,
        disabledContentColor = LocalAppColors.current.backgroundPrimary
    )
    ButtonDrawing(
        onClick = {},
        modifier = modifier.then(dimensions.sizeModifier()),
        enabled = false,
        shape = LocalAppShapes.current.buttonShape,
        colors = colors,
        contentPadding = ButtonDefaults.ContentPadding,
        content = {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = LocalAppColors.current.backgroundPrimary,
                strokeWidth = 2.dp
            )
        }
    )
}

/**
 * Shows the empty-cart primary button, centred vertically in the bar with largeSpacing on both
 * sides. It is always active and shows a loading state when buttonLoading is set.
 */
@Composable
internal fun RowScope.BodyCenter(
    center: CartStickyButtonViewState.Body.EmptyCart.BodyCenter,
    onBagClick: () -> Unit
) {
    Buttons.PrimaryButton(
        text = center.buttonText,
        isLoading = center.buttonLoading,
        isActive = true,
        onClick = onBagClick,
        modifier = Modifier.align(alignment = Alignment.CenterVertically)
            .testTag("Button")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
    )
}

/**
 * Fills the left part of a pinned bar according to the BodyStart subtype. PriceWithSavings shows
 * only a non-clickable price while the total is collapsed, and nothing at all once it is expanded.
 * Loading shows two shimmer bars. Price shows the total and a link below it, and both open the bag
 * bottom sheet.
 */
@Composable
internal fun RowScope.BodyStart(
    start: CartStickyButtonViewState.Body.CartPinned.BodyStart,
    stickyButtonTransition: State<Color>,
    isCartExpanded: Boolean,
    onNavigateBagBottomSheetClick: () -> Unit
) {
    // This modifier is shared by every branch, so each branch keeps the same weight, vertical
    // centring and largeSpacing start inset.
    val modifier = Modifier
        .weight(1f)
        .align(alignment = Alignment.CenterVertically)
        .padding(start = LocalAppDimens.current.largeSpacing)
    // PriceWithSavings is handled before the when, so its branch inside the when is intentionally
    // empty to keep the when exhaustive.
    val isPricesWithSavings = start is CartStickyButtonViewState.Body.CartPinned.BodyStart.PriceWithSavings

    if (isPricesWithSavings) {
        // With the total expanded, nothing is emitted, and the weighted slot disappears from the
        // row.
        if (!isCartExpanded) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = modifier
            ) {
                Texts.H3Bold(
                    text = start.priceText,
                    modifier = Modifier.testTag("TotalCartPrice"),
                    color = LocalAppColors.current.textPrimary
                )
            }
        }
    } else {
        when (start) {
            // Loading is matched by equality rather than with is, so it is used as a single object
            // value.
            CartStickyButtonViewState.Body.CartPinned.BodyStart.Loading -> {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = modifier
                ) {
                    // The placeholder colour is read from the animated State on each
                    // recomposition, so both bars pulse together as the transition updates. The
                    // sizes are 16 by 91 dp and 14 by 110 dp, separated by 4 dp.
                    Box(
                        Modifier
                            .height(16.dp)
                            .width(91.dp)
                            .background(
                                color = stickyButtonTransition.value,
                                shape = LocalAppShapes.current.buttonShape
                            )
                    )
                    Spacer(Modifier.size(4.dp))
                    Box(
                        Modifier
                            .height(14.dp)
                            .width(width = 110.dp)
                            .background(
                                color = stickyButtonTransition.value,
                                shape = LocalAppShapes.current.buttonShape
                            )
                    )
                }
            }
            is CartStickyButtonViewState.Body.CartPinned.BodyStart.Price -> {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = modifier
                ) {
                    // The price and the link below it each carry their own clickable, so only the
                    // text areas open the bottom sheet, not the whole weighted column.
                    Texts.H3Bold(
                        text = start.priceText,
                        color = LocalAppColors.current.textPrimary,
                        modifier = Modifier
                            .testTag("TotalCartPrice")
                            .clickable(onClick = onNavigateBagBottomSheetClick)
                    )

                    Texts.Footnote1Medium(
                        text = stringResource(R.string.lp_cart_finish_navigate_bottom_sheet),
                        modifier = Modifier
                            .testTag("MoreCartPrice")
                            .clickable(onClick = onNavigateBagBottomSheetClick),
                        color = LocalAppColors.current.mainPrimary
                    )
                }
            }
            is CartStickyButtonViewState.Body.CartPinned.BodyStart.PriceWithSavings -> Unit
        }
    }
}

/**
 * Shows the checkout button on the right of a pinned bar. A collapsed total gives a mini button
 * that fills its width unless loading. An expanded total gives a huge button that wraps its
 * content. For example, collapsed and not loading gives mini and fillWidth true, while collapsed
 * and loading gives mini and fillWidth false.
 */
@Composable
internal fun RowScope.BodyEnd(
    end: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    onCheckoutClick: () -> Unit,
    isCartTotalExpanded: Boolean,
    checkoutButtonCornerRadius: CornerRadius,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>
) {
    Buttons.PrimaryButton(
        text = end.buttonText,
        isLoading = end.buttonLoading,
        isMini = !isCartTotalExpanded,
        onClick = onCheckoutClick,
        isActive = end.buttonActive,
        fillWidth = !end.buttonLoading && !isCartTotalExpanded,
        isHuge = isCartTotalExpanded,
        modifier = Modifier
            .testTag("ButtonToCheckout")
            .align(alignment = Alignment.CenterVertically)
            .padding(
                start = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
            .onGloballyPositioned { coordinates ->
                checkoutButtonRect.value = doneButtonComposeState(coordinates.boundsInWindow(), checkoutButtonCornerRadius)
            }
    )
}

/**
 * Shows the right side of a pinned bar when a minimum-order text may apply. The checks run in
 * order: with a text and loading, it shows a disabled spinner; with a text and an inactive button,
 * it shows a disabled button labelled with that text. In every other case it shows the normal
 * primary button and, if a text exists, a caption under it. A null minOrderText always reaches the
 * last case.
 */
@Composable
internal fun RowScope.BodyEndWithMinOrderCaption(
    end: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    minOrderText: String?,
    onCheckoutClick: () -> Unit,
    isCartTotalExpanded: Boolean,
    checkoutButtonCornerRadius: CornerRadius,
    checkoutButtonRect: MutableState<OnboardEditingCartFinishComposeState?>
) {
    val isMini = !isCartTotalExpanded

    val modifier = Modifier
        .align(alignment = Alignment.CenterVertically)
        .padding(
            start = LocalAppDimens.current.mediumSpacing,
            end = LocalAppDimens.current.largeSpacing
        )
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        // Every branch attaches this modifier to its button, so the highlight rect always matches
        // the button and never includes the caption below it.
        val buttonModifier = Modifier
            .testTag("ButtonToCheckout")
            .onGloballyPositioned { coordinates ->
                checkoutButtonRect.value = doneButtonComposeState(coordinates.boundsInWindow(), checkoutButtonCornerRadius)
            }

        when {
            // Loading is checked before activity, so a loading and inactive state shows the
            // spinner rather than the min-order label.
            minOrderText != null && end.buttonLoading -> {
                DisabledPrimaryButtonLoading(
                    modifier = buttonModifier,
                    isMini = isMini,
                    isLargeOrHuge = isCartTotalExpanded
                )
            }
            // Example: minOrderText set, not loading, buttonActive false gives a grey button whose
            // label is minOrderText instead of buttonText.
            minOrderText != null && !end.buttonActive -> {
                DisabledPrimaryButtonWithText(
                    modifier = buttonModifier,
                    text = minOrderText,
                    isMini = isMini,
                    isLargeOrHuge = isCartTotalExpanded
                )
            }
            else -> {
                // This case covers an active button with or without a text, and an inactive or
                // loading button with no text. fillWidth is always false here, unlike in BodyEnd,
                // so the button wraps its content and leaves room for the caption column.
                Buttons.PrimaryButton(
                    text = end.buttonText,
                    isLoading = end.buttonLoading,
                    isMini = isMini,
                    onClick = onCheckoutClick,
                    isActive = end.buttonActive,
                    fillWidth = false,
                    isHuge = isCartTotalExpanded,
                    modifier = buttonModifier
                )
                // The caption can only appear when the button is active and not loading, because
                // the earlier cases handle the other states whenever a text is present.
                if (minOrderText != null) {
                    Spacer(Modifier.height(2.dp))
                    Texts.CaptionMedium(
                        text = minOrderText,
                        maxLines = 1,
                        color = LocalAppColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Packs a window rect and corner radius into the onboarding state, with the rect converted via
 * toSparseArray. Every caller in this file tags it with Position.BUTTON_DONE and passes 0f as the
 * last argument.
 */
private fun doneButtonComposeState(rect: Rect, cornerRadius: CornerRadius) = OnboardEditingCartFinishComposeState(
    rect.toSparseArray(),
    cornerRadius,
    CartFinishViewState.EditingOnboardViewState.Position.BUTTON_DONE,
    0f
)
