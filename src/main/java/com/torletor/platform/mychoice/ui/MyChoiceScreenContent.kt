/*
 * Builds a light-themed goods screen with search, tabs and chips, driven by a view model.
 * MyChoiceScreenContent wraps Content, which collects the model's view state and bundles its two
 * effect functions into MyChoiceUiEffects. Search, chip, filter and back actions are sent back as
 * effects to either the shared or the local handler. MyChooseScreenRoot stacks the goods listing,
 * an app bar holding the search field, tabs and animated chips, and a stamps bottom sheet. One
 * list state and one chips transition state are created in the root and handed to both the listing
 * and the app bar, so both act on the same list and the same chips visibility. The app bar tracks
 * keyboard visibility to switch the tab bar and the search hint color.
 */
package com.torletor.platform.mychoice.ui

import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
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
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.mychoice.MyChoiceViewModel
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.viewstate.MyChoiceViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MyChoiceScreenContent(
    model: MyChoiceViewModel,
    callbacks: MyChoiceScreenCallbacks,
    scrollState: LazyListState,
) {
    // The theme is fixed to light whatever the system setting is. The default painters are created
    // here and passed down to the product previews in the listing.
    UIKitTheme(darkTheme = false) {
        Content(
            model = model,
            callbacks = callbacks,
            painters = MaxiVerticalProductPreviewPainters.createDefault(),
            scrollState = scrollState
        )
    }
}

@Composable
fun Content(
    model: MyChoiceViewModel,
    callbacks: MyChoiceScreenCallbacks,
    painters: MaxiVerticalProductPreviewPainters,
    scrollState: LazyListState
) {
    // The observer object is remembered with the model as key, so the same instance is kept across
    // recompositions and is replaced only when a different model is passed.
    LifecycleObserver(remember(model) { MyChoiceScreenContentLambda15(model) })
    val coroutineScope = rememberCoroutineScope()

    // Collecting the flow as Compose state means each new view state emission recomposes this
    // function and everything that reads the state below it.
    val state: State<MyChoiceViewState> = model.viewState.collectAsState()

    // Holds function references to the model's effect handler and its local model's effect
    // handler. Children call shared for screen-level inputs and local for UI-only effects such as
    // tab bar visibility.
    val effects: MyChoiceUiEffects = remember {
        MyChoiceUiEffects(
            shared = model::effect,
            local = model.localModel::effect
        )
    }

    // The state is read here and passed down as a plain value, so the children receive a snapshot
    // for each recomposition rather than the State holder.
    MyChooseScreenRoot(
        effects = effects,
        state = state.value,
        painters = painters,
        scope = coroutineScope,
        callbacks = callbacks,
        scrollState = scrollState
    )
}

@Composable
fun MyChooseScreenRoot(
    effects: MyChoiceUiEffects,
    state: MyChoiceViewState,
    painters: MaxiVerticalProductPreviewPainters,
    scope: CoroutineScope,
    callbacks: MyChoiceScreenCallbacks,
    scrollState: LazyListState
) {
    // A system back press produces the same BackPressed input as the app bar's back arrow.
    LifecycleFixedBackHandler { effects.shared(MyChoiceEffect.Input.BackPressed) }

    // The chips visibility survives configuration changes as its current state
    val chipsVisibilityState = rememberSaveable(
        saver = Saver<MutableTransitionState<Boolean>, Boolean>(
            save = { it.currentState },
            restore = { MutableTransitionState(it) }
        )
    ) {
        // Chips start hidden. The saver stores only currentState, so a rotation during an
        // animation restores the value the animation started from, not its target.
        MutableTransitionState(false)
    }

    // This single list state is shared by the goods listing, the visible-items analytics and the
    // chip selection in BottomContent. A chip picked in the app bar therefore scrolls the same
    // list the user sees.
    val itemsListState = rememberLazyListState()

    // Box children are drawn in order: the goods listing at the bottom, then the app bar column
    // over it, then the bottom sheet on top.
    Box(
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Goods(
            effects = effects,
            state = state,
            itemsListState = itemsListState,
            chipsVisibilityState = chipsVisibilityState,
            painters = painters,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(
                state = state,
                effects = effects,
                scope = scope,
                chipsVisibilityState = chipsVisibilityState,
                scrollState = itemsListState,
            )

        }

        // The stamps bottom sheet is fed only from its own slice of the state and its own
        // callbacks.
        BuyWithStamps(
            state = state.stampsBottomSheetViewState,
            callbacks = callbacks.buyWithStamps,
        )

        // The tab bar elevation follows whether the one-click filters panel is visible.
        TabBarAdditionalViewLaunchedEffect(
            isElevationVisible = state.filtersOneClickPanelViewState.isVisible,
            onElevationVisibilityChanged = MyChoiceScreenContentLambda22(effects)
        )
    }
}

