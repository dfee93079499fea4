/*
 * Renders the personal promo details screen in Compose. PersonalPromoDetailsScreen maps the view
 * model's state flow into a view state and builds listener bundles for the product listing. It
 * also remembers the list and sheet states and hands everything to PersonalPromoDetailsBody. User
 * actions flow back up as PersonalPromoDetailsEffect values through one onEffect lambda that
 * forwards to the view model's interactor. The body shows either a full-screen error or the
 * success content, depending on the listing state, then draws the dialogs and, when requested, the
 * onboarding layer on top. Sheet visibility is synced both ways: view state opens the sheets
 * through launched effects, and a sheet that settles hidden sends a Hide effect back.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.scrolls.ScrollChangedLaunchedEffect
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.UnavailableBottomSheetEffect
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.onFullyVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffects
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.ScrollAnalyticsEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.CoroutineScope

/**
 * Start colour of the horizontal gradient behind the promo carousel in SuccessCarouselContent. The
 * gradient runs left to right from this value to CAROUSEL_GRADIENT_COLOR_END.
 */
val CAROUSEL_GRADIENT_COLOR_START = Color(0xFF0191F3)
val CAROUSEL_GRADIENT_COLOR_END = Color(0xFF003D9A)

/**
 * Entry point that wraps the whole screen in UIKitTheme with false as its argument. Every
 * composable below reads the theme locals (colours, dimens, shapes) from this wrapper.
 */
@Composable
fun PersonalPromoDetailsContent(viewModel: PersonalPromoDetailsViewModel) {
    UIKitTheme(false) {
        PersonalPromoDetailsScreen(viewModel)
    }
}

