/*
 * Renders the redesigned forgotten-items screen, either as a full-screen page with an app bar or
 * as a modal bottom sheet over the current screen. The model-bound entry point collects the view
 * model's state, maps it to a view state, and hands it to the stateless entry point with callbacks
 * that forward events to the model as effects. The stateless entry point chooses the full-screen
 * or bottom-sheet layout, and both paths end in the same column: a header, a product grid (or
 * skeleton grid while loading), and a checkout footer. The grid reports each product's first
 * visibility and forward scrolls through the effect callback. It keeps a set of already-reported
 * goods ids for as long as the entry point stays composed.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import com.torletor.platform.forgottenitems.createPreviewClickListener
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.components.productpreview.CompactVerticalProductPreview
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lansatec.core.ui.components.BottomDivider
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.ForgottenItemsCtaStyle
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.ForgottenItemsViewState
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.boxShadow
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.drawings.DefaultButtonColors
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
internal fun ForgottenItemsScreenContentRedesign(
    model: ForgottenItemsViewModel,
    isBottomSheet: Boolean,
) {
    // Forwards each lifecycle event to the model. This runs alongside the dispose hook below,
    // which fires separately when the screen leaves composition.
    LifecycleObserver { event -> model.onLifecycleEvent(event) }
    // Keyed on the model, so onDispose runs when this composable leaves composition and also
    // whenever a different model instance is passed in.
    DisposableEffect(model) {
        onDispose { model.onDispose() }
    }
    LifecycleFixedBackHandler(onBack = model::onBack)
    // Everything below reads LocalAppColors, LocalAppDimens and LocalAppShapes, so it must stay
    // inside this theme call.
    UIKitTheme(false) {
        forgottenItemsScreen(model, isBottomSheet)
    }
}

@Suppress("LongParameterList")
@Composable
internal fun ForgottenItemsScreenContentRedesign(
    modifier: Modifier,
    state: ForgottenItemsViewState,
    isBottomSheet: Boolean,
    productPreviewListeners: ProductPreviewListeners,
    onBack: () -> Unit,
    onCloseClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onNewEffect: (ForgottenItemsEffect) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
    onOutsideClick: () -> Unit,
) {
    // Either flag counts as loading. With isLoading false but isFallbackInProgress true, the grid
    // still shows skeleton cards and the footer still shows a skeleton total.
    val isHeaderLoading = state.isLoading || state.isFallbackInProgress
    val itemsState = state.listingViewState
    val isGuestAdult = state.isAdult
    val deliveryType = itemsState.deliveryType

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel. Index 0 with offset 0 gives false; index 0 with offset 5, or index 2 with offset 0,
    // gives true.
    val isScrolled by remember(gridState) {
        derivedStateOf {
            val scrolledPastFirstItem =
                gridState.firstVisibleItemIndex > 0 ||
                    gridState.firstVisibleItemScrollOffset > 0
            scrolledPastFirstItem
        }
    }
    // The set has no remember key and is not snapshot state. It lives as long as this composable
    // stays composed, including switches between the two branches below. Adding to it never
    // triggers recomposition.
    val reportedGoodsIds = remember { mutableSetOf<String>() }

    // Only the bottom-sheet path receives onOutsideClick. The full-screen path has no scrim or
    // swipe to dismiss, so it never calls that callback.
    if (isBottomSheet) {
        ForgottenItemsBottomSheetOverlay(
            modifier = modifier,
            state = state,
            isLoading = isHeaderLoading,
            isGuestAdult = isGuestAdult,
            deliveryType = deliveryType,
            isScrolled = isScrolled,
            gridState = gridState,
            listingItems = state.compactItems,
            productPreviewListeners = productPreviewListeners,
            reportedGoodsIds = reportedGoodsIds,
            onBack = onBack,
            onCloseClick = onCloseClick,
            onCheckoutClick = onCheckoutClick,
            onOutsideClick = onOutsideClick,
            onEffect = onNewEffect,
        )
    } else {
        // The full-screen path paints its own background here. The bottom-sheet path paints it
        // inside the sheet content instead.
        ForgottenItemsRedesignSheetContent(
            modifier = modifier
                .background(LocalAppColors.current.backgroundPrimary)
                .testTag("ForgottenItemsRedesign"),
            isBottomSheet = false,
            state = state,
            isLoading = isHeaderLoading,
            isGuestAdult = isGuestAdult,
            deliveryType = deliveryType,
            isScrolled = isScrolled,
            gridState = gridState,
            listingItems = state.compactItems,
            productPreviewListeners = productPreviewListeners,
            reportedGoodsIds = reportedGoodsIds,
            onBack = onBack,
            onCloseClick = onCloseClick,
            onCheckoutClick = onCheckoutClick,
            onEffect = onNewEffect,
        )
    }
}

@Suppress("LongParameterList")
@Composable
internal fun ForgottenItemsRedesignSheetContent(
    modifier: Modifier,
    isBottomSheet: Boolean,
    state: ForgottenItemsViewState,
    isLoading: Boolean,
    isGuestAdult: Boolean,
    deliveryType: DeliveryType?,
    isScrolled: Boolean,
    gridState: LazyGridState,
    listingItems: ImmutableList<VerticalProductPreviewData>,
    productPreviewListeners: ProductPreviewListeners,
    reportedGoodsIds: MutableSet<String>,
    onBack: () -> Unit,
    onCloseClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onEffect: (ForgottenItemsEffect) -> Unit,
) {
    // The grid box takes weight 1f, so the header and footer keep their natural heights and the
    // grid fills whatever height is left. When the content overflows, only the grid scrolls.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shadow shows only in the sheet and only after the grid has moved off its very
        // top. The full-screen header uses a divider instead.
        ForgottenItemsRedesignHeader(
            isBottomSheet = isBottomSheet,
            showCloseButton = state.uiConfig.showCloseButton,
            shadowVisible = isBottomSheet && isScrolled,
            onBack = onBack,
            onCloseClick = onCloseClick,
        )

        // In the bottom sheet, taps on the grid area are swallowed so they don't reach the scrim
        val gridScrimModifier =
            if (isBottomSheet) {
                Modifier.clickableWithoutIndication {}
            } else {
                Modifier
            }

        // clipToBounds stops grid items from drawing over the header or footer while scrolling.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth(1f)
                    .clipToBounds()
                    .then(gridScrimModifier),
        ) {
            // While loading, the real grid is removed from composition, and its visibility and
            // scroll effects stop with it. The grid state is owned by the caller, so the scroll
            // position survives the swap. Reported ids survive it too, so products already
            // reported are not reported again.
            if (isLoading) {
                ForgottenItemsRedesignSkeletonGrid(
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                ForgottenItemsRedesignGrid(
                    modifier = Modifier.fillMaxSize(),
                    gridState = gridState,
                    items = listingItems,
                    productPreviewListeners = productPreviewListeners,
                    isGuestAdult = isGuestAdult,
                    deliveryType = deliveryType,
                    reportedGoodsIds = reportedGoodsIds,
                    onEffect = onEffect,
                )
            }
        }

        // isLoading swaps the cart total for a skeleton. isCheckoutLoading controls the button's
        // own loading state; the two flags are independent.
        ForgottenItemsRedesignFooter(
            modifier = Modifier.fillMaxWidth(),
            cta = state.uiConfig.ctaStyle,
            cartTotalText = state.cartTotalText,
            isCheckoutLoading = state.isCheckoutLoading,
            isLoading = isLoading,
            onCheckoutClick = onCheckoutClick,
        )
    }
}

@Composable
internal fun ForgottenItemsRedesignHeader(
    isBottomSheet: Boolean,
    showCloseButton: Boolean,
    shadowVisible: Boolean,
    onBack: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The same rectangle shape is used for both the shadow and the background, so their edges line
    // up.
    val headerShape = RectangleShape
    if (isBottomSheet) {
        // zIndex 1 draws this header above the grid sibling, so its shadow falls over the products
        // scrolling underneath instead of being hidden by them.
        Column(
            modifier =
                Modifier
                    .zIndex(1f)
                    .fillMaxWidth()
                    .then(
                        if (shadowVisible) {
                            // The shadow is added only while scrolled. When the grid is at the
                            // top, the header shows no shadow.
                            Modifier.boxShadow(
                                shape = headerShape,
                                color = Color.Black.copy(alpha = 0.10f),
                                offset = Offset.Zero,
                                radius = 12f,
                            )
                        } else {
                            Modifier
                        },
                    ).background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = headerShape,
                    ).scrollable(
                        state = rememberScrollableState { it },
                        orientation = Orientation.Vertical,
                    ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The drag handle is decorative. Its null content description keeps screen readers
            // from announcing it.
            Icon(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("ForgottenItemsDragHandle"),
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                tint = LocalAppColors.current.mainDisable,
            )
            Spacer(Modifier.height(24.dp))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalAppDimens.current.largeSpacing,
                            vertical = 0.dp,
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sheet shows a close button only when the UI config asks for one. Without it,
                // the title starts at the left padding.
                if (showCloseButton) {
                    // clip comes before clickable, so the touch ripple is bounded by the circle
                    // rather than the icon's square.
                    Icon(
                        modifier =
                            Modifier
                                .clip(CircleShape)
                                .clickable(onClick = onCloseClick)
                                .testTag("ForgottenItemsCloseButton"),
                        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
                        contentDescription = stringResource(R.string.lp_forgottenitems_close_description),
                        tint = LocalAppColors.current.mainPrimary,
                    )
                    Spacer(
                        modifier = Modifier.width(24.dp),
                    )
                }
                Texts.H3Bold(
                    modifier = Modifier.testTag("ForgottenItemsTitle"),
                    text = stringResource(R.string.lp_forgottenitems_screen_title),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        }
    } else {
        // The full-screen variant is a 56 dp app bar with a back arrow. It has no close button,
        // and a divider stands in for the sheet's scroll shadow.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = headerShape,
                    ),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Role.Button makes accessibility services announce the arrow as a button. A tap
                // calls onBack, the same callback the model-bound entry point registers for the
                // system back handler.
                Icon(
                    modifier =
                        Modifier
                            .clip(CircleShape)
                            .clickable(
                                role = Role.Button,
                                onClick = onBack,
                            ).testTag("AppBarNavigationIcon"),
                    painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_left_24),
                    contentDescription =
                        stringResource(
                            R.string.lp_core_ui_a11y_back_button,
                        ),
                    tint = LocalAppColors.current.mainPrimary,
                )
                Spacer(Modifier.width(24.dp))
                Texts.BodyBold(
                    modifier = Modifier.testTag("AppBarTitle"),
                    text = stringResource(R.string.lp_forgottenitems_screen_title),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            BottomDivider()
        }
    }
}

@Suppress("LongParameterList")
@Composable
internal fun ForgottenItemsRedesignGrid(
    modifier: Modifier,
    gridState: LazyGridState,
    items: ImmutableList<VerticalProductPreviewData>,
    productPreviewListeners: ProductPreviewListeners,
    isGuestAdult: Boolean,
    deliveryType: DeliveryType?,
    reportedGoodsIds: MutableSet<String>,
    onEffect: (ForgottenItemsEffect) -> Unit,
) {
    // The visibility effect below is keyed only on gridState and never restarts. These wrappers
    // let its long-running collector read the newest item list and callback; without them it would
    // keep indexing into the first list it captured.
    val compactItemsRef by rememberUpdatedState(items)
    val effectRef by rememberUpdatedState(onEffect)
    // Reports each visible item only once
    LaunchedEffect(gridState) {
        // snapshotFlow emits whenever the set of visible items changes. getOrNull skips layout
        // indexes that the current list no longer has, for example index 6 when the list holds 5
        // items.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                visibleItems.forEach { itemInfo ->
                    val item = compactItemsRef.getOrNull(itemInfo.index) ?: return@forEach
                    // add returns false for an id already in the set, so each goodsId produces at
                    // most one FdGoodsVisible for as long as the set lives, even after scrolling
                    // away and back.
                    if (reportedGoodsIds.add(item.goodsId)) {
                        effectRef(ForgottenItemsEffect.Items.FdGoodsVisible(item.goodsId))
                    }
                }
            }
    }
    // Restarting on a size change resets distinctUntilChanged, and snapshotFlow emits the current
    // index right away. A list that changes size while scrolled to index 3 therefore sends
    // ScrolledToBottom again.
    LaunchedEffect(gridState, items.size) {
        // An effect fires every time the first visible index changes to a positive value. Going 0
        // to 3 sends one; 3 to 0 sends none; 0 to 3 again sends another.
        snapshotFlow { gridState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .filter { it > 0 }
            .collect {
                effectRef(ForgottenItemsEffect.Items.ScrolledToBottom)
            }
    }
    // Three fixed columns with 8 dp gaps and largeSpacing padding. The skeleton grid uses the same
    // values, so swapping between them does not shift the layout.
    LazyVerticalGrid(
        modifier = modifier.testTag("ForgottenItemsCompactGrid"),
        columns = GridCells.Fixed(3),
        state = gridState,
        contentPadding =
            PaddingValues(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.largeSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        forgottenItemsGridItems(
            items = items,
            productPreviewListeners = productPreviewListeners,
            isGuestAdult = isGuestAdult,
            deliveryType = deliveryType,
        )
    }
}

@Composable
internal fun ForgottenItemsRedesignFooter(
    modifier: Modifier,
    cta: ForgottenItemsCtaStyle,
    cartTotalText: String,
    isCheckoutLoading: Boolean,
    isLoading: Boolean,
    onCheckoutClick: () -> Unit,
) {
    // Ignores repeated taps while checkout is in progress
    val safeCheckoutClick =
        remember(isCheckoutLoading, onCheckoutClick) {
            {
                // Because isCheckoutLoading is a remember key, a new lambda is built each time the
                // flag changes, and each lambda holds the flag value it was created with.
                if (!isCheckoutLoading) {
                    onCheckoutClick()
                }
            }
        }
    // Small puts the total beside a compact button. Big puts the total and the checkout label
    // together inside one full-width button.
    when (cta) {
        ForgottenItemsCtaStyle.Small ->
            ForgottenItemsSmallFooter(
                modifier = modifier,
                cartTotalText = cartTotalText,
                isCheckoutLoading = isCheckoutLoading,
                isLoading = isLoading,
                onClick = safeCheckoutClick,
            )
        ForgottenItemsCtaStyle.Big ->
            ForgottenItemsBigFooter(
                modifier = modifier,
                cartTotalText = cartTotalText,
                isCheckoutLoading = isCheckoutLoading,
                isLoading = isLoading,
                onClick = safeCheckoutClick,
            )
    }
}

@Composable
internal fun ForgottenItemsSmallFooter(
    modifier: Modifier,
    cartTotalText: String,
    isCheckoutLoading: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // Each footer variant starts from the same shadowed container, so the footer edge looks the
    // same in both styles.
    val footerModifier = modifier.footerContainer()
    Row(
        modifier =
            footerModifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 15.dp,
                ).testTag("ForgottenItemsSmallFooter"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isLoading) {
            ForgottenItemsTotalSkeleton()
        } else {
            // weight with fill set to false lets a long total shrink and ellipsize so the button
            // keeps its width. A short total still takes only its natural width, and SpaceBetween
            // pushes the button to the end.
            Texts.H3Bold(
                modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .padding(end = LocalAppDimens.current.mediumSpacing)
                        .testTag("ForgottenItemsCartTotal"),
                text = cartTotalText,
                color = LocalAppColors.current.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Both values are read here in composition and captured by the button's content lambda
        // below.
        val checkoutText = stringResource(R.string.lp_forgottenitems_checkout_button)
        val tertiaryTextColor = LocalAppColors.current.textTertiary
        // widthIn sets a minimum width, so a short label still gets a button at least
        // miniButtonWidth wide. While checkout is loading, the label is left out and ButtonDrawing
        // receives the same loading flag.
        ButtonDrawing(
            modifier =
                Modifier
                    .widthIn(LocalAppDimens.current.miniButtonWidth)
                    .height(LocalAppDimens.current.miniButtonHeight)
                    .testTag("ForgottenItemsCheckoutButton"),
            onClick = onClick,
            isLoading = isCheckoutLoading,
            shape = LocalAppShapes.current.smallestButtonShape,
            colors = checkoutButtonColors(),
            contentPadding =
                androidx.compose.foundation.layout.PaddingValues(
                    horizontal = 24.dp,
                    vertical = 2.dp,
                ),
            content = {
                if (!isCheckoutLoading) {
                    Texts.BodySemiBold(
                        text = checkoutText,
                        color = tertiaryTextColor,
                    )
                }
            },
        )
    }
}

@Composable
internal fun ForgottenItemsBigFooter(
    modifier: Modifier,
    cartTotalText: String,
    isCheckoutLoading: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    val tertiaryTextColor = LocalAppColors.current.textTertiary
    val footerModifier = modifier.footerContainer()
    Box(
        modifier =
            footerModifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 12.dp,
                ).testTag("ForgottenItemsBigFooter"),
    ) {
        // The button fills the footer width at the standard button height. While checkout is
        // loading, the whole content row, total included, is left out.
        ButtonDrawing(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LocalAppDimens.current.buttonHeight)
                    .testTag("ForgottenItemsCheckoutButton"),
            onClick = onClick,
            isLoading = isCheckoutLoading,
            shape = LocalAppShapes.current.buttonShape,
            colors = checkoutButtonColors(),
            contentPadding =
                androidx.compose.foundation.layout.PaddingValues(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 0.dp,
                ),
        ) {
            if (!isCheckoutLoading) {
                ForgottenItemsBigCtaContent(
                    cartTotalText = cartTotalText,
                    checkoutText = stringResource(R.string.lp_forgottenitems_checkout_button),
                    isLoading = isLoading,
                    textColor = tertiaryTextColor,
                )
            }
        }
    }
}

@Composable
internal fun ForgottenItemsBigCtaContent(
    cartTotalText: String,
    checkoutText: String,
    isLoading: Boolean,
    textColor: Color,
) {
    // IntrinsicSize.Min gives the row the height of its tallest text. The 1 dp divider, which uses
    // fillMaxHeight, then matches the text height instead of stretching to the button.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While loading, the total gives way to the same fixed-size skeleton the small footer
        // uses. The divider and checkout label stay in place.
        if (isLoading) {
            ForgottenItemsTotalSkeleton()
        } else {
            Texts.BodySemiBold(
                modifier =
                    Modifier
                        .testTag("ForgottenItemsCartTotal"),
                text = cartTotalText,
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Box(
            modifier =
                Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(color = LocalAppColors.current.mainDisable),
        )
        Texts.BodySemiBold(
            text = checkoutText,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
internal fun ForgottenItemsTotalSkeleton() {
    // A fixed 100 by 25 dp placeholder, so both footers keep a steady layout while the total is
    // unknown.
    Box(
        modifier =
            Modifier
                .size(width = 100.dp, height = 25.dp)
                .loading(cornerRadius = 10.dp),
    )
}

/**
 * Both footer styles share these colors. The content color is the same textTertiary used for the
 * labels.
 */