@Composable
fun Goods(
    effects: MyChoiceUiEffects,
    state: MyChoiceViewState,
    itemsListState: LazyListState,
    chipsVisibilityState: MutableTransitionState<Boolean>,
    painters: MaxiVerticalProductPreviewPainters,
) {
    // The 120 dp top padding keeps the listing's first rows below the app bar, which is drawn over
    // this box.
    Box(
        modifier = Modifier
            .padding(top = 120.dp)
            .testTag("MyChoiceGoodsContainer"),
        contentAlignment = Alignment.TopStart,
    ) {
        val context = LocalContext.current
        // One player pool serves all video previews in this listing. The DisposableEffect keyed on
        // Unit runs once, so every player is released when Goods leaves the composition, not on
        // each recomposition.
        val playerPool = remember { PlayerPool(context) }
        DisposableEffect(Unit) {
            onDispose {
                playerPool.releaseAll()
            }
        }
        // Converts the listing state into a variant that also carries listeners. The when covers
        // the Items, Error and Placeholder cases, and each branch wires its listeners to the
        // effect handlers.
        val listingViewState: ListingViewStateWithListeners =
            when (val viewState = state.listingViewState) {
                is ListingViewState.Items -> {
                    // The onboarding flag is read from this composition's state and captured in
                    // the listener, so the listener sees a new value only after a recomposition
                    // rebuilds it.
                    val canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
                    // An adult product click wraps the item as OpenGoods inside an Open.Adult
                    // input. getPlayer and releasePlayer delegate to the pool above, so any player
                    // the previews take is covered by releaseAll on dispose.
                    val productPreviewListeners = ProductPreviewListeners(
                        onPreviewClickListener = MyChoiceListenersLambda23(effects),
                        adultPreviewClickListener = { effects.shared(MyChoiceEffect.Input.Open.Adult(MyChoiceEffect.AdultOperation.OpenGoods(it))) },
                        onLikeClick = MyChoiceListenersLambda25(effects),
                        waresBatteryListeners = MyChoiceListenersLambda10(effects),
                        outOfStockBatteryListeners = MyChoiceListenersLambda11(effects, context),
                        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(MyChoiceListenersLambda9(effects)),
                        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(MyChoiceListenersLambda17(effects)),
                        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(MyChoiceListenersLambda18(effects)),
                        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(MyChoiceListenersLambda19(effects)),
                        onAnimationEnded = MyChoiceListenersLambda12(effects),
                        onQuantityDiscountClickListener = MyChoiceListenersLambda13(effects),
                        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(MyChoiceListenersLambda20()),
                        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(MyChoiceListenersLambda21(effects)),
                        customQtyClickListener = BatteryButtons.CustomQtyButtonListener(MyChoiceListenersLambda22(effects)),
                        customQtyShowOnboarding = MyChoiceListenersLambda14(canShowCustomQtyOnboarding, effects),
                        getPlayer = { playerPool.getPlayer(it) },
                        releasePlayer = { playerPool.releasePlayer(it) },
                    )
                    // A programmatic scroll to the top reports ScrolledToTop. isAdult is taken
                    // from areZeroPricesShown and loyalty support from hasClubCard. Clearing a
                    // single filter sends that filter in Filters.Clear.
                    ListingViewStateWithListeners.Items(
                        viewState = viewState,
                        chipsViewState = state.chipsViewState,
                        listeners = ItemsListeners(
                            onNextPageErrorClick = MyChoiceListenersLambda1(effects)
                        ),
                        productPreviewListeners = productPreviewListeners,
                        listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                            onItemsScrolledToTopProgrammatically = {
                                effects.shared(MyChoiceEffect.Input.Items.ScrolledToTop)
                            },
                            onItemsScrolledToBottom = MyChoiceListenersLambda8(effects),
                        ),
                        isAdult = viewState.areZeroPricesShown,
                        deliveryType = viewState.deliveryType,
                        supportsLoyaltyPoints = viewState.hasClubCard,
                        filtersOneClickPanelViewState = state.filtersOneClickPanelViewState,
                        filtersOneClickListeners = FiltersOneClickListeners(
                            onFiltersClick = MyChoiceListenersLambda2(effects),
                            onSortingClick = MyChoiceListenersLambda3(effects),
                            onFilterClick = MyChoiceListenersLambda4(effects),
                            onClearFilterClick = { effects.shared(MyChoiceEffect.Input.Filters.Clear(it)) },
                        ),
                    )
                }

                is ListingViewState.Error -> {
                    // The error state gets a single click listener that sends its own effect.
                    ListingViewStateWithListeners.Error(
                        viewState,
                        ErrorListeners(
                            onClick = MyChoiceListenersLambda0(effects)
                        )
                    )
                }

                is ListingViewState.Placeholder -> {
                    // The placeholder keeps the club card flag from its own view state.
                    ListingViewStateWithListeners.Placeholder(
                        viewState,
                        PlaceholderListeners(
                            onPlaceholderButtonClick = MyChoiceListenersLambda6(effects)
                        ),
                        viewState.hasClubCard
                    )
                }
            }

        // Visibility analytics run only while items are shown. logEvent keeps only the first
        // element of each pair it receives before sending the Shown input.
        if (listingViewState is ListingViewStateWithListeners.Items) {
            VisibleItemsAnalyticsLaunchedEffect(
                state = itemsListState,
                list = listingViewState.viewState.itemsRows,
                logEvent = { items -> effects.shared(MyChoiceEffect.Input.Items.Shown(items.map { it.first })) },
                logFdEvent = { effects.shared(MyChoiceEffect.Input.Items.FakeDoorVisible(it)) }
            )
        }

        // The header chips send the chip's id and text on selection but do not scroll the list,
        // unlike the app bar chips. They get their own remembered scope and row scroll state. The
        // same chips transition state is passed here as to the AnimatedVisibility in
        // BottomContent.
        GoodsListing(
            header = {
                ChipsRow(
                    state = state.chipsViewState,
                    chipsListeners = ChipsListeners(
                        onChipsSelect = { chip, _ ->
                            effects.shared(MyChoiceEffect.Input.Chips.Select(chip.chipsId, chip.chips.text))
                        },
                        onExpandClick = MyChoiceScreenContentLambda10(),
                        onCollapseClick = MyChoiceScreenContentLambda10(),
                    ),
                    coroutineScope = rememberCoroutineScope(),
                    chipsLazyListState = rememberLazyListState(),
                )
            },
            listeners = listingViewState,
            listState = itemsListState,
            transitionState = chipsVisibilityState,
            painters = painters,
        )

    }
}

