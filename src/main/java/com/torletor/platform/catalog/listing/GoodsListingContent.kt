package com.torletor.platform.catalog.listing

import android.content.Context
import androidx.core.net.toUri
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun Content(
    onEffect: (GoodsListingEffect) -> Unit,
    state: GoodsListingViewState?,
    painters: MaxiVerticalProductPreviewPainters,
    scope: CoroutineScope,
) {
    val viewState = state ?: return
    val context = LocalContext.current
    val onEvent: (GoodsListingEvents) -> Unit = remember(onEffect) {
        { event -> event.toEffects().forEach(onEffect) }
    }
    val listState = rememberLazyListState()
    val carouselListState = rememberLazyListState()
    val appBarListState = rememberLazyListState()
    val chipsListState = rememberLazyListState()
    val transitionState = rememberSaveable(
        saver = Saver(save = { it.targetState }, restore = { MutableTransitionState(it) })
    ) { MutableTransitionState(true) }
    val bottomSheetValue = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = remember(onEffect) { GoodsListingBottomSheetStateHandler(bottomSheetValue, onEffect) },
    )
    val cmsContext = remember(viewState.cmsPlaceSelectionAnalyticsParams) {
        CmsScreenContext(
            screenType = CmsScreenType.LISTING,
            params = viewState.cmsPlaceSelectionAnalyticsParams.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
        )
    }
    val showDiscounts = remember { mutableStateOf(true) }
    val showSearch = remember { mutableStateOf(false) }
    val showVoice = remember { mutableStateOf(false) }
    val voiceFlag = remember { mutableStateOf(false) }
    val isSearchActive = remember { derivedStateOf { showSearch.value || showVoice.value } }

    LifecycleFixedBackHandler(onBack = remember(onEffect) { BackNavigationAction(onEffect) })

    val voiceSearchShownSent = remember { mutableStateOf(false) }
    LaunchedEffect(viewState.needShowIconsInAppBar, viewState.isCatalogAiSearchEnabled) {
        VoiceSearchShownEffect(viewState, voiceSearchShownSent, onEffect).invoke(this)
    }

    LaunchedEffect(showSearch.value) {
        if (showSearch.value) {
            showSearch.value = false
            onEffect(GoodsListingEffect.Navigation.ToSearch(null, false))
        }
    }

    VoiceSearchAiOverlayBottomSheet(
        visible = showVoice.value,
        onDismiss = { showVoice.value = false },
        onConfirmed = remember(onEffect) { VoiceSearchResultHandler(showVoice, onEffect) },
        onNoPermission = { showVoice.value = false },
    )

    val playerPool = remember { PlayerPool(context) }
    DisposableEffect(playerPool) {
        PlayerPoolDisposable(playerPool)
    }

    val listeners = remember(viewState, onEffect) {
        createListingViewStateWithListeners(viewState, onEffect, playerPool, context)
    }

    ProvideCmsPlacesScreenScope(viewState.cmsPlacesPageKey) {
        val boxContent = GoodsListingBoxContent(
            state = viewState,
            onEvent = onEvent,
            hasDiscounts = showDiscounts.value && viewState.isShowOffer,
            onDiscountsEvent = { onEffect(it.toEffect()) },
            transitionState = transitionState,
            scope = scope,
            listState = chipsListState,
            carouselListState = carouselListState,
        )
        GoodsListingMainContent(
            listeners = listeners,
            listState = listState,
            onEvent = onEvent,
            content = { boxContent(this) },
            carouselListState = carouselListState,
            transitionState = transitionState,
            painters = painters,
            elevation = 0f,
            viewState = viewState,
            context = context,
            scope = scope,
            appBarListState = appBarListState,
            bottomSheetState = bottomSheetState,
            cmsContext = cmsContext,
            showDiscounts = showDiscounts,
            showSearch = showSearch,
            showVoice = showVoice,
            isSearchActive = isSearchActive,
            voiceFlag = voiceFlag,
        ).invoke()
    }
}