@Composable
internal fun checkoutButtonColors(): DefaultButtonColors =
    ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.mainPrimary,
        contentColor = LocalAppColors.current.textTertiary,
    )

/**
 * The shadow follows the bottom-sheet shape, while the background fill uses a plain rectangle.
 */
@Composable
internal fun Modifier.footerContainer(): Modifier =
    boxShadow(
        shape = LocalAppShapes.current.bottomSheetShape,
        color = Color.Black.copy(alpha = 0.10f),
        offset = Offset.Zero,
        radius = 12f,
    ).background(LocalAppColors.current.backgroundPrimary, RectangleShape)

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ForgottenItemsBottomSheetOverlay(
    modifier: Modifier,
    state: ForgottenItemsViewState,
    isLoading: Boolean,
    isGuestAdult: Boolean,
    deliveryType: DeliveryType?,
    isScrolled: Boolean,
    gridState: LazyGridState,
    listingItems: ImmutableList<VerticalProductPreviewData>,
    productPreviewListeners: ProductPreviewListeners,
    reportedGoodsIds: MutableSet<String>,
    onBack: () -> Unit,
    onCloseClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onOutsideClick: () -> Unit,
    onEffect: (ForgottenItemsEffect) -> Unit,
) {
    // Created once per composition and reused, so the sheet state is not rebuilt with a new spec
    // on recomposition.
    val animationSpec = remember { SettleInPlaceAnimationSpec(ModalBottomSheetDefaults.AnimationSpec) }
    // Rejecting HalfExpanded means the sheet only settles at Expanded or Hidden. Remembering the
    // lambda hands the sheet state the same instance on every recomposition.
    val confirmValueChange =
        remember {
            { value: ModalBottomSheetValue -> value != ModalBottomSheetValue.HalfExpanded }
        }
    // Starting at Expanded means the sheet is already open on its first frame rather than
    // animating up from hidden.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            animationSpec = animationSpec,
            confirmValueChange = confirmValueChange,
        )
    // Treats the sheet being swiped away as an outside click
    SkipFirstLaunchEffect(sheetState.currentValue) {
        // Only a move to Hidden is reported. Settling back at Expanded after a partial drag sends
        // nothing.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onOutsideClick()
        }
    }

    // maxHeight is the height this box is given. Capping the sheet content to it keeps the footer
    // on screen when there are many products, and the weighted grid scrolls within the space left
    // over.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        forgottenItemsOverlayContent(
            heightModifier = Modifier.heightIn(max = maxHeight),
            sheetState = sheetState,
            state = state,
            isLoading = isLoading,
            isGuestAdult = isGuestAdult,
            deliveryType = deliveryType,
            isScrolled = isScrolled,
            gridState = gridState,
            listingItems = listingItems,
            productPreviewListeners = productPreviewListeners,
            reportedGoodsIds = reportedGoodsIds,
            onBack = onBack,
            onCloseClick = onCloseClick,
            onCheckoutClick = onCheckoutClick,
            onEffect = onEffect,
        )
    }
}

