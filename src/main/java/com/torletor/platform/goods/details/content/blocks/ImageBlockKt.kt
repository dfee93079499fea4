/*
 * Renders the top block of a goods details screen: an image area above a column with badges, the
 * goods name, stamps and an optional size-chart row, plus a skeleton placeholder for the loading
 * state. Content places the image delegate and the details column with a ConstraintLayout, reads
 * fields from state.goodsViewState and routes every user action into one onEffect callback as
 * GoodsDetailsEffect values. BadgesRow gives one LazyListState to both the badge row and
 * VisibleBadgesAnalyticsLaunchedEffect, which watches that row's layout and reports badges as they
 * come into view. imageBlockLoadingItem wraps the placeholder as a lazy-list item lambda.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.details.content.PlayButtonAction
import com.torletor.platform.goods.details.content.SizeChartAction
import com.torletor.platform.goods.details.content.SimilarButtonPressedEffect
import com.torletor.platform.goods.details.content.GoodsImagesDelegate
import com.torletor.platform.goods.details.content.StampsDelegate
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.content.GoodsNameDelegate
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.BadgesImageRow
import com.torletor.uikit.components.BadgesImagesSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList

/////////////////////////////////////////< Block Images > ////////////////////////////////////////////

@Composable
fun SizeChart(
    modifier: Modifier,
    sizeChart: GoodsViewState.SizeChartViewState,
    onClick: () -> Unit
) {
    // Returning before anything is emitted means a hidden size chart takes no space, so the
    // caller's padding and background are not drawn either.
    if (sizeChart.isShow.not()) return

    // Title on the left and the tappable pill on the right are pushed apart by SpaceBetween; the
    // start padding is a fixed 12dp while the other sides use the theme's small spacing.
    Row(modifier = modifier
        .background(
            color = Theme.colors.backgroundSecondary,
            shape = Theme.shapes.buttonShape
        )
        .padding(
            start = 12.dp,
            top = Theme.dimens.smallSpacing,
            end = Theme.dimens.smallSpacing,
            bottom = Theme.dimens.smallSpacing
        )
        .testTag("SizeChart"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Texts.FootnoteSemiBold(
                text = sizeChart.title,
                modifier = Modifier.testTag("SizeChartTitle"),
                color = Theme.colors.textSecondary
            )
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        color = Theme.colors.backgroundPrimary,
                        shape = Theme.shapes.smallestButtonShape
                    )
                    .clip(shape = Theme.shapes.smallestButtonShape)
                    .clickable(onClick = onClick)
                    .padding(start = 12.dp, end = 6.dp)
                    .testTag("SizeChartButton"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing),
                content = {
                    Texts.Footnote1SemiBold(
                        text = sizeChart.name,
                        color = Theme.colors.textPrimary,
                        modifier = Modifier.testTag("SizeChartName")
                    )
                    val arrow = R.drawable.lp_core_uikit_ic_arrow_right_16
                    Icon(
                        painter = painterResource(id = arrow),
                        contentDescription = null,
                        modifier = Modifier.testTag("SizeChartIconArrow"),
                        tint = Theme.colors.textPrimary
                    )
                }
            )
        }
    )
}

/**
 * The badge row and its leading spacer appear only when there are badges, so with no badges the
 * name starts directly at the top of the details column; a large spacer always follows the name.
 */