/**
 * Everything the body needs is created here and kept across recompositions with remember: the
 * mapped state, the effect sink, the list state, both sheet states and the onboarding holders.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonalPromoDetailsScreen(model: PersonalPromoDetailsViewModel) {
    // This scope lives as long as this composable stays in the composition. It hosts the mapped
    // view-state flow and is also handed to the back handler.
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the mapped flow is built once, when this composable enters the
    // composition, using model.stateToViewStateMapper on coroutineScope.
    val viewStateFlow = remember { model.stateFlow.map(coroutineScope, model.stateToViewStateMapper) }
    // Each new value from the mapped flow recomposes everything that reads viewState.
    val viewState by viewStateFlow.collectAsState()
    // The lambda is remembered, so children get the same instance on every recomposition. Every UI
    // effect on this screen ends in model.interactor.effect.
    val onEffect: (PersonalPromoDetailsEffect) -> Unit = remember { { model.interactor.effect(it) } }
    // Untyped adapter for listener classes that take (Any) -> Unit. Callers must pass only
    // PersonalPromoDetailsEffect values, because the cast throws ClassCastException for any other
    // type. It is not remembered, so a new instance is made on each recomposition.
    val function: (Any) -> Unit = { onEffect(it as PersonalPromoDetailsEffect) }
    val context = LocalContext.current
    val density = LocalDensity.current
    // Shared by two parts: the activate button's bounds callback receives it, and so does
    // OnboardDelegate. The body resets it to null whenever onboarding is not needed.
    val onBoardComposeState = remember { mutableStateOf<OnBoardComposeState?>(null) }
    // Converts 12.dp to pixels once, with the density at first composition. For example, at
    // density 3.0 both radii are 36f. It reaches PersonalPromoDetailsBody as onBoardingDelay and
    // ends in PersonalPromoOnBoardBoundsCallback.
    val cornerRadius = remember { with(density) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) } }
    // Starts at IntSize.Zero and is filled by the outer Box's onSizeChanged in the body, so
    // readers see zero until the first layout pass.
    val promoContentSize = remember { mutableStateOf(IntSize.Zero) }
    // A State<Color> driven by an infinite fading animation over the theme's backgroundSecondary
    // colour. It is passed down unchanged to PersonalPromoListContent.
    val brush = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    // Not wrapped in remember, so createDefault runs on every recomposition of this screen.
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    // One list state shared by the LazyColumn, ScrollAnalyticsEffect and ListStateLaunchedEffects,
    // so all three observe the same scroll position.
    val listState = rememberLazyListState()
    // Maps each listing variant to its counterpart with listeners attached. Only the Items branch
    // also starts the scroll analytics and list-state effects, so those run only while items are
    // shown.
    val listing = when (val listingViewState = viewState.listingViewState) {
        is ListingViewState.Items -> {
            // Both ItemsListeners and the second ListStateLaunchedEffectListeners callback send
            // SkusEffect.NextPage.Request. Every product preview listener here routes its events
            // through function, so each must emit PersonalPromoDetailsEffect values.
            val items = ListingViewStateWithListeners.Items(
                listingViewState,
                chipsViewState = null,
                listeners = ItemsListeners { onEffect(SkusEffect.NextPage.Request) },
                productPreviewListeners = ProductPreviewListeners(
                    ToGoodsDetailsEffect(function),
                    AdultRequestOpenGoods(function),
                    FavoritesClickEffect(function),
                    WaresBatteryListenersFactory(function),
                    OutOfStockListenersFactory(context, function),
                    BatteryButtons.AdultBatteryListeners(AdultRequestSelected(function)),
                    BatteryButtons.BlockedForSaleBatteryListeners(BlockingForSaleSheetEffect(function)),
                    BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupSheetEffect(function)),
                    BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliverySheetEffect(function)),
                    AnimationEndedEffect(function),
                    SelectQuantityDiscountEffect(function),
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener { },
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(FakeDoorNavigation(function)),
                    customQtyClickListener = BatteryButtons.CustomQtyButtonListener(CustomQtyClickEffect(function)),
                ),
                listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                    { },
                    { onEffect(SkusEffect.NextPage.Request) }
                ),
                isAdult = listingViewState.areZeroPricesShown,
                deliveryType = listingViewState.deliveryType,
                supportsLoyaltyPoints = listingViewState.hasClubCard,
            )
            // The holder is remembered but rewritten on each recomposition. The long-lived
            // ProductsViewedOnScroll callback therefore reads the current listing state, not the
            // one captured when the effect first started.
            val updatedListingViewState = remember { mutableStateOf(listingViewState) }
            updatedListingViewState.value = listingViewState
            // Gets the shared listState and viewState.promo.id. The index lambda casts
            // GoodsRowIndex's result to Int, so that call must yield an Int for any item it is
            // asked about.
            ScrollAnalyticsEffect(
                listState,
                viewState.promo.id,
                IsGoodsRowKey(),
                { GoodsRowIndex()(it) as Int },
                ProductsViewedOnScroll(updatedListingViewState, function),
            )
            // Gets items and the same listState the LazyColumn uses, so its effects react to the
            // scroll position the user actually sees. The third argument is null.
            ListStateLaunchedEffects(items, listState, null)
            items
        }

        is ListingViewState.Error -> ListingViewStateWithListeners.Error(
            listingViewState,
            ErrorListeners(FirstPageRequest(function))
        )

        is ListingViewState.Placeholder -> ListingViewStateWithListeners.Placeholder(
            listingViewState,
            PlaceholderListeners(PlaceholderTypeClick()),
            listingViewState.hasClubCard
        )
    }
    // confirmValueChange rejects HalfExpanded, so the rules sheet only moves between Hidden and
    // Expanded.
    val rulesBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    // Same HalfExpanded rule as the rules sheet. Unlike that sheet, DialogsLaunchedEffects drives
    // this one both open and closed.
    val unavailableBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    // First callback forwards stamps sheet state updates, and the second forwards stamp selection.
    // The third ignores its two middle arguments and starts a goods operation with only the goods
    // id and the operation.
    val buyWithStampsCallbacks = BuyWithStampsCallbacks(
        { onEffect(PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState(it)) },
        { onEffect(StampsEffect.SelectStamps(it)) },
        { goodsId, _, _, operation -> onEffect(PersonalPromoDetailsEffect.StartGoodsOperation(goodsId, operation)) }
    )
    // Sends each lifecycle change to the interactor as OnLifecycleChanged.
    LifecycleObserver { onEffect(PersonalPromoDetailsEffect.OnLifecycleChanged(it)) }
    // Composed before the body. It gets the current viewState, this composable's scope and the
    // rules sheet state.
    PersonalPromoDetailsBackHandler(viewState, coroutineScope, rulesBottomSheetState, onEffect)
    // All state created above is passed positionally; cornerRadius arrives as the onBoardingDelay
    // parameter.
    PersonalPromoDetailsBody(
        promoContentSize, viewState, onEffect, listState, listing, brush,
        painters, onBoardComposeState, cornerRadius, buyWithStampsCallbacks,
        rulesBottomSheetState, unavailableBottomSheetState
    )
}

/**
 * Lays out the toolbar above either the error screen or the success content, inside a column.
 * Dialogs and onboarding are then stacked in the same Box, and later Box children draw above
 * earlier ones.
 */
