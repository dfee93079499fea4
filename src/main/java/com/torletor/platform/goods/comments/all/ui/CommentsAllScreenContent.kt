/*
 * Renders the product's full review list with Jetpack Compose and turns every user action into a
 * CommentsAllIntent. CommentsAllScreenContent builds one intent handler. The handler converts each
 * intent into an effect for the shared model, for the screen-local model, for both or for neither,
 * and passes it, with the collected view state, to CommentsAllScreenRoot. The root shows exactly
 * one of three bodies: a shimmer skeleton while loading, an error screen, or the lazy list of
 * reviews. It then overlays the bottom action buttons and a modal bottom sheet. The root also owns
 * scroll position, hidden-sheet tracking and back handling, and a scroll watcher asks for the next
 * page once the end of the list is reached while a page loader footer is shown.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.star
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.service.ReviewReaction
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.android.view.CommentItem
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.backName
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import com.torletor.platform.goods.comments.all.viewstate.NextPageLoadingItemType
import com.torletor.platform.goods.common.content.StickyBottomButtons
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.details.content.blocks.RoundedPolygonShape
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws a bar pinned to the bottom of the enclosing Box, with an elevation shadow and the primary
 * background, holding one button that sends the CreateComment navigation intent. It is a BoxScope
 * extension so that align(BottomCenter) is available. HandleButtons shows it only when the state
 * allows writing a review.
 */
@Composable
fun BoxScope.CanSendReview(onNewIntent: (CommentsAllIntent) -> Unit) {
    val appDimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    // Modifier order matters here: the shadow and background are applied at full width before the
    // padding, so the padding insets only the button and never shrinks the painted bar.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .shadow(
                appDimens.tabbarElevation,
            )
            .fillMaxWidth()
            .background(
                colors.backgroundPrimary,
                RectangleShape,
            )
            // Swallows clicks so they do not reach the content below
            .clickable(enabled = false, onClick = {})
            .padding(
                horizontal = appDimens.largeSpacing,
                vertical = 11.dp,
            )
    ) {
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("WriteCommentButton"),
            text = stringResource(R.string.lp_goods_write_comment),
            onClick = {
                onNewIntent(CommentsAllIntent.Navigation.CreateComment)
            },
        )
    }
}

/**
 * Shown instead of the review button when the state disallows writing a review. It hands
 * StickyBottomButtons the basket state and product flags, and maps its callbacks to intents
 * carrying the current product id. The arguments are positional, so their order must match the
 * parameter list of StickyBottomButtons exactly; moving one shifts every following value into the
 * wrong slot.
 */
@Composable
fun BoxScope.CantSendReview(uiState: CommentsAllViewState, onNewIntent: (CommentsAllIntent) -> Unit) {
    // Resolved during composition because stringResource cannot be called from a click lambda. The
    // text travels in the title field of the ToOutOfStock intent.
    val modalSimilarProductsTitle = stringResource(R.string.lp_core_goods_android_similar_products)

    val productInfo = uiState.goodsViewState

    val isNewPriceDesignEnabled = uiState.isNewPriceDesignEnabled
    val basketState = uiState.basketState

    // The flags below are derived from this product. The adult flag is true only for an adult
    // product while the state's isAdult is false. The two promo-chip flags depend on whether
    // promoChipsPrices is empty, so at most one of them is true.
    val goods = productInfo.goods
    StickyBottomButtons(
        basketState,
        CommentsAllScreenContentLambda25(onNewIntent),
        StartWithStampsCheckIncrease(onNewIntent),
        StartWithStampsCheckAddToCart(uiState, onNewIntent),
        {
            // Each of these three callbacks wraps the product id in a navigation intent that
            // CommentsAllScreenContent forwards only to the local model, never to the shared one.
            onNewIntent(CommentsAllIntent.Navigation.BlockedForSaleInfo(productInfo.goods.id))
        },
        {
            onNewIntent(CommentsAllIntent.Navigation.AdultRequest(productInfo.goods.id))
        },
        {
            onNewIntent(
                CommentsAllIntent.Navigation.ToOutOfStock(
                    productInfo.goods.id,
                    modalSimilarProductsTitle,
                ),
            )
        },
        {},
        {
            // CustomQtyClick becomes a local CustomQtyClick effect; the next callback instead
            // wraps the chosen count in a SetValue operation checked for stamps.
            onNewIntent(CommentsAllIntent.CustomQtyClick(productInfo.goods.id))
        },
        { count ->
            onNewIntent(CommentsAllIntent.GoodsOperation.StartWithStampsCheck(GoodsOperationUtils.Operation.SetValue(count)))
        },
        goods.isOnlyPickup,
        { visible ->
            onNewIntent(CommentsAllIntent.ChangeTabBarElevationVisibility(visible))
        },
        goods.isAdult && !uiState.isAdult,
        goods.id,
        goods.promoChipsPrices.isEmpty() && uiState.hasCardOneLoyalty,
        false,
        goods.prices.isPromoactionPrice,
        goods.promoChipsPrices.isNotEmpty(),
        goods.isFd,
        isNewPriceDesignEnabled,
        false,
        false,
        false,
        {},
        {},
        {},
        {},
    )
}