@Composable
fun BadgesAndName(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
) {
    with(state.goodsViewState) {
        if (badges.isNotEmpty()) {
            Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
            BadgesRow(state, onEffect)
        }
        // The name is shown without its pack text, and the pack is passed separately as details.
        GoodsNameDelegate(
            name = packlessName,
            details = pack
        )
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

/**
 * A badge tap becomes one of two OpenClickableBadge effects, deeplink or bottom sheet, and both
 * carry the goods id and the badge name.
 */
@Composable
fun BadgesRow(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // The same remembered list state goes to the row and to the visibility tracker, so the tracker
    // reads the row's real scroll and layout.
    val lazyState = rememberLazyListState()
    // For the bottom-sheet case the modal's button title, text and image URL are copied into a
    // Goods.BadgeModal before the effect is sent.
    BadgesImageRow(
        list = state.goodsViewState.badges,
        state = lazyState,
        badgeSize = BadgesImagesSize.LARGE,
        onLabelClickDeeplink = { deeplink, badgeName ->
            onEffect(GoodsDetailsEffect.OpenClickableBadge.Deeplink(deeplink, state.goodsId, badgeName))
        },
        onLabelClickBottomSheet = { deeplink, modal, badgeName ->
            val badgeModal = Goods.BadgeModal(modal.buttonTitle, modal.text, modal.imageUrl)
            onEffect(GoodsDetailsEffect.OpenClickableBadge.BottomSheet(deeplink, badgeModal, state.goodsId, badgeName))
        }
    )

    // Visible badge keys are reported as a VisibleBadges effect together with the tracker's scroll
    // flag.
    VisibleBadgesAnalyticsLaunchedEffect(
        listState = lazyState,
        list = state.goodsViewState.badges,
        logEvent = { badges, fromSearch ->
            onEffect(GoodsDetailsEffect.VisibleBadges(badges, fromSearch))
        }
    )
}

/**
 * Tracks which badge indexes are visible on each layout pass and calls logEvent once per pass with
 * the keys of badges that were not visible on the previous pass.
 */
@Composable
fun VisibleBadgesAnalyticsLaunchedEffect(
    listState: LazyListState,
    list: ImmutableList<BadgesImage>,
    logEvent: (badges: List<String>, fromSearch: Boolean) -> Unit
) {
    // Starts empty, so on the first pass every visible badge counts as new.
    var lastVisibleItems by remember { mutableStateOf(emptyList<Int>()) }
    // Both edge indexes start as null, so the first pass with visible items always differs from
    // them and is processed.
    var lastLeftItemIndex: Int? by remember { mutableStateOf(null) }
    var lastRightItemIndex: Int? by remember { mutableStateOf(null) }
    // Passed to logEvent as its second argument (named fromSearch); it only ever changes from
    // false to true.
    var isScrolled by remember { mutableStateOf(false) }

    // Keyed on Unit, so this collector starts once and runs for as long as the composable stays in
    // composition; snapshotFlow emits on each change of isScrollInProgress.
    LaunchedEffect(Unit) {
        snapshotFlow { listState.isScrollInProgress }.collect { inProgress ->
            if (inProgress) {
                // Never set back to false, so once the user has scrolled the row, every later
                // report carries true.
                isScrolled = true
            }
        }
    }

    // Reading layoutInfo during composition recomposes this function when the layout changes, and
    // the effect restarts whenever the visible-items list differs from the previous key.
    LaunchedEffect(listState.layoutInfo.visibleItemsInfo) {
        // Indexes come in display order, so the first and last entries are the left and right
        // edges of the visible window.
        val visibleIndexes = listState.layoutInfo.visibleItemsInfo.map { it.index }
        // Both edges are null when nothing is visible.
        val firstIndex = visibleIndexes.firstOrNull()
        val lastIndex = visibleIndexes.lastOrNull()

        // Only the edges are compared: a pass with the same first and last index, such as 0..3
        // again, is skipped. An empty pass gives null edges, which resets the stored state, so
        // badges that appear again afterwards are logged again.
        if (lastLeftItemIndex != firstIndex || lastRightItemIndex != lastIndex) {
            // Only indexes that were not visible on the previous pass count as new. For example,
            // if 0..3 were visible and 1..4 now are, only index 4 is new. Indexes outside the
            // current badge list are dropped.
            val newIndexes = visibleIndexes.filter { !lastVisibleItems.contains(it) && it in list.indices }
            if (newIndexes.isNotEmpty()) {
                // Any Throwable from the key lookup or from logEvent is caught and ignored; the
                // stored edges below are still updated, so those indexes are not retried on the
                // next pass.
                try {
                    // Badges with empty keys are left out; for example, new indexes whose keys are
                    // "a", "" and "b" report ["a", "b"].
                    val ids = newIndexes
                        .map { list[it].key }
                        .filter { it.isNotEmpty() }
                    // No event is sent when every new badge has an empty key.
                    if (ids.isNotEmpty()) {
                        logEvent.invoke(ids, isScrolled)
                    }
                } catch (e: Throwable) {
                }
            }
            // Stored even when nothing new was logged, so the next pass is compared with the
            // current window.
            lastVisibleItems = visibleIndexes
            lastLeftItemIndex = firstIndex
            lastRightItemIndex = lastIndex
        }
    }
}

/**
 * Lays out the image block and the details column, building click handlers from onEffect, the
 * pager state and the shared imageDetailsOpenedState.
 */
@Composable
fun Content(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    pagerState: PagerState,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedContentScope,
    playerPool: PlayerPool,
    transitionState: MutableTransitionState<Boolean>,
    onImageClick: () -> Unit,
    onPreviousImageClick: () -> Unit,
    onNextImageClick: () -> Unit,
    onBadgeTooltip: (String) -> Unit,
    onZoomClick: (index: Int) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // This scope is tied to this composable's lifetime and is handed to the play-button and
    // size-chart actions.
    val coroutineScope = rememberCoroutineScope()
    with(state.goodsViewState) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppDimens.current.smallSpacing)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp
                    )
                )
        ) {
            // Two references: the image area pinned to the top, and the details column placed
            // below it.
            val (imagesRef, detailsRef) = createRefs()

            // The discount flag is true only when the receiver's isAdult is true, the screen
            // state's isAdult is false and the goods are not blocked for sale; the promo is
            // enabled only for the TEST_A or TEST_B variant and hidden once the cart count is
            // above zero, with a null cart state counting as zero. A zoom tap calls onImageClick
            // first and then onZoomClick with the pager's current page.
            GoodsImagesDelegate(
                sharedTransitionScope = sharedTransitionScope,
                modifier = Modifier
                    .constrainAs(imagesRef) {
                        // Top, start and end are linked, while the bottom is left free so the
                        // image area keeps its own height.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .testTag("GoodsImage"),
                imagesState = imagesViewState,
                pagerState = pagerState,
                isDiscountVisible = isAdult && !state.isAdult && !isBlockedForSaleValue,
                animatedContentScope = animatedVisibilityScope,
                isSimilarVisible = relatedGoodsViewsState.isVisible || alsoBuyGoodsViewState.isVisible,
                playerPool = playerPool,
                isDiscountPromoVisible = state.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_A ||
                    state.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_B,
                productId = state.goodsId,
                promoState = quantityDiscountPromoViewState,
                transitionState = transitionState,
                isPromoHidden = (cartState?.inCartCount ?: 0) > 0,
                onImageViewed = onEffect,
                onZoomClick = {
                    onImageClick()
                    onZoomClick(pagerState.currentPage)
                },
                onVideoClick = PlayButtonAction(onEffect, coroutineScope, pagerState, state, imageDetailsOpenedState),
                openSimilarProduct = SimilarButtonPressedEffect(onEffect, state),
                onImageLoaded = {}
            )

            // Linking the top to the image bottom and the bottom to the parent keeps the details
            // directly under the images.
            Column(
                modifier = Modifier
                    .constrainAs(detailsRef) {
                        top.linkTo(imagesRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                BadgesAndName(
                    state = state,
                    onEffect = onEffect
                )
                // this@with passes the goodsViewState receiver explicitly, because inside the
                // column scope this refers to the column.
                StampsDelegate(this@with, state.isNewPriceDesignEnabled, onEffect)
                // When the chart is hidden, SizeChart emits nothing, so only the trailing spacer
                // remains.
                SizeChart(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalAppDimens.current.mediumSpacing,
                            end = LocalAppDimens.current.mediumSpacing
                        ),
                    sizeChart = sizeChartViewState,
                    onClick = SizeChartAction(onEffect, coroutineScope, pagerState, state, imageDetailsOpenedState)
                )
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            }
        }
    }
}