@ExperimentalMaterialApi
@Composable
fun PersonalPromoDetailsBody(
    promoContentSize: MutableState<IntSize>,
    viewState: PersonalPromoDetailsViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
    paginationScrollListState: LazyListState,
    listeners: ListingViewStateWithListeners,
    brush: State<Color>,
    painters: MaxiVerticalProductPreviewPainters,
    onBoardComposeState: MutableState<OnBoardComposeState?>,
    onBoardingDelay: CornerRadius,
    buyWithStampsCallbacks: BuyWithStampsCallbacks,
    rulesBottomSheetState: ModalBottomSheetState,
    unavailableBottomSheetState: ModalBottomSheetState
) {
    // After each layout that changes its size, onSizeChanged writes the full screen size into
    // promoContentSize. PersonalPromoOnBoardBoundsCallback receives that state further down.
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .onSizeChanged {
                promoContentSize.value = it
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read inside the column, so each viewState change recomposes the toolbar and the
            // content choice together.
            val promo = viewState.promo
            val paginationViewState = viewState.listingViewState
            Toolbar(
                title = promo.title,
                subtitle = viewState.subTitleDate,
                onEffect = onEffect,
            )
            // With a listing error and a null fullScreenErrorViewState, nothing is drawn below the
            // toolbar, because neither the error screen nor the success content is shown.
            if (paginationViewState is ListingViewState.Error) {
                viewState.fullScreenErrorViewState?.let {
                    // The retry action wraps onEffect in FirstPageRequest. Its loading indicator
                    // follows the error state's isLoading flag, so repeated taps during a reload
                    // show progress.
                    ErrorScreen(
                        modifier = Modifier.testTag("FullscreenError"),
                        title = it.errorTitle,
                        subtitle = it.errorSubTitle,
                        buttonText = stringResource(R.string.update),
                        isLoading = paginationViewState.isLoading,
                        onAction = FirstPageRequest { onEffect(it as PersonalPromoDetailsEffect) },
                    )
                }
            } else {
                // Reached for the Items and Placeholder listing states.
                PersonalPromoDetailsSuccessContent(
                    promoContentSize = promoContentSize,
                    viewState = viewState,
                    onEffect = onEffect,
                    paginationScrollListState = paginationScrollListState,
                    listeners = listeners,
                    brush = brush,
                    painters = painters,
                    onBoardComposeState = onBoardComposeState,
                    onBoardingDelay = onBoardingDelay
                )
            }
        }

        // Composed after the column, so the sheets draw above the screen content in the Box.
        Dialogs(
            buyWithStampsCallbacks,
            viewState.stampsBottomSheetViewState,
            rulesBottomSheetState,
            viewState.rulesBottomSheetViewState,
            unavailableBottomSheetState,
            viewState.unavailableBottomSheetViewState,
            onEffect
        )

        // When the flag is false, the shared onboarding state is cleared on every recomposition,
        // dropping anything the button bounds callback stored earlier.
        if (viewState.onboardingShowIsNeeded) {
            OnboardDelegate(onBoardComposeState, onEffect)
        } else {
            onBoardComposeState.value = null
        }
    }
}

/**
 * Starts the sheet sync effects first, then composes the stamps sheet and both promo sheets. Each
 * promo sheet takes its own ModalBottomSheetState plus a nullable view state.
 */
@ExperimentalMaterialApi
@Composable
fun Dialogs(
    callbacks: BuyWithStampsCallbacks,
    state: StampsBottomSheetViewState,
    rulesBottomSheetState: ModalBottomSheetState,
    rulesBottomSheetViewState: PersonalPromoDetailsViewState.RulesBottomSheetViewState?,
    unavailableBottomSheetState: ModalBottomSheetState,
    unavailableBottomSheetViewState: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState?,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    DialogsLaunchedEffects(
        rulesBottomSheetState,
        rulesBottomSheetViewState,
        unavailableBottomSheetState,
        unavailableBottomSheetViewState,
        onEffect
    )
    BuyWithStamps(state, callbacks)
    PersonalPromoRulesBottomSheet(rulesBottomSheetState, rulesBottomSheetViewState, onEffect)
    PersonalPromoUnavailableBottomSheet(
        unavailableBottomSheetState,
        unavailableBottomSheetViewState,
        onEffect
    )
}

