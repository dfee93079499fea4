/*
 * Renders the recipe-ingredients shopping screen with Jetpack Compose. The view-model entry point
 * maps the model's state flow into a view state and sends effects to the model's interactor. The
 * stateless overload applies the theme, reports pause events and hands over to the scaffold. The
 * scaffold turns the listing state into a listener-bearing listing state, where each user action
 * builds an action object around onEffect. It then stacks the goods list, an optional overlay, the
 * sticky add-to-cart bar, the title bar with chips and the stamps sheet. User interaction leaves
 * this UI only as RecipeIngredientsEffect values passed to onEffect.
 */
package com.torletor.platform.recipes.recipeingredients

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

/**
 * Entry point bound to the view model: it collects mapped view state and forwards every effect to
 * model.interactor.
 */
@Composable
internal fun RecipeIngredientsScreenContent(
    model: RecipeIngredientsViewModel,
    callbacks: RecipeIngredientsScreenCallbacks,
) {
    // This scope is cancelled when the composable leaves composition, and it is the scope handed
    // to the state-flow mapping below, so the mapping is tied to this screen's time on screen.
    val coroutineScope = rememberCoroutineScope()
    // remember keeps a single mapped flow across recompositions; building it inline would create a
    // new mapping and a new collection on every recomposition.
    val state =
        remember {
            model.stateFlow.map(
                scope = coroutineScope,
                mapper = model.stateToViewStateMapper,
            )
        }.collectAsState()

    // Remembered without keys so the same lambda instance reaches the children, whose
    // remember(onEffect) blocks then keep their callbacks instead of rebuilding them on each
    // recomposition.
    val onEffect = remember {
        { effect: RecipeIngredientsEffect ->
            model.interactor.effect(effect)
        }
    }

    // Delegates to the stateless overload, which can also be driven directly with a plain view
    // state and effect handler.
    RecipeIngredientsScreenContent(
        state = state.value,
        onEffect = onEffect,
        callbacks = callbacks,
    )
}

/**
 * Draws the sticky add-to-cart bar only while isBottomButtonVisible is true; otherwise it emits
 * nothing and the weighted listing above takes the freed height.
 */
@Composable
internal fun DrawBottomContent(
    onEffect: (RecipeIngredientsEffect) -> Unit,
    state: RecipeIngredientsViewState
) {
    if (state.isBottomButtonVisible) {
        // The shadow uses a shape with 20dp top corners and square bottom corners, so the bar's
        // edge toward the list is rounded while its bottom edge stays square.
        Box(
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
                .height(LocalAppDimens.current.stickyBottomBarHeight)
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The button stays active during loading; isAddIngredientsToCartLoading only switches
            // it to its loading look, and each click emits Ingredients.AddToCart.
            Buttons.PrimaryButton(
                text = stringResource(R.string.lp_main_recipe_ingredients_add_to_cart),
                isLoading = state.isAddIngredientsToCartLoading,
                onClick = remember(onEffect) {
                    {
                        onEffect(RecipeIngredientsEffect.Ingredients.AddToCart)
                    }
                },
                isActive = true,
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .testTag("AddIngredientButton")
            )
        }
    }
}

/**
 * Stateless overload: painters and both list states have defaults so callers can supply their own,
 * and the default list states are remembered here so scroll positions survive scaffold
 * recompositions.
 */
@Composable
internal fun RecipeIngredientsScreenContent(
    state: RecipeIngredientsViewState,
    onEffect: (RecipeIngredientsEffect) -> Unit,
    callbacks: RecipeIngredientsScreenCallbacks,
    painters: MaxiVerticalProductPreviewPainters = MaxiVerticalProductPreviewPainters.createDefault(),
    goodsListState: LazyListState = rememberLazyListState(),
    chipsListState: LazyListState = rememberLazyListState()
) {
    UIKitTheme(false) {
        // Only the PAUSED lifecycle state triggers SendVisibleItemsAnalytics; every other state is
        // ignored. The lambda is keyed on onEffect so a new handler replaces the old one only when
        // the effect handler changes.
        val lifecycleObserverFunction = remember(onEffect) {
            { lifecycleState: LifecycleState ->
                when (lifecycleState) {
                    LifecycleState.PAUSED -> onEffect(RecipeIngredientsEffect.SendVisibleItemsAnalytics)
                    else -> {}
                }
                Unit
            }
        }

        LifecycleObserver(lifecycleObserverFunction)

        // The scaffold is drawn inside the application background, which is itself inside the
        // theme, so theme values are available to every child.
        DefaultApplicationBackground {
            RecipeIngredientsScreenScaffold(
                state = state,
                onEffect = onEffect,
                callbacks = callbacks,
                painters = painters,
                goodsListState = goodsListState,
                chipsListState = chipsListState
            )
        }
    }
}