/**
 * Placeholder with the same container background and rounded bottom corners as Content: a 247dp
 * square, a row of small dots, a short tag-shaped bar and two full-width lines, each drawn by
 * loading().
 */
@Composable
private fun Loading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = LocalAppDimens.current.smallSpacing)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(
                    bottomStart = 20.dp,
                    bottomEnd = 20.dp
                )
            )
    ) {
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .size(247.dp)
                .align(Alignment.CenterHorizontally)
                .loading()
        )
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // Five 6dp dots with 3dp corner radius, which makes them circles.
            repeat(5) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .size(6.dp)
                        .loading(cornerRadius = 3.dp)
                )
            }
        }
        // The clip rounds only the top-end and bottom-start corners, and loading is given a zero
        // corner radius so that clipped shape stays as it is.
        Box(
            modifier = Modifier
                .padding(
                    top = Theme.dimens.largeSpacing,
                    start = Theme.dimens.largeSpacing
                )
                .width(118.dp)
                .height(24.dp)
                .clip(RoundedCornerShape(topEnd = 24.dp, bottomStart = 24.dp))
                .loading(cornerRadius = 0.dp)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Theme.dimens.mediumSpacing,
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing
                )
                .height(Theme.dimens.largeSpacing)
                .loading()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Theme.dimens.smallSpacing,
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = 20.dp
                )
                .height(Theme.dimens.largeSpacing)
                .loading()
        )
    }
}

/**
 * Declared as a LazyItemScope lambda so it can be passed directly as item content in a lazy list.
 */
val imageBlockLoadingItem: @Composable LazyItemScope.() -> Unit = { Loading() }