/**
 * Keeps each modal sheet in step with its view state in both directions. For example, when the
 * rules view state becomes non-null the sheet shows. When the user swipes it down, currentValue
 * becomes Hidden and RulesBottomSheet.Hide is sent.
 */
@ExperimentalMaterialApi
@Composable
fun DialogsLaunchedEffects(
    rulesBottomSheetState: ModalBottomSheetState,
    rulesBottomSheetViewState: PersonalPromoDetailsViewState.RulesBottomSheetViewState?,
    unavailableBottomSheetState: ModalBottomSheetState,
    unavailableBottomSheetViewState: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState?,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    // Opens the rules sheet only. A null view state leaves the sheet as it is rather than hiding
    // it.
    LaunchedEffect(rulesBottomSheetViewState) {
        if (rulesBottomSheetViewState != null) rulesBottomSheetState.show()
    }
    // Keyed on currentValue, so it also runs once on first composition while the sheet is Hidden,
    // sending Hide even though nothing was open.
    LaunchedEffect(rulesBottomSheetState.currentValue) {
        if (rulesBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect(PersonalPromoDetailsEffect.RulesBottomSheet.Hide)
        }
    }
    // Unlike the rules sheet, this sheet is both shown and hidden from view state, so a null value
    // closes it.
    LaunchedEffect(unavailableBottomSheetViewState) {
        if (unavailableBottomSheetViewState != null) {
            unavailableBottomSheetState.show()
        } else {
            unavailableBottomSheetState.hide()
        }
    }
    // Reports a settled Hidden value as UnavailableBottomSheetEffect.Hide, including the initial
    // Hidden value on first composition.
    LaunchedEffect(unavailableBottomSheetState.currentValue) {
        if (unavailableBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect(UnavailableBottomSheetEffect.Hide)
        }
    }
}

/**
 * Stacks the scrollable listing above an optional sticky button bar. The LazyColumn takes weight
 * 1f, so the bar keeps its fixed height at the bottom and the list gets the remaining space.
 */
@ExperimentalMaterialApi
@Composable
internal fun PersonalPromoDetailsSuccessContent(
    promoContentSize: MutableState<IntSize>,
    viewState: PersonalPromoDetailsViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
    paginationScrollListState: LazyListState,
    listeners: ListingViewStateWithListeners,
    brush: State<Color>,
    painters: MaxiVerticalProductPreviewPainters,
    onBoardComposeState: MutableState<OnBoardComposeState?>,
    onBoardingDelay: CornerRadius
) {
    Box(
        modifier = Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f, true),
                state = paginationScrollListState
            ) {
                // PersonalPromoListContent's result is invoked with this LazyListScope to add the
                // list items, using the shared brush, listeners, painters and view state.
                PersonalPromoListContent(brush, listeners, painters, viewState, onEffect)(this)
            }
            // The bar appears if either flag is set. When both are set, StickyBottomButtonBlock
            // shows only the change-market button.
            if (viewState.isActivateButtonVisible || viewState.isChangeMarketButtonVisible) {
                // Forwards the activate button's coordinates to
                // PersonalPromoOnBoardBoundsCallback, together with the corner radius, the shared
                // onboarding state and the screen size. The change-market button reports no
                // coordinates.
                StickyBottomButtonBlock(viewState, onEffect) { coordinates ->
                    PersonalPromoOnBoardBoundsCallback(onBoardingDelay, onBoardComposeState, promoContentSize)(coordinates)
                }
            }
        }
    }
}

/**
 * Draws a fixed-height bar with a top-rounded shadow and shows at most one primary button, chosen
 * by a when that checks change-market first.
 */