private fun createListingViewStateWithListeners(
    viewState: GoodsListingViewState,
    onEffect: (GoodsListingEffect) -> Unit,
    playerPool: PlayerPool,
    context: android.content.Context,
): ListingViewStateWithListeners = when (val listing = viewState.listingViewState) {
    is ListingViewState.Items -> {
        val productPreviewListeners = ProductPreviewListeners(
            onPreviewClickListener = ToGoodsDetailsEmitter(onEffect),
            adultPreviewClickListener = AdultCheckAction(onEffect),
            onLikeClick = FavoritesClickEmitter(onEffect),
            waresBatteryListeners = { data ->
                BatteryButtons.WaresBatteryListeners(
                    onDecreaseClick = ListingListenersCreatorKtExternalSyntheticLambda76(onEffect, data),
                    onIncreaseClick = ListingListenersCreatorKtExternalSyntheticLambda77(onEffect, data),
                    onAwaitingClick = ListingListenersCreatorKtExternalSyntheticLambda78(onEffect, data),
                )
            },
            outOfStockBatteryListeners = OutOfStockBatteryListenersFactory(context, onEffect),
            adultBatteryListeners = BatteryButtons.AdultBatteryListeners(AdultRequestOrAddAction(onEffect)),
            blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(BlockingForSaleSheetEmitter(onEffect)),
            onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupSheetEmitter(onEffect)),
            onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliverySheetEmitter(onEffect)),
            onAnimationEnded = AnimationEndedEmitter(onEffect),
            onQuantityDiscountClickListener = SelectQuantityDiscountAction(onEffect),
            similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener { goodsId ->
                onEffect(GoodsListingEffect.Navigation.ToSimilarGoods(goodsId, context.getString(com.icemobile.lenta.prod.R.string.lp_core_goods_android_similar_products)))
            },
            viewProductImages = ViewedMediaEmitter(onEffect, true),
            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(FakeDoorPressedEmitter(onEffect)),
            customQtyClickListener = BatteryButtons.CustomQtyButtonListener(CustomQtyClickEmitter(onEffect)),
            getPlayer = { PlayerGetter(playerPool)(it) as? ExoPlayer },
            releasePlayer = PlayerReleaser(playerPool),
        )
        ListingViewStateWithListeners.Items(
            viewState = listing,
            listingRecommendationsViewState = listing.listingRecommendationsViewState,
            listingRecommendationsListeners = productPreviewListeners.copy(
                onPreviewClickListener = RecommendationDetailsAction(onEffect),
                waresBatteryListeners = { data ->
                    BatteryButtons.WaresBatteryListeners(
                        ListingListenersCreatorKtExternalSyntheticLambda73(onEffect, data),
                        ListingListenersCreatorKtExternalSyntheticLambda74(onEffect, data),
                        ListingListenersCreatorKtExternalSyntheticLambda75(onEffect, data),
                    )
                },
                itemsShown = GoodsVisibleRecommendationAction(onEffect),
                customQtyClickListener = BatteryButtons.CustomQtyButtonListener(CustomQtyClickAction(onEffect)),
            ),
            chipsViewState = viewState.chipsViewState,
            listeners = ItemsListeners(onNextPageErrorClick = RetryClickedAction(onEffect)),
            productPreviewListeners = productPreviewListeners,
            listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                onItemsScrolledToTopProgrammatically = ItemsScrolledToTopAction(onEffect),
                onItemsScrolledToBottom = ScrolledToBottomAction(onEffect),
            ),
            isAdult = viewState.isAdult,
            deliveryType = viewState.deliveryType,
            carouselSelectionViewState = listing.carouselSelectionViewState,
            supportsLoyaltyPoints = viewState.supportsLoyaltyPoints,
            filtersOneClickPanelViewState = viewState.filtersOneClickPanelViewState,
            filtersOneClickListeners = FiltersOneClickListeners(
                onFiltersClick = ToFiltersEmitter(onEffect),
                onSortingClick = ToSortEmitter(onEffect),
                onFilterClick = { onEffect(GoodsListingEffect.Navigation.ToFilterOneClick(it)) },
                onClearFilterClick = ListingListenersCreatorKtExternalSyntheticLambda8(onEffect),
            ),
            errorListeners = ErrorListeners(OnErrorButtonEmitter(onEffect)),
        )
    }
    is ListingViewState.Placeholder -> ListingViewStateWithListeners.Placeholder(
        viewState = listing,
        listeners = PlaceholderListeners(ClearFiltersEmitter(onEffect)),
        supportsLoyaltyPoints = viewState.supportsLoyaltyPoints,
    )
    is ListingViewState.Error -> ListingViewStateWithListeners.Error(
        viewState = listing,
        listeners = ErrorListeners(OnErrorButtonEmitter(onEffect)),
    )
}

@Composable
internal fun AppBar(
    state: GoodsListingViewState,
    onEvent: (GoodsListingEffect) -> Unit,
    onVoiceClick: () -> Unit,
    contentVisibleState: MutableTransitionState<Boolean>,
    coroutineScope: CoroutineScope,
    appBarListState: LazyListState,
    listState: LazyListState,
    isSearchEnabled: Boolean,
    onDiscountsClick: (Boolean) -> Unit,
) {
    LentaAppBar(
        title = state.appBarText,
        navigationAction = NavigationAction.Back(remember(onEvent) { BackNavigationAction(onEvent) }),
        actions = {
            with(GoodsListingAppBarIcons(state, onVoiceClick, onEvent)) { invoke() }
        },
    )
}

@Composable
internal fun Chips(
    state: GoodsListingViewState,
    onEffect: (GoodsListingEffect) -> Unit,
    transitionState: MutableTransitionState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    carouselListState: LazyListState,
) {
    if (state.chipsViewState.isChipsVisible && !state.chipsViewState.isMultilineChipsEnabled) {
        AnimatedVisibility(visibleState = transitionState) {
            with(GoodsListingChipsRow(state, onEffect, scope, listState)) { invoke() }
        }
    }
}

@Composable
internal fun GoodsListingHeader(
    viewState: GoodsListingViewState,
    onEvent: (GoodsListingEffect) -> Unit,
    cmsContext: CmsScreenContext,
) {
    GoodsListingContentSection(viewState, onEvent, cmsContext).invoke()
}

/**
 * Keeps the Context so the snackbar action can read strings and open the calendar after the click.
 */
internal class OutOfStockBatteryListenersFactory(
    private val context: Context,
    private val sendEffect: (GoodsListingEffect) -> Unit
) :
    (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners(
            onClick = {
                sendEffect(
                    GoodsListingEffect.CreateSnackbar.FromResId(
                        messageResId = R.string.income_delivery_set_message,
                        withSuccessIcon = true,
                        actionResId = R.string.income_delivery_set_action,
                        action = {
                            DeliveryUtils.launchCalendarAction(
                                context = context,
                                title = context.getString(
                                    R.string.income_delivery_set_calendar_event_title
                                ),
                                description = context.getString(
                                    com.torletor.platform.catalog.R.string.catalog_out_of_stock_calendar_description,
                                    data.numberGoods
                                ),
                                begin = DeliveryUtils.suggestedBeginTime(),
                                end = DeliveryUtils.suggestedEndTime(),
                                eventUri = data.deepLink.toUri(),
                                position = data.incomeShop.firstOrNull()?.address
                                    ?: ""
                            )
                        }
                    )
                )
                sendEffect(
                    GoodsListingEffect.Items.NotifyAboutIncomeClick(data.goodsId)
                )
            }
        )
}