/**
 * Holds no review data of its own: everything comes from uiState, and every action leaves as an
 * intent. It owns only the UI state that must outlive the three alternating bodies, namely the
 * list scroll state, the modal sheet state and a mirror of the sheet value. The passed
 * coroutineScope lets the non-suspending back handler run the suspending sheet hide.
 */
@Composable
fun CommentsAllScreenRoot(
    uiState: CommentsAllViewState,
    coroutineScope: CoroutineScope,
    onNewIntent: (CommentsAllIntent) -> Unit,
) {
    // Hoisted above HandleReadyContent, which leaves composition while loading or on error.
    // Hoisting keeps the scroll position when the list returns and lets the loading effect below
    // reset it.
    val lazyListState = rememberLazyListState()

    val commentsViewState = uiState.commentsViewState
    val isLoading = uiState.isLoading
    val error = uiState.errorViewState
    // Only the count is used as an effect key, so a state update that keeps the same number of
    // comments does not restart the scroll watcher.
    val commentsSize = commentsViewState.commentsViewState.size
    val bottomLoaderType = uiState.bottomLoaderType

    // Keyed on list size and loader type, so the effect restarts, and recaptures the uiState read
    // inside the collector, whenever a page arrives or the footer changes; without the keys the
    // collector would keep reading the state from its first launch. Example: with 20 comments and
    // a Loading footer, lastIndex is 19 and the footer sits at index 20. Once the visible items
    // end at index 20, 20 >= 19 and ScrolledToBottom is sent.
    LaunchedEffect(key1 = commentsSize, key2 = bottomLoaderType) {
        // snapshotFlow emits each time the set of laid-out visible items changes, so both
        // scrolling and relayout feed the check.
        snapshotFlow {
            lazyListState.layoutInfo.visibleItemsInfo
        }.collect { visibleItems ->
            val lastVisibleItem = visibleItems.lastOrNull() ?: return@collect
            val lastVisibleItemIndex = lastVisibleItem.index
            // Requests are sent only while the Loading footer is present. With no footer, or with
            // the Error footer, its retry button drives loading instead.
            if (uiState.bottomLoaderType != NextPageLoadingItemType.Loading) {
                return@collect
            }

            // Comparing with the last comment's index rather than the footer's means reaching the
            // last review is enough. Each later scroll event before the page arrives repeats the
            // check, so several ScrolledToBottom intents can arrive for one page. With an empty
            // list lastIndex is -1, and any visible item triggers it.
            if (lastVisibleItemIndex >= uiState.commentsViewState.commentsViewState.lastIndex) {
                onNewIntent(CommentsAllIntent.ScrolledToBottom)
            }
        }
    }

    // Mirrors the last known sheet value so confirmValueChange can tell a real move to Hidden from
    // a repeated call with the same target, sending SwipedToHidden once per hide.
    val sheetState = remember {
        mutableStateOf(ModalBottomSheetValue.Hidden)
    }

    // skipHalfExpanded makes the sheet go straight between Hidden and Expanded. confirmValueChange
    // always returns true, so it never blocks a move and only reports the first request to hide.
    // Example: while Expanded, a swipe down asks for Hidden; sheetState is still Expanded, so it
    // becomes Hidden and SwipedToHidden is sent. A second call with Hidden finds sheetState
    // already Hidden and sends nothing.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden && sheetState.value != it) {
                sheetState.value = it
                onNewIntent(CommentsAllIntent.BottomSheet.SwipedToHidden)
            }
            true
        },
        skipHalfExpanded = true,
    )

    // Keeps sheetState in step with the settled sheet value, so a later move to Hidden is seen.
    LaunchedEffect(bottomSheetState) {
        // Keyed on the remembered state object, so this collector starts once and lives as long as
        // this composable does.
        snapshotFlow { bottomSheetState.currentValue }.collect { sheetState.value = it }
    }

    // Runs each time isLoading changes. Reading uiState.isLoading matches the key here, and the
    // error check skips the reset while an error is shown. Jumping to item 0 when a full load
    // starts makes the new first page appear from the top instead of at the old offset.
    LaunchedEffect(key1 = isLoading) {
        if (uiState.isLoading && uiState.errorViewState == null) {
            lazyListState.scrollToItem(0)
        }
    }

    // A visible sheet is hidden first, so back closes the sheet before it leaves the screen.
    // hide() suspends for the animation and therefore runs in coroutineScope. Otherwise the Back
    // navigation intent is sent, the same one as the app bar arrow.
    LifecycleFixedBackHandler(
        onBack = {
            if (bottomSheetState.isVisible) {
                coroutineScope.launch {
                    bottomSheetState.hide()
                }
            } else {
                onNewIntent(CommentsAllIntent.Navigation.Back)
            }
            true
        },
    )

    // Children of this Box stack in order, so the bottom sheet, composed last, is drawn over the
    // app bar and the content.
    Box {
        Column {
            // The third argument makes the sort action appear only when content is ready, neither
            // loading nor failed.
            HandleAppBar(
                onNewIntent,
                uiState.expSearchNewReviewsSorting,
                !isLoading && error == null,
            )
            // HandleProgress, HandleError and HandleReadyContent have disjoint conditions, so
            // exactly one of them is shown. An error always wins. Without one, the skeleton shows
            // while loading and the list shows otherwise.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                HandleProgress(isLoading && error == null)
                HandleError(onNewIntent, error)
                if (!isLoading && error == null) {
                    HandleReadyContent(
                        uiState.commentsViewState.commentsViewState,
                        uiState.bottomLoaderType,
                        uiState.addBottomSpace,
                        lazyListState,
                        onNewIntent,
                    )
                }
                // The bottom buttons stay visible during loading but not with an error. They are
                // composed after the list, so they overlay its bottom edge.
                if (error == null) {
                    HandleButtons(uiState, onNewIntent)
                }
            }
        }
        CommentsBottomSheetContent(
            uiState.bottomSheetViewState,
            onNewIntent,
            coroutineScope,
            bottomSheetState,
        )
    }
}