/**
 * The lower part of the app bar: tabs, then chips that animate in and out under the tabs.
 */
@Composable
fun BoxScope.BottomContent(
    state: MyChoiceViewState,
    effects: MyChoiceUiEffects,
    chipsVisibilityState: MutableTransitionState<Boolean>,
    scope: CoroutineScope,
    scrollState: LazyListState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selected tab is matched to selectedTabId as a list index. Each tab is a pair, and
        // only its second element is shown as the label.
        Tabs(
            list = state.tabsViewState.tabTitles,
            selectedIndex = state.tabsViewState.selectedTabId,
            onTabClick = MyChoiceScreenContentLambda1(state, effects),
            modifier = Modifier.padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.smallSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
            content = { tab: Pair<Int, String> ->
                Texts.Footnote1SemiBold(text = tab.second)
            }
        )

        // When the state hides chips, the row and its animation are removed entirely, whatever the
        // transition state holds.
        if (state.chipsViewState.isChipsVisible) {
            // Enter fades in and expands, exit fades out and shrinks; all four parts last 400 ms,
            // so both the size and the fade finish together.
            AnimatedVisibility(
                visibleState = chipsVisibilityState,
                enter = fadeIn(animationSpec = tween(400)) +
                        expandVertically(animationSpec = tween(400)),
                exit = fadeOut(animationSpec = tween(400)) +
                        shrinkVertically(animationSpec = tween(400))
            ) {
                // Selecting a chip here first sends Chips.Select and then scrolls the shared items
                // list to its first row in the screen scope. This keeps the filtered results
                // visible from the top.
                ChipsRow(
                    state = state.chipsViewState,
                    chipsListeners = ChipsListeners(
                        onChipsSelect = { chip, _ ->
                            effects.shared(MyChoiceEffect.Input.Chips.Select(chip.chipsId, chip.chips.text))
                            scope.launch { scrollState.scrollToItem(0) }
                        },
                        onExpandClick = MyChoiceScreenContentLambda10(),
                        onCollapseClick = MyChoiceScreenContentLambda10(),
                    ),
                    coroutineScope = scope,
                    chipsLazyListState = rememberLazyListState(),
                )
            }
        }
    }
}