@Composable
internal fun ForgottenItemsRedesignSkeletonGrid(modifier: Modifier) {
    val contentPadding = LocalAppDimens.current.largeSpacing
    // Same column count, padding and spacing as the real grid, so the swap from skeleton to grid
    // keeps the cards in place.
    LazyVerticalGrid(
        modifier = modifier.testTag("ForgottenItemsSkeletonGrid"),
        columns = GridCells.Fixed(3),
        contentPadding =
            PaddingValues(
                horizontal = contentPadding,
                vertical = contentPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Nine placeholders fill three full rows of the three-column grid.
        forgottenItemsSkeletonItems()
    }
}

@Composable
private fun forgottenItemsScreen(model: ForgottenItemsViewModel, isBottomSheet: Boolean) {
    // Every new state from the model's flow recomposes this screen.
    val state by model.stateFlow.collectAsState()
    // The mapper runs again only when the collected state changes, not on every recomposition.
    val viewState = remember(state) { model.stateToViewStateMapper(state) }
    val context = LocalContext.current
    // Created once per composition from the current context. The preview listeners built just
    // below capture it.
    val playerPool = remember { PlayerPool(context) }
    // Rebuilt only if the model instance changes. The player pool is not a key because it is
    // remembered once above.
    val productPreviewListeners = remember(model) { createPreviewClickListener(model::effect, playerPool) }
    ForgottenItemsScreenContentRedesign(
        modifier = Modifier.fillMaxSize(),
        state = viewState,
        isBottomSheet = isBottomSheet,
        productPreviewListeners = productPreviewListeners,
        onBack = model::onBack,
        onCloseClick = { model.effect(ForgottenItemsEffect.CloseClick) },
        onCheckoutClick = {
            model.effect(ForgottenItemsEffect.Analytics.PressCheckoutButton)
            model.effect(ForgottenItemsEffect.CheckoutButtonClick)
        },
        onNewEffect = model::effect,
        onOutsideClick = { model.effect(ForgottenItemsEffect.SwipeBack) },
    )
}

private fun LazyGridScope.forgottenItemsGridItems(
    items: ImmutableList<VerticalProductPreviewData>,
    productPreviewListeners: ProductPreviewListeners,
    isGuestAdult: Boolean,
    deliveryType: DeliveryType?,
) {
    // Keying by goodsId keeps each card's composition state with its product when the list
    // reorders. Compose requires these keys to be unique within the grid.
    items(count = items.size, key = { index -> items[index].goodsId }) { index ->
        val item = items[index]
        // Listener values shared by every card come straight from the scope. waresBatteryListeners
        // and outOfStockBatteryListeners are built per item because they take the item.
        with(productPreviewListeners) {
            CompactVerticalProductPreview(
                data = item,
                onGoodsClick = onPreviewClickListener,
                waresBatteryListeners = waresBatteryListeners(item),
                onBlockedForSaleClick = blockedForSaleBatteryListeners,
                onOutOfStockClick = outOfStockBatteryListeners(item),
                blockListener = onlyPickupBatteryListeners,
                onAdultGoodsClick = adultPreviewClickListener,
                adultListeners = adultBatteryListeners,
                isAdultAllowed = isGuestAdult,
                isPickupCategory = deliveryType,
                checkboxListener = fakeDoorBatteryListeners,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Suppress("LongParameterList")
@Composable
private fun forgottenItemsOverlayContent(
    heightModifier: Modifier,
    sheetState: ModalBottomSheetState,
    state: ForgottenItemsViewState,
    isLoading: Boolean,
    isGuestAdult: Boolean,
    deliveryType: DeliveryType?,
    isScrolled: Boolean,
    gridState: LazyGridState,
    listingItems: ImmutableList<VerticalProductPreviewData>,
    productPreviewListeners: ProductPreviewListeners,
    reportedGoodsIds: MutableSet<String>,
    onBack: () -> Unit,
    onCloseClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onEffect: (ForgottenItemsEffect) -> Unit,
) {
    // The layout's own main content is empty, so only the sheet and its scrim are drawn over
    // whatever screen hosts this composable.
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = LocalAppShapes.current.bottomSheetShape,
        sheetContent = {
            ForgottenItemsRedesignSheetContent(
                modifier = heightModifier.background(LocalAppColors.current.backgroundPrimary),
                isBottomSheet = true,
                state = state,
                isLoading = isLoading,
                isGuestAdult = isGuestAdult,
                deliveryType = deliveryType,
                isScrolled = isScrolled,
                gridState = gridState,
                listingItems = listingItems,
                productPreviewListeners = productPreviewListeners,
                reportedGoodsIds = reportedGoodsIds,
                onBack = onBack,
                onCloseClick = onCloseClick,
                onCheckoutClick = onCheckoutClick,
                onEffect = onEffect,
            )
        },
    ) {}
}

private fun LazyGridScope.forgottenItemsSkeletonItems() {
    // Each placeholder fills its column width at a fixed 180 dp height, giving the skeleton grid a
    // steady shape before real products arrive.
    items(count = 9) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .loading(cornerRadius = 12.dp),
        )
    }
}