@Composable
fun StickyBottomButtonBlock(
    viewState: PersonalPromoDetailsViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
    onGloballyPositioned: (layoutCoordinates: LayoutCoordinates) -> Unit
) {
    // Rounds only the top corners, by 20.dp. The shadow uses this shape, while the background is
    // painted with RectangleShape.
    val shape = RoundedCornerShape(
        topStart = CornerSize(20.dp),
        topEnd = CornerSize(20.dp),
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    )
    with(viewState) {
        // Modifier order: the shadow is applied first, then height and width, then the background.
        // The row ends with a disabled clickable whose onClick is empty.
        Row(
            modifier = Modifier
                .shadow(
                    LocalAppDimens.current.tabbarElevation,
                    shape
                )
                .height(LocalAppDimens.current.stickyBottomBarHeight)
                .fillMaxWidth(1f)
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
                .clickable(enabled = false, onClick = {}),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Branch order decides priority: change-market wins when both flags are true. If
            // neither is true, the row stays empty, though the caller composes it only when one is
            // set.
            when {
                isChangeMarketButtonVisible -> {
                    // Shows loading while the promo is activating or while the first goods page
                    // loads. Unlike the activate button, it passes no isActive value.
                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .testTag("PromoChangeMarketButton")
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.personal_promos_change_market),
                        isLoading = promo.isActivating || isGoodsFirstPageLoading,
                        onClick = { onEffect(NavigationEffect.ChangeMarket) }
                    )
                }

                isActivateButtonVisible -> {
                    // onGloballyPositioned passes this button's coordinates to the caller's
                    // callback after each layout. isActive follows promo.isEnabled, and the label
                    // comes from promo.btnText.
                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .testTag("PromoActivateButton")
                            .padding(
                                horizontal = LocalAppDimens.current.largeSpacing
                            )
                            .align(Alignment.CenterVertically)
                            .onGloballyPositioned(onGloballyPositioned::invoke),
                        text = promo.btnText,
                        isLoading = promo.isActivating || isGoodsFirstPageLoading,
                        onClick = PersonalPromoActivateAction(onEffect),
                        isActive = promo.isEnabled
                    )
                }
            }
        }
    }
}

/**
 * Both back navigation and the trailing info icon emit through onEffect, via
 * PersonalPromoBackNavigation and PersonalPromoInfoIconContent.
 */
@Composable
fun Toolbar(
    title: String,
    subtitle: String,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    LentaAppBar(
        title = title,
        subtitle = subtitle,
        navigationAction = NavigationAction.Back(PersonalPromoBackNavigation(onEffect)),
        actions = { PersonalPromoInfoIconContent(onEffect)() }
    )
}

/**
 * Renders a gradient card with a header row (title plus show-all link) above a horizontal list of
 * carousel promos. The click and show callbacks receive the promo and its position.
 */
@Composable
fun SuccessCarouselContent(
    list: List<PersonalPromoDetailsViewState.CarouselPromo>,
    onClick: (PersonalPromoDetailsViewState.CarouselPromo, position: Int) -> Unit,
    onShowPromo: (PersonalPromoDetailsViewState.CarouselPromo, position: Int) -> Unit,
    onEffect : (PersonalPromoDetailsEffect) -> Unit
) {
    // Rebuilt on each recomposition from the two file-level colours.
    val gradient = Brush.horizontalGradient(
        listOf(CAROUSEL_GRADIENT_COLOR_START, CAROUSEL_GRADIENT_COLOR_END)
    )
    val lazyListState = rememberLazyListState()
    // Reports scroll changes of the carousel row through CarouselSwipeAction, using the same
    // lazyListState as the LazyRow.
    com.lansatec.core.ui.scrolls.ScrollChangedLaunchedEffect(lazyListState, CarouselSwipeAction(onEffect))
    // Limits PPCarousel.Shown to one send while this composable stays in the composition. Leaving
    // and re-entering the composition resets the flag to false.
    val showPromo = remember { mutableStateOf(false) }
    with(LocalAppDimens.current) {
        Box(
            modifier = Modifier
                .padding(vertical = largeSpacing)
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .onFullyVisible {
                    // Guard so that repeated full-visibility callbacks send PPCarousel.Shown only
                    // once.
                    if (!showPromo.value) {
                        showPromo.value = true
                        onEffect(PersonalPromoDetailsEffect.PPCarousel.Shown)
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // matchParentSize sizes this background to the outer Box, whose size comes from the
            // Column. The horizontal padding insets the gradient card from the screen edges.
            Box(
                modifier = Modifier
                    .padding(horizontal = largeSpacing)
                    .background(
                        brush = gradient,
                        shape = Theme.shapes.carouselBackgroundCardShape
                    )
                    .matchParentSize()
            )
            // Applies start padding only. The right-side inset comes from the header's end padding
            // and the LazyRow's content padding, so the row itself reaches the Box's right edge.
            Column(
                modifier = Modifier
                    .padding(vertical = largeSpacing)
                    .padding(start = largeSpacing)
                    .fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // End padding is largeSpacing * 2 because the parent Column adds largeSpacing at
                // the start but nothing at the end. For example, with largeSpacing at 16.dp the
                // header sits 32.dp from both edges of the Box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = largeSpacing,
                            end = largeSpacing * 2
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Texts.Headline(
                        modifier = Modifier.testTag("PromoCarouselTitle"),
                        text = stringResource(R.string.personal_promos_another_offers),
                        color = Theme.colors.textTertiary,
                        maxLines = 1
                    )
                    // The weighted Spacer takes the free width, pushing the show-all group to the
                    // row's end.
                    Spacer(Modifier.weight(1f))
                    // fillMaxHeight stretches the tap target over the header row's height. Taps go
                    // to CarouselAllPressedAction.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .clickable(onClick = CarouselAllPressedAction(onEffect)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Texts.Footnote1SemiBold(
                            modifier = Modifier
                                .testTag("PromoAllCarouselText")
                                .padding(start = mediumSpacing),
                            text = stringResource(R.string.show_all_short),
                            color = Theme.colors.textTertiary
                        )
                        Image(
                            painter = painterResource(
                                R.drawable.lp_core_uikit_ic_chevron_right_24
                            ),
                            contentDescription = null,
                            modifier = Modifier.testTag("PromoAllCarouselIcon"),
                            colorFilter = ColorFilter.tint(Theme.colors.textTertiary)
                        )
                    }
                }
                // Uses the same arithmetic as the header: the Column's start padding plus content
                // start padding equals the content end padding of largeSpacing * 2. The first and
                // last cards therefore rest equally inset, while scrolling uses the full width.
                LazyRow(
                    modifier = Modifier.padding(
                        top = largeSpacing
                    ),
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        start = largeSpacing,
                        end = largeSpacing * 2
                    ),
                    horizontalArrangement = Arrangement.spacedBy(mediumSpacing),
                ) {
                    // The carousel items builder is invoked with this LazyListScope, and onClick
                    // and onShowPromo are passed through to it.
                    SuccessCarouselItems(list, onClick, onShowPromo)(this)
                }
            }
        }
    }
}