@Composable
internal fun RecipeIngredientsScreenScaffold(
    state: RecipeIngredientsViewState,
    onEffect: (RecipeIngredientsEffect) -> Unit,
    callbacks: RecipeIngredientsScreenCallbacks,
    painters: MaxiVerticalProductPreviewPainters,
    goodsListState: LazyListState,
    chipsListState: LazyListState
) {
    // This scope is passed to the chips row in the title bar.
    val coroutineScope = rememberCoroutineScope()

    // Saved with a custom Saver that stores only targetState, so after recreation the transition
    // state is rebuilt as MutableTransitionState(saved), already settled at that value with no
    // replayed animation. It starts at false, and the same instance is shared by GoodsListing and
    // the chips AnimatedVisibility.
    val chipsTransitionState: MutableTransitionState<Boolean> = rememberSaveable(
        init = { MutableTransitionState(false) },
        saver = Saver(
            save = { it.targetState },
            restore = { MutableTransitionState(it) }
        )
    )

    // The system back gesture emits Navigation.Back, the same effect as the toolbar back arrow.
    LifecycleFixedBackHandler(
        onBack = remember(onEffect) {
            {
                onEffect(RecipeIngredientsEffect.Navigation.Back)
            }
        }
    )

    // Resolved through the Context once per composition and handed to OutOfStockBatteryMapper for
    // each out-of-stock item.
    val similarProductText = LocalContext.current.getString(
        R.string.lp_core_goods_android_similar_products
    )
    // Converts each of the three listing cases into its listener-bearing form. Each listener
    // builds a fresh action object around onEffect at invocation time, so the actions always
    // forward to the current onEffect.
    val listingViewState: ListingViewStateWithListeners = when (state.listingViewState) {
        is ListingViewState.Items -> {
            val viewState = state.listingViewState as ListingViewState.Items
            // isAdult comes from areZeroPricesShown and supportsLoyaltyPoints from hasClubCard. A
            // programmatic scroll to the top goes to ScrollToTopAction, and reaching the bottom of
            // the list goes to NextPageScrolledToBottomAction.
            ListingViewStateWithListeners.Items(
                viewState = viewState,
                chipsViewState = state.chipsViewState,
                listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                    onItemsScrolledToTopProgrammatically = { ScrollToTopAction(onEffect).invoke() },
                    onItemsScrolledToBottom = { NextPageScrolledToBottomAction(onEffect).invoke() },
                ),
                isAdult = viewState.areZeroPricesShown,
                deliveryType = viewState.deliveryType,
                listeners = ItemsListeners(
                    onNextPageErrorClick = { NextPageRetryAction(onEffect).invoke() }
                ),
                productPreviewListeners = ProductPreviewListeners(
                    onPreviewClickListener = { goodsId -> ToGoodsDetailsAction(onEffect).invoke(goodsId) },
                    adultPreviewClickListener = { goodsId -> OpenGoodsAdultRequestAction(onEffect).invoke(goodsId) },
                    onLikeClick = { goodsId -> FavoritesClickAction(onEffect).invoke(goodsId) },
                    waresBatteryListeners = { data ->
                        WaresBatteryMapper(onEffect).invoke(data) as BatteryButtons.WaresBatteryListeners
                    },
                    outOfStockBatteryListeners = { data ->
                        OutOfStockBatteryMapper(similarProductText, onEffect)
                            .invoke(data) as BatteryButtons.OutOfStockBatteryListeners
                    },
                    adultBatteryListeners = BatteryButtons.AdultBatteryListeners { amount, isAdult ->
                        AdultRequestWithNeedsCheckAction(onEffect).invoke(amount, isAdult)
                    },
                    blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners { goodsId ->
                        BlockingForSaleSheetAction(onEffect).invoke(goodsId)
                    },
                    onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, stock ->
                        OnlyPickupSheetAction(onEffect).invoke(goodsId, stock)
                    },
                    onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId, stock ->
                        OnlyDeliverySheetAction(onEffect).invoke(goodsId, stock)
                    },
                    onAnimationEnded = { goodsId, isAdded -> AnimationEndedAction(onEffect).invoke(goodsId, isAdded) },
                    onQuantityDiscountClickListener = { position, goodsId ->
                        SelectQuantityDiscountAction(onEffect).invoke(position, goodsId)
                    },
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners { goodsId ->
                        FakeDoorPressedAction(onEffect).invoke(goodsId)
                    },
                    customQtyClickListener = BatteryButtons.CustomQtyButtonListener { goodsId ->
                        CustomQtyClickAction(onEffect).invoke(goodsId)
                    },
                ),
                supportsLoyaltyPoints = viewState.hasClubCard
            )
        }

        is ListingViewState.Error -> {
            // In the error state, the only interaction is the error button, which goes to
            // ErrorButtonClickAction.
            ListingViewStateWithListeners.Error(
                viewState = state.listingViewState as ListingViewState.Error,
                listeners = ErrorListeners(
                    onClick = { ErrorButtonClickAction(onEffect).invoke() }
                )
            )
        }

        is ListingViewState.Placeholder -> {
            val viewState = state.listingViewState as ListingViewState.Placeholder
            // Placeholder button clicks go to NoOpPlaceholderAction with the placeholder type, and
            // loyalty support follows hasClubCard as in the items case.
            ListingViewStateWithListeners.Placeholder(
                viewState = viewState,
                listeners = PlaceholderListeners(
                    onPlaceholderButtonClick = { type -> NoOpPlaceholderAction().invoke(type) }
                ),
                supportsLoyaltyPoints = viewState.hasClubCard
            )
        }
    }

    // Children of this Box draw in order. The content column comes first, the title bar is drawn
    // over its top, and the stamps sheet is drawn above everything. The 56dp top padding keeps the
    // listing's start below the bar.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(top = 56.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the listing all column height left after the bottom bar is
            // measured.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Visible-item analytics run only for the Items case. Batches of visible goods are
                // reported as GoodsVisible with id and analytics pairs, and single ids are
                // reported as FdGoodsVisible.
                if (listingViewState is ListingViewStateWithListeners.Items) {
                    VisibleItemsAnalyticsLaunchedEffect(
                        state = goodsListState,
                        list = listingViewState.viewState.itemsRows,
                        logEvent = remember(onEffect) {
                            { items: List<Pair<String, VisibleAnalytics>> ->
                                onEffect(
                                    RecipeIngredientsEffect.Items.GoodsVisible(items)
                                )
                            }
                        },
                        logFdEvent = remember(onEffect) {
                            { goodsId: String ->
                                onEffect(
                                    RecipeIngredientsEffect.Items.FdGoodsVisible(goodsId)
                                )
                            }
                        }
                    )
                }

                // The listing receives the full listener-bearing state and shares the chips
                // transition state with the title bar.
                GoodsListing(
                    listeners = listingViewState,
                    listState = goodsListState,
                    transitionState = chipsTransitionState,
                    painters = painters
                )

                // The overlay is drawn above the listing only, not above the bottom bar or title
                // bar, and its click handler emits no effect.
                if (state.showOverlay) {
                    Overlay(0f, false, onClick = remember {
                        {
                            null
                        }
                    })
                }
            }
            // Placed after the weighted box, so the bar sits at the bottom of the column.
            DrawBottomContent(
                onEffect = onEffect,
                state = state
            )
        }

        // Drawn after the column so it sits over the column's top padding area.
        RecipeIngredientsTitleAppBar(
            state = state,
            onEffect = onEffect,
            coroutineScope = coroutineScope,
            chipsListState = chipsListState,
            chipsTransitionState = chipsTransitionState
        )

        // The stamps bottom sheet takes its state from the view state and its callbacks from the
        // screen callbacks, and it is drawn last so it covers the rest of the screen.
        BuyWithStamps(
            state.stampsBottomSheetViewState,
            callbacks.buyWithStamps
        )
    }
}