/**
 * The sort action appears only when both the experiment flag and isSortAvailable are true. Its tap
 * sends BottomSheet.Sort, which CommentsAllScreenContent forwards to both the shared and the local
 * model.
 */
@Composable
fun HandleAppBar(
    onNewIntent: (CommentsAllIntent) -> Unit,
    expSearchNewReviewsSorting: Boolean,
    isSortAvailable: Boolean,
) {
    LentaAppBar(
        title = stringResource(id = R.string.lp_core_goods_android_comments),
        navigationAction = NavigationAction.Back(
            {
                onNewIntent(CommentsAllIntent.Navigation.Back)
            },
        ),
        actions = {
            if (expSearchNewReviewsSorting && isSortAvailable) {
                IconButton(
                    onClick = {
                        onNewIntent(
                            CommentsAllIntent.BottomSheet.Sort,
                        )
                    },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.lp_goods_more),
                        contentDescription = null,
                    )
                }
            }
        },
    )
}

/**
 * Chooses between the write-review bar and the product buy buttons by canSendReview. Both align
 * themselves to the bottom of the Box given as receiver.
 */
@Composable
fun BoxScope.HandleButtons(uiState: CommentsAllViewState, onNewIntent: (CommentsAllIntent) -> Unit) {
    if (uiState.canSendReview) {
        CanSendReview(
            onNewIntent = onNewIntent,
        )
    } else {
        CantSendReview(
            uiState = uiState,
            onNewIntent = onNewIntent,
        )
    }
}