@Composable
fun AppBar(
    state: MyChoiceViewState,
    effects: MyChoiceUiEffects,
    scope: CoroutineScope,
    chipsVisibilityState: MutableTransitionState<Boolean>,
    scrollState: LazyListState,
) {
    // Seeded once from the state's query, with the cursor at the end. For example, the query
    // "milk" gives text "milk" and TextRange(4); a null query gives empty text and 0. Later state
    // changes reach the field only through the effect below.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                state.searchQuery ?: "",
                TextRange(state.searchQuery?.length ?: 0)
            )
        )
    }

    // Mirrors the last applied searchForceUpdateCounter value, which is passed on to Actions.
    val recompositionsCounter = remember {
        mutableIntStateOf(0)
    }

    // Keyed on the counter, so the field is overwritten from the state only when the counter
    // changes, and once on first composition. Ordinary typing, which changes only the query, does
    // not reset the cursor.
    LaunchedEffect(key1 = state.searchForceUpdateCounter) {
        textFieldValue.value = TextFieldValue(
            state.searchQuery ?: "",
            TextRange(state.searchQuery?.length ?: 0)
        )
        recompositionsCounter.intValue = state.searchForceUpdateCounter
    }

    // The requester is remembered, so the same focus target is handed to the search field on every
    // recomposition.
    val focusRequester = remember {
        mutableStateOf(FocusRequester())
    }

    val focusManager = LocalFocusManager.current

    val keyboardController = LocalSoftwareKeyboardController.current

    val view = LocalView.current

    val isKeyboardVisible = remember {
        mutableStateOf(false)
    }

    // Tracks the IME visibility of the window hosting this view
    DisposableEffect(LocalWindowInfo.current) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Checked on every global layout of the view tree. Missing root insets count as
            // keyboard hidden.
            isKeyboardVisible.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Wraps the current keyboard flag so that the effect below and Actions read its latest value.
    val currentOnShowKeyboard = rememberUpdatedState(
        newValue = isKeyboardVisible.value
    )

    // Drives the search hint color. It starts false and becomes true on the first run of the
    // effect below, because the keyboard starts hidden.
    val originActionsChipsVisibilityState = remember {
        mutableStateOf(false)
    }

    // The tab bar is hidden while the keyboard is shown
    LaunchedEffect(key1 = currentOnShowKeyboard.value) {
        // When the keyboard appears, the tab bar is hidden and the hint switches to the secondary
        // color.
        if (currentOnShowKeyboard.value) {
            effects.local(
                MyChoiceLocalEffect.TabBarVisibility(false)
            )
            originActionsChipsVisibilityState.value = false
        } else {
            // When the keyboard closes, focus is cleared so the search field does not stay focused
            // without a keyboard. The tab bar is then shown again and the hint uses the primary
            // color.
            focusManager.clearFocus()
            effects.local(
                MyChoiceLocalEffect.TabBarVisibility(true)
            )
            originActionsChipsVisibilityState.value = true
        }
    }

    // The back arrow sends the same BackPressed input as the system back handler. The search and
    // cancel actions go in the actions slot, and the tabs and chips go in the content slot.
    LentaAppBar(
        modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
        title = state.title,
        navigationAction = NavigationAction.Back(onBackClick = {
            effects.shared(MyChoiceEffect.Input.BackPressed)
        }),
        actions = {
            Actions(
                state = state,
                effects = effects,
                textFieldValue = textFieldValue,
                hintColorActive = originActionsChipsVisibilityState.value,
                focusRequester = focusRequester.value,
                searchForceUpdateCounter = recompositionsCounter.intValue,
                keyboardController = keyboardController,
                isKeyboardVisible = currentOnShowKeyboard.value,
                focusManager = focusManager,
            )
        },
        content = {
            BottomContent(
                state = state,
                effects = effects,
                chipsVisibilityState = chipsVisibilityState,
                scope = scope,
                scrollState = scrollState
            )
        }
    )
}