/**
 * A centred full-size column with the empty-state image, a title limited to two lines, and the
 * promo carousel below when other promos exist.
 */
@Composable
fun NoGoodsContentWithDeliveryChipsExp(
    viewState: PersonalPromoDetailsViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    with(LocalAppDimens.current) {
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(
                    top = largeSpacing,
                    bottom = largeSpacing
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image comes from the platform palette's fullscreenEmptyPlaceholder drawable, not
            // from a local resource.
            Image(
                painter = painterResource(
                    PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder
                ),
                contentDescription = null,
                modifier = Modifier
                    .testTag("PromoNoGoodsImage")
                    .wrapContentSize()
            )
            Texts.H1Bold(
                modifier = Modifier
                    .testTag("PromoNoGoodsTitle")
                    .fillMaxWidth(1f)
                    .padding(largeSpacing),
                text = stringResource(R.string.personal_promos_no_skus_available),
                textAlign = TextAlign.Center,
                maxLines = 2,
            )

            // With an empty promo list, PpCarousel returns early and the column holds only the
            // image and the title.
            PpCarousel(viewState, onEffect)
        }
    }
}

@Composable
fun PpCarousel(
    viewState: PersonalPromoDetailsViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    // An empty list stops here, so neither the carousel header nor the Shown effect is produced.
    if (viewState.personalPromos.isEmpty()) return
    with(viewState) {
        // Positional mapping: the promo click goes to CarouselPromoOpenAction, and onShowPromo
        // goes to CarouselPromoActivateAction.
        SuccessCarouselContent(
            personalPromos,
            CarouselPromoOpenAction(onEffect),
            CarouselPromoActivateAction(onEffect),
            onEffect
        )
    }
}

/**
 * Installs the screen's back handling; the lifecycle-aware handler receives a freshly built action
 * on each recomposition.
 */
@Composable
fun PersonalPromoDetailsBackHandler(
    viewState: PersonalPromoDetailsViewState,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    // PersonalPromoBackAction gets the current viewState, the scope, onEffect and the rules sheet
    // state. Because it is rebuilt on each recomposition, it carries the latest viewState.
    LifecycleFixedBackHandler(onBack = PersonalPromoBackAction(viewState, coroutineScope, onEffect, sheetState))
}