/**
 * Draws nothing when there is no error. The retry button sends Retry, which becomes a full Load
 * effect, unlike the list footer retry that only reloads the next page. error.isLoading lets the
 * button show progress while that retry runs.
 */
@Composable
fun HandleError(onNewIntent: (CommentsAllIntent) -> Unit, error: GoodsErrorViewState?) {
    if (error == null) return
    ErrorScreen(
        title = error.errorTitle,
        subtitle = error.errorSubtitle,
        buttonText = stringResource(R.string.lp_goods_update),
        isLoading = error.isLoading,
        onAction = {
            onNewIntent(CommentsAllIntent.Retry)
        },
    )
}

/**
 * Skeleton shown during a full load: five rows of placeholder blocks and greyed icons laid out
 * like a review, each block filled by the loading modifier. Its layout closely follows the Loading
 * footer in HandleReadyContent.
 */
@Composable
fun BoxScope.HandleProgress(isVisible: Boolean) {
    if (!isVisible) return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The five rows are a fixed count and do not depend on how many comments a page holds.
        repeat(
            times = 5,
        ) {
            Column {
                val appDimens = LocalAppDimens.current

                Spacer(
                    modifier = Modifier
                        .height(appDimens.largeSpacing),
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = appDimens.largeSpacing,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .loading(),
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(
                                appDimens.smallSpacing,
                            ),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Five star placeholders. Each star is a RoundedPolygon with five
                            // outer points, an inner radius of 0.45 and rounded corners. It is
                            // clipped onto a loading box so the shimmer takes the star outline.
                            repeat(5) {
                                Box(
                                    modifier = Modifier.graphicsLayer {
                                        // Turns the whole star box a quarter turn
                                        // counter-clockwise, which changes the direction the star
                                        // points.
                                        rotationZ = -90f
                                    },
                                ) {
                                    val roundedPolygon =
                                        RoundedPolygon.star(
                                            numVerticesPerRadius = 5,
                                            innerRadius = 0.45f,
                                            rounding = CornerRounding(0.15f),
                                        )
                                    val roundedStarShape =
                                        RoundedPolygonShape(roundedPolygon)

                                    Box(
                                        modifier = Modifier
                                            .size(
                                                LocalAppDimens.current.largeSpacing,
                                            )
                                            .clip(
                                                roundedStarShape,
                                            )
                                            .loading(),
                                    )
                                }
                            }
                        }
                        Box(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .width(63.dp)
                                .height(13.dp)
                                .loading(),
                        )
                    }
                    // Weight 1 takes the remaining row width, pushing the icons and their
                    // placeholder blocks to the end of the row.
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                    // Icons are tinted with the secondary background color so they read as
                    // placeholders rather than live controls.
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_up_24),
                        contentDescription = null,
                        modifier = Modifier.size(Theme.dimens.largeSpacing),
                        tint = Theme.colors.backgroundSecondary,
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = Theme.dimens.smallSpacing)
                            .width(9.dp)
                            .height(18.dp)
                            .loading(),
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_down_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Theme.dimens.largeSpacing)
                            .size(Theme.dimens.largeSpacing),
                        tint = Theme.colors.backgroundSecondary,
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = Theme.dimens.smallSpacing)
                            .width(9.dp)
                            .height(18.dp)
                            .loading(),
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.warning_amber_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Theme.dimens.largeSpacing)
                            .size(20.dp),
                        tint = Theme.colors.backgroundSecondary,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(Theme.dimens.largeSpacing),
                )

                // Placeholder for the review text: full width, inset at the start, with a 1dp end
                // inset.
                Box(
                    modifier = Modifier
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            end = 1.dp,
                        )
                        .fillMaxWidth()
                        .height(20.dp)
                        .loading(),
                )
                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // A 1dp divider drawn as a filled Spacer separates one skeleton row from the next.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            Theme.colors.backgroundSecondary,
                            RectangleShape,
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .height(Theme.dimens.mediumSpacing),
                )
            }
        }
    }
}