/**
 * The search field, plus a cancel label that exists only while the keyboard is open.
 */
@Composable
fun RowScope.Actions(
    state: MyChoiceViewState,
    effects: MyChoiceUiEffects,
    textFieldValue: MutableState<TextFieldValue>,
    hintColorActive: Boolean,
    focusRequester: FocusRequester,
    searchForceUpdateCounter: Int,
    keyboardController: SoftwareKeyboardController?,
    isKeyboardVisible: Boolean,
    focusManager: FocusManager,
) {
    // Every edit updates the local field, but QueryChanged is sent only when the text differs from
    // the state's query. For example, with query "tea", moving the cursor sends nothing, while
    // typing "teas" sends QueryChanged("teas"). A null query is compared as empty text.
    Search(
        data = SearchData.Editable(
            textFieldValue = textFieldValue.value,
            onValueChange = { newValue ->
                textFieldValue.value = newValue
                if (newValue.text != (state.searchQuery ?: "")) {
                    effects.shared(MyChoiceEffect.Input.Search.QueryChanged(newValue.text))
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(
                placeholderText = stringResource(
                    id = if (state.tabsViewState.selectedTabId == 0) {
                        // Tab index 0 uses this placeholder; any other tab uses the one below.
                        R.string.lp_main_search_goods_in_favorites
                    } else {
                        R.string.lp_main_search_goods_in_purchases
                    }
                ),
                placeholderColor = {
                    if (hintColorActive) {
                        // The hint is drawn in the primary color while the keyboard is hidden and
                        // in the secondary text color while it is shown.
                        LocalAppColors.current.mainPrimary
                    } else {
                        LocalAppColors.current.textSecondary
                    }
                }
            ),
            isLoading = state.isSearchLoading,
            focusRequester = focusRequester,
            onClearClick = { effects.shared(MyChoiceEffect.Input.Search.Clear) },
            onDone = { keyboardController?.hide() }
        ),
        modifier = Modifier
            .weight(1f)
            .testTag("SearchField")
            .offset(x = (-16).dp)
    )

    // The search field has the weight modifier, so the cancel label takes only its own width when
    // it appears, and the field shrinks to fit.
    if (isKeyboardVisible) {
        Texts.Footnote1SemiBold(
            text = stringResource(id = R.string.lp_main_search_goods_cancel),
            color = LocalAppColors.current.mainPrimary,
            modifier = Modifier
                .testTag("CleanSearchButton")
                .padding(end = LocalAppDimens.current.largeSpacing)
                .clickableWithoutIndication {
                    // Sends Cancel first, then drops focus and hides the keyboard. That closes the
                    // keyboard, so on the next layout the flag turns false and the label
                    // disappears.
                    effects.shared(MyChoiceEffect.Input.Search.Cancel)
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
        )
    }
}