/**
 * The title bar shows a fixed heading over the recipe name, a back arrow that emits
 * Navigation.Back, and a chips row below the title.
 */
@Composable
fun RecipeIngredientsTitleAppBar(
    state: RecipeIngredientsViewState,
    onEffect: (RecipeIngredientsEffect) -> Unit,
    coroutineScope: CoroutineScope,
    chipsListState: LazyListState,
    chipsTransitionState: MutableTransitionState<Boolean>,
) {
    CustomTitleAppBar(
        title = {
            Column(horizontalAlignment = Alignment.Start) {
                Texts.BodyBold(
                    text = stringResource(R.string.lp_main_recipe_buy_ingredients),
                    modifier = Modifier.testTag("AppBarTitle"),
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                )

                // The recipe name is limited to one line and ends with an ellipsis when it is too
                // long.
                Texts.CaptionMedium(
                    text = state.recipeName,
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("RecipeAppBar"),
                )
            }
        },
        navigationAction = NavigationAction.Back(
            onBackClick = remember(onEffect) {
                {
                    onEffect(
                        RecipeIngredientsEffect.Navigation.Back
                    )
                }
            }
        ),
        content = {
            val chipsIds = state.chipsViewState.chipsItems
                .map { it.chipsId }
                .sorted()
            if (chipsIds.isNotEmpty()) {
                LaunchedEffect(chipsIds) {
                }
            }

            if (state.chipsViewState.isChipsVisible) {
                // The chips row exists only while isChipsVisible is true; within that, the shared
                // transition state fades and expands it in, or fades and shrinks it out, over 400
                // ms. When isChipsVisible becomes false, the row is removed at once with no exit
                // animation.
                AnimatedVisibility(
                    visibleState = chipsTransitionState,
                    enter = fadeIn(tween(400)) + expandVertically(tween(400)),
                    exit = fadeOut(tween(400)) + shrinkVertically(tween(400)),
                ) {
                    ChipsRow(
                        state = state.chipsViewState,
                        chipsListeners = remember(onEffect) {
                            // Selecting a chip passes the chip and its position to
                            // ChipSelectAction; expand and collapse clicks emit no effect.
                            ChipsListeners(
                                onChipsSelect = { chip, position -> ChipSelectAction(onEffect).invoke(chip, position) },
                                onExpandClick = {},
                                onCollapseClick = {},
                            )
                        },
                        coroutineScope = coroutineScope,
                        chipsLazyListState = chipsListState,
                    )
                }
            }
        }
    )
}