/**
 * Lays out one CommentItem per review, then at most one trailing item chosen by bottomLoaderType.
 * That footer therefore sits at index comments.size, one past the last comment. Reactions and
 * reports leave as intents with the comment id, which CommentsAllScreenContent turns into
 * ReactionTapped and ComplaintTapped effects.
 */
@Composable
fun HandleReadyContent(
    comments: ImmutableList<CommentViewState>,
    bottomLoaderType: NextPageLoadingItemType?,
    addBottomSpace: Boolean,
    lazyListState: LazyListState,
    onNewIntent: (CommentsAllIntent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
    ) {
        itemsIndexed(
            items = comments,
        ) { index, item ->
            CommentItem(
                state = item,
                onReactionClick = { commentId, reaction ->
                    onNewIntent(CommentsAllIntent.CommentRate(commentId, reaction))
                },
                onReportClick = { commentId ->
                    onNewIntent(CommentsAllIntent.Navigation.ReportComment(commentId))
                },
            )
        }
        // With a null loader type there is no footer, only an optional spacer that gives the list
        // 64dp of empty room at its end when addBottomSpace is set.
        when (bottomLoaderType) {
            null -> {
                if (addBottomSpace) {
                    item {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(64.dp),
                        )
                    }
                }
            }

            // Skeleton review shown while the next page loads. Its presence is what the scroll
            // watcher in CommentsAllScreenRoot requires before it sends ScrolledToBottom.
            NextPageLoadingItemType.Loading -> {
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val cornerRadius = 4.dp
                        val appDimens = LocalAppDimens.current
                        val loaderPadding =
                            PaddingValues(horizontal = appDimens.smallSpacing)

                        Row(
                            modifier = Modifier
                                .padding(
                                    paddingValues = loaderPadding,
                                )
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Here the avatar block is clipped to a circle, whereas the full-load
                            // skeleton leaves the same 32dp block square.
                            Box(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .size(32.dp)
                                    .loading(),
                            )
                            Column(
                                modifier = Modifier
                                    .padding(start = 12.dp),
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(
                                        appDimens.smallSpacing,
                                    ),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    repeat(5) {
                                        Box(
                                            modifier = Modifier.graphicsLayer {
                                                rotationZ = -90f
                                            },
                                        ) {
                                            val roundedPolygon =
                                                RoundedPolygon.star(
                                                    numVerticesPerRadius = 5,
                                                    innerRadius = 0.45f,
                                                    rounding = CornerRounding(
                                                        0.15f,
                                                    ),
                                                )
                                            val roundedStarShape =
                                                RoundedPolygonShape(
                                                    roundedPolygon,
                                                )

                                            Box(
                                                modifier = Modifier
                                                    .clip(
                                                        roundedStarShape,
                                                    )
                                                    .size(
                                                        appDimens.largeSpacing,
                                                    )
                                                    .loading(),
                                            )
                                        }
                                    }
                                }
                                Box(
                                    modifier = Modifier
                                        .clip(
                                            RoundedCornerShape(
                                                cornerRadius,
                                            ),
                                        )
                                        .padding(top = 6.dp)
                                        .width(63.dp)
                                        .height(13.dp)
                                        .loading(),
                                )
                            }
                            Spacer(
                                modifier = Modifier.weight(1f),
                            )
                            val appColors = LocalAppColors.current
                            Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_up_24),
                                contentDescription = null,
                                modifier = Modifier.size(appDimens.largeSpacing),
                                tint = appColors.backgroundSecondary,
                            )
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = appDimens.smallSpacing,
                                    )
                                    .width(9.dp)
                                    .height(18.dp)
                                    .loading(),
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_down_24),
                                contentDescription = null,
                                modifier = Modifier.size(appDimens.largeSpacing),
                                tint = appColors.backgroundSecondary,
                            )
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = appDimens.smallSpacing,
                                    )
                                    .width(9.dp)
                                    .height(18.dp)
                                    .loading(),
                            )
                            // A plain placeholder block stands where HandleProgress draws the
                            // third icon.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = appDimens.largeSpacing,
                                    )
                                    .width(9.dp)
                                    .height(18.dp)
                                    .loading(),
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(appDimens.largeSpacing),
                        )

                        Box(
                            modifier = Modifier
                                .padding(
                                    paddingValues = loaderPadding,
                                )
                                .fillMaxWidth()
                                .height(20.dp)
                                .loading(),
                        )
                        Spacer(
                            modifier = Modifier
                                .height(20.dp),
                        )

                        val colors = LocalAppColors.current
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(
                                    colors.backgroundSecondary,
                                    RectangleShape,
                                ),
                        )
                        Spacer(
                            modifier = Modifier
                                .height(appDimens.mediumSpacing)
                                .padding(
                                    paddingValues = loaderPadding,
                                ),
                        )
                    }
                }
            }

            is NextPageLoadingItemType.Error -> {
                // Shown when loading a page failed. The button sends OnRetryClicked, which becomes
                // LoadNextPage, so only the missing page is requested again rather than the whole
                // list.
                item {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(
                            LocalAppDimens.current.largeSpacing,
                        ),
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(LocalAppDimens.current.largeSpacing),
                        )
                        Text(
                            text = stringResource(R.string.lp_core_goods_android_try_again_later_load_new_comments),
                            textAlign = TextAlign.Center,
                        )

                        Buttons.SecondaryButton(
                            text = stringResource(id = R.string.lp_core_goods_android_try_again),
                            onClick = {
                                onNewIntent(
                                    CommentsAllIntent.OnRetryClicked,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Binds the view model to the screen: it collects model.uiState into the state rendered by
 * CommentsAllScreenRoot and builds the single intent handler every child uses. The handler first
 * maps an intent to a CommentsAllEffect for model.model, then to a CommentsAllLocalEffect for
 * model.localModel. It sends each result that is not null, in that order.
 */
@Composable
internal fun CommentsAllScreenContent(
    model: CommentsAllViewModel,
) {
    // remember(model) builds the handler once per view model, so the same lambda reaches children
    // across recompositions and the LifecycleChangedAction keyed on it is not rebuilt.
    val onIntent: (CommentsAllIntent) -> Unit = remember(model) {
        { intent: CommentsAllIntent ->
            val globalEffect: CommentsAllEffect? = when (intent) {
                is CommentsAllIntent.CommentRate -> CommentsAllEffect.ReactionTapped(
                    intent.commentId.toLong(),
                    when (intent.reaction) {
                        is SelfReaction.RateUp -> ReviewReaction.LIKE
                        is SelfReaction.RateDown -> ReviewReaction.DISLIKE
                    },
                )

                is CommentsAllIntent.Navigation.ReportComment -> CommentsAllEffect.ComplaintTapped(
                    intent.commentId.toLong(),
                )

                // Retry from the error screen reloads everything, while ScrolledToBottom and the
                // footer's OnRetryClicked both ask only for the next page.
                CommentsAllIntent.Retry -> CommentsAllEffect.Load

                CommentsAllIntent.ScrolledToBottom -> CommentsAllEffect.LoadNextPage

                CommentsAllIntent.OnRetryClicked -> CommentsAllEffect.LoadNextPage

                // Sort intents yield both a shared effect here and a local one below. For a new
                // sort, the back name is matched against each ReviewSort entry. With no match no
                // shared effect is sent, yet the local branch still sends a sheet State effect
                // with false.
                CommentsAllIntent.BottomSheet.Sort -> CommentsAllEffect.SortSheetShown
                is CommentsAllIntent.NewSortTypeSelect -> ReviewSort.entries
                    .firstOrNull { it.backName() == intent.backName }
                    ?.let { CommentsAllEffect.SortSelected(it) }

                else -> null
            }
            // Intents not listed above map to null and send nothing to the shared model.
            globalEffect?.let { model.model.effect(it) }

            // A second, independent mapping sends navigation, cart and sheet intents to the
            // screen-local model. Both when blocks end in else, so an intent left out of both
            // reaches neither model.
            val localEffect: CommentsAllLocalEffect? = when (intent) {
                is CommentsAllIntent.OnLifecycleChanged -> CommentsAllLocalEffect.OnLifecycleChanged(
                    intent.lifecycleState,
                )

                is CommentsAllIntent.CustomQtyClick -> CommentsAllLocalEffect.CustomQtyClick(intent.goodsId)
                is CommentsAllIntent.ChangeTabBarElevationVisibility ->
                    CommentsAllLocalEffect.ChangeTabBarElevationVisibility(intent.visible)

                is CommentsAllIntent.GoodsOperation.StartWithStampsCheck ->
                    CommentsAllLocalEffect.GoodsOperation.StartWithStampsCheck(
                        intent.operation,
                    )

                is CommentsAllIntent.Navigation.ToOutOfStock -> CommentsAllLocalEffect.Navigation.ToOutOfStock(
                    intent.goodsId,
                    intent.title,
                )

                is CommentsAllIntent.Navigation.CustomQtyOnboardingShow -> CommentsAllLocalEffect.Navigation.CustomQtyOnboardingShow(
                    intent.param,
                )

                is CommentsAllIntent.Navigation.BlockedForSaleInfo -> CommentsAllLocalEffect.Navigation.BlockedForSaleInfo(
                    intent.goodsId,
                )
                is CommentsAllIntent.Navigation.AdultRequest -> CommentsAllLocalEffect.Navigation.AdultRequest(
                    intent.goodsId,
                )
                CommentsAllIntent.Navigation.CreateComment -> CommentsAllLocalEffect.Navigation.CreateComment

                CommentsAllIntent.Navigation.Back -> CommentsAllLocalEffect.Navigation.Back

                CommentsAllIntent.BottomSheet.Sort -> CommentsAllLocalEffect.BottomSheet.Sort
                is CommentsAllIntent.BottomSheet.State -> CommentsAllLocalEffect.BottomSheet.State(
                    intent.isShow,
                )
                // Arrives at most once per hide, thanks to the confirmValueChange guard in
                // CommentsAllScreenRoot.
                CommentsAllIntent.BottomSheet.SwipedToHidden -> CommentsAllLocalEffect.BottomSheet.SwipedToHidden

                is CommentsAllIntent.NewSortTypeSelect ->
                    CommentsAllLocalEffect.BottomSheet.State(
                        false,
                    )
                else -> null
            }
            localEffect?.let { model.localModel.effect(it) }
        }
    }

    UIKitTheme(false) {
        // The action is remembered on onIntent, so a new one is created only when the handler
        // changes; OnLifecycleChanged intents are mapped above to a local effect.
        LifecycleObserver(remember(onIntent) { LifecycleChangedAction(onIntent) })
        // collectAsState recomposes the root with each new value from model.uiState.
        // rememberCoroutineScope gives a scope tied to this composition, which the root uses to
        // hide the sheet on back.
        CommentsAllScreenRoot(
            uiState = model.uiState.collectAsState().value,
            coroutineScope = rememberCoroutineScope(),
            onNewIntent = onIntent,
        )
    }
}
