/*
 * Builds the Compose UI of the goods catalog screen from a view model: a themed root collects the
 * model state as a view state, a search bar with optional voice search sits on top, and a box
 * below stacks the loading skeleton, the error screen and the categories list. Every user action
 * leaves this UI as a GoodsCategoriesEffect through one callback, which
 * GoodsCategoriesScreenContent binds to model.interactor::effect. The list measures its own size
 * and hands it to the banner carousel, emits category items, and appends CMS widgets placed under
 * the categories only when at least one of those places holds content. Voice search visibility,
 * the permission dialog and analytics are driven by remembered flags that the search click
 * handler, the overlay sheet and the dialog read and write.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.coroutine.extensions.map
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.cms.constructor.places.LocalCmsPlacesScopeContext
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesAndroidApi
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultDecorateWidget
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultVerticalPadding
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.banners.BannerLoadingType
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.DrawBanners
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.uicatalog.CategoryImage
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet
import com.torletor.uikit.components.voice.hasAudioPermission

/**
 * Feeds the banner part of the view state to DrawBanners with single-banner loading and turns its
 * scroll, visibility, banner click and label click callbacks into effects; containerSize is the
 * measured list size, passed as State so the size is read when it is used rather than when this is
 * called.
 */
@Composable
fun Banners(
    state: GoodsCategoriesViewState,
    finalColumnContentWidth: State<IntSize>,
    onEffect: (GoodsCategoriesEffect) -> Unit,
    lazyListState: LazyListState
) {
    DrawBanners<BannerViewState.Banner.Catalog>(
        bannerViewState = state.bannerViewState,
        isLoading = state.isLoadingVisible,
        bannerLoadingType = BannerLoadingType.SINGLE,
        containerSize = finalColumnContentWidth,
        bannerScrollViewState = state.bannerScrollViewState,
        lazyListState = lazyListState,
        onScrolled = { onEffect(GoodsCategoriesEffect.Banner.BannerScrolled) },
        onVisibilityBannerChanged = VisibleBannerLambda(onEffect),
        onBannerClick = { banner, position -> onEffect(GoodsCategoriesEffect.Navigation.HandleBanner(banner, position)) },
        onLabelClick = { text, reference -> onEffect(GoodsCategoriesEffect.Navigation.AdvertisingClick(text, reference)) },
    )
}

/**
 * The outer box is largeSpacing + mediumSpacing tall and the inner one only largeSpacing, so a
 * strip of mediumSpacing height stays in the secondary colour below the rounded shape, matching
 * the secondary background of the CMS column that follows.
 */
@Composable
fun CatalogSectionGap() {
    // lower part in the secondary colour, upper part white with rounded bottom corners
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
            .height(LocalAppDimens.current.largeSpacing + LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // clip comes before background so the primary fill is cut to the rounded bottom corners;
        // with the order swapped the rectangle would paint square corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalAppDimens.current.largeSpacing)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp,
                    )
                )
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
        )
    }
}

/**
 * Scrollable catalog body: banners first, then category items, then an optional gap and CMS widget
 * section when the CMS flag is on and some place under the categories has content.
 */
@Composable
fun CatalogWithMuchCategoryVisible(
    state: GoodsCategoriesViewState,
    onEffect: (GoodsCategoriesEffect) -> Unit,
    allOfTheCategory: String
) {
    // With null or empty categories nothing is emitted at all, so banners and CMS widgets are
    // hidden as well.
    if (state.categories.isNullOrEmpty()) return
    // Starts at 0x0 and is filled by onGloballyPositioned on the LazyColumn after the first layout
    // pass; the banners read it as State.
    val availableSpaceInCatalogColumn = remember { mutableStateOf(IntSize(0, 0)) }
    val afterSelectionsLazyColumnState = rememberLazyListState()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val horizontalDimension = LocalAppDimens.current.mediumSpacing
    // Three items per row, with six horizontal spacings taken off the screen width, e.g. a 360dp
    // screen and a 12dp spacing give (360 - 72) / 3 = 96dp per item.
    val categoryItemWidth = (screenWidth.dp - horizontalDimension * 6) / 3
    val context = LocalContext.current
    val catalogCmsPlacesListeners = CategoryListenersCreator(context, onEffect)

    // Remembered without keys, so the same screen type and fixed params are passed to both the
    // category items and the CMS places for the life of this composition.
    val catalogWidgetContext = remember {
        CmsScreenContext(
            screenType = CmsScreenType.CATALOG_LEVEL_1,
            params = mapOf(
                "placeSelectionAddSource" to "SELECTION",
                "placeSelectionListingName" to "CATALOG"
            )
        )
    }
    // One UnderCategories place per index of the under-categories guid list; the count is fixed
    // once remembered, so the loop below makes the same number of collectAsState calls on every
    // recomposition.
    val underCategoriesWidgetPlaces = remember {
        CmsPlaceGuids.Catalog.underCategories.indices.map { index ->
            CmsPlace.Catalog.UnderCategories(index)
        }
    }
    // When the flag is off no CMS entry streams are collected and the under-categories section is
    // never added.
    val hasUnderCategoriesCmsWidgets = if (state.isCatalogNewWidgetsCmsEnabled) {
        val cmsApi = rememberCmsPlacesAndroidApi()
        val scopeContext = LocalCmsPlacesScopeContext.current
        val scopeKey = scopeContext?.key
        var hasContent = false
        // Each place's entry is collected as state, starting from getPlaceEntry so the first frame
        // uses the already stored entry instead of waiting for the stream's first emission.
        underCategoriesWidgetPlaces.forEach { place ->
            val placeId = CmsPlaceId(place.placeId)
            val entry by cmsApi.cmsPlaceSlotApi
                .streamPlaceEntry(
                    place = placeId,
                    pageKey = scopeKey,
                )
                .collectAsState(
                    initial = cmsApi.cmsPlaceSlotApi.getPlaceEntry(
                        place = placeId,
                        pageKey = scopeKey,
                    ),
                )

            // Only a Content entry counts; a single such place is enough to show the whole
            // section.
            if (entry is CmsWidgetStoreEntry.Content) {
                hasContent = true
            }
        }
        hasContent
    } else {
        false
    }

    // The size written here on each layout pass feeds the banners; a mutableStateOf write with an
    // equal size does not notify readers, so only real size changes reach them.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                availableSpaceInCatalogColumn.value = coordinates.size
            },
        state = afterSelectionsLazyColumnState
    ) {
        // The banners get the same LazyListState as this column, so they can react to this list's
        // scrolling.
        item {
            Banners(
                state = state,
                finalColumnContentWidth = availableSpaceInCatalogColumn,
                onEffect = onEffect,
                lazyListState = afterSelectionsLazyColumnState
            )
        }
        // Adds the category items using the width and spacing computed above and the remembered
        // CMS screen context.
        itemsAllCategories(
            state = state,
            onEffect = onEffect,
            allOfTheCategory = allOfTheCategory,
            horizontalSpacing = horizontalDimension,
            categoryItemWidth = categoryItemWidth,
            listeners = catalogCmsPlacesListeners,
            context = catalogWidgetContext,
        )
        // The gap is added only together with the widgets, so an empty CMS section leaves no stray
        // gap.
        if (hasUnderCategoriesCmsWidgets) {
            item { CatalogSectionGap() }
            item {
                CmsPlacesUnderCategories(
                    cmsPlacesUnderCategories = underCategoriesWidgetPlaces,
                    catalogWidgetContext = catalogWidgetContext,
                )
            }
        }
    }
}

/**
 * Lays out the CMS places under the categories on a secondary-colour background, each slot on a
 * primary background with rounded top corners.
 */
@Composable
fun CmsPlacesUnderCategories(
    cmsPlacesUnderCategories: List<CmsPlace>,
    catalogWidgetContext: CmsScreenContext,
) {
    val backgroundSecondaryLayerScope = rememberCmsPlacesDefaultDecorateWidget()
    // horizontalPadding is used only as a remember key below; the decorate lambda does not read
    // it.
    val horizontalPadding = rememberCmsPlacesDefaultVerticalPadding()
    // Extra bottom space under every decorated widget, e.g. largeSpacing 24dp and smallSpacing 8dp
    // give 16dp.
    val additionalSpace = LocalAppDimens.current.largeSpacing - LocalAppDimens.current.smallSpacing
    // Keyed on its inputs so CmsPlaceSlotsColumn gets the same decorate function across
    // recompositions until one of them changes.
    val backgroundSecondaryLayerContainer = remember(
        backgroundSecondaryLayerScope,
        horizontalPadding,
        additionalSpace
    ) {
        { widget: WidgetType ->
            backgroundSecondaryLayerScope(widget).padding(bottom = additionalSpace)
        }
    }
    CmsPlaceSlotsColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        slotModifier = Modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.backgroundPrimary,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
        placesTopToBottom = cmsPlacesUnderCategories,
        cmsScreenContext = catalogWidgetContext,
        positionOffset = CmsPlaceGuids.Catalog.underSearch.size + 1,
        verticalSpacing = LocalAppDimens.current.mediumSpacing,
        decorateWidget = backgroundSecondaryLayerContainer,
    )
}

/**
 * Entry composable: applies the theme, binds lifecycle events to the model, maps the model state
 * to a view state and draws the root with it.
 */
@Composable
fun GoodsCategoriesScreenContent(model: GoodsCategoriesViewModel) {
    UIKitTheme(false) {
        // Keyed on the model so the lifecycle handler is rebuilt only when a different model is
        // passed.
        LifecycleObserver(onLifecycleChanged = remember(model) { LifecycleEffectHandler(model) })
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()
            // collectAsState is called below without an initial value, which Compose allows only
            // on a StateFlow, so the mapped flow always has a current view state; it is built once
            // and runs in this composition's coroutine scope.
            val viewState = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
            val state by viewState.collectAsState()

            GoodsCategoriesScreenRoot(
                viewState = state,
                effect = model.interactor::effect
            )
        }
    }
}

/**
 * Owns the voice search flags and lays out the search bar above a box with progress, error and
 * content.
 */
@Composable
fun GoodsCategoriesScreenRoot(
    viewState: GoodsCategoriesViewState,
    effect: (GoodsCategoriesEffect) -> Unit,
) {
    val context = LocalContext.current
    val isVoiceSearchShowed = remember { mutableStateOf(false) }
    val isNoMicrophonePermissionDialogVisible = remember { mutableStateOf(false) }
    val isVoiceSearchOpeningTracked = remember { mutableStateOf(false) }
    val voiceSearchShownSent = remember { mutableStateOf(false) }

    // Keyed on the AI search flag; voiceSearchShownSent keeps the Shown analytics to one send per
    // composition even if the flag turns off and on again.
    LaunchedEffect(viewState.isCatalogAiSearchEnabled) {
        if (viewState.isCatalogAiSearchEnabled) {
            if (!voiceSearchShownSent.value) {
                voiceSearchShownSent.value = true
                effect(GoodsCategoriesEffect.VoiceSearchAnalytics.Shown())
            }
        }
    }

    // Arguments by position: whether the sheet is visible, a dismiss handler, a handler for
    // recognised words, and a callback that resets all three voice flags.
    VoiceSearchAiOverlayBottomSheet(
        isVoiceSearchShowed.value,
        remember { { isVoiceSearchShowed.value = false } },
        remember {
            { words ->
                effect(
                    GoodsCategoriesEffect.Navigation.ToSearch(searchText = words, isAiSearch = true)
                )
                // Closing the sheet after sending the AI search navigation keeps it from staying
                // open over the next screen.
                isVoiceSearchShowed.value = false
            }
        },
        remember {
            {
                isVoiceSearchShowed.value = false
                isVoiceSearchOpeningTracked.value = false
                isNoMicrophonePermissionDialogVisible.value = false
            }
        },
    )
    // Shown when a microphone click finds no audio permission; its dismiss only clears that flag.
    NoMicrophonePermissionDialog(
        visible = isNoMicrophonePermissionDialogVisible.value,
        onDismiss = remember {
            { isNoMicrophonePermissionDialogVisible.value = false }
        },
    )

    // System back is turned into a Back navigation effect.
    LifecycleFixedBackHandler(
        onBack = remember { { effect(GoodsCategoriesEffect.Navigation.Back) } }
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchComponent(
            customSearchHint = viewState.customSearchHint,
            onEffect = effect,
            state = viewState,
            onSearchClick = remember(context) {
                {
                    if (!context.hasAudioPermission()) {
                        isNoMicrophonePermissionDialogVisible.value = true
                    } else {
                        isVoiceSearchOpeningTracked.value = true
                        effect(GoodsCategoriesEffect.VoiceSearchAnalytics.Pressed())
                        isVoiceSearchShowed.value = true
                    }
                }
            }
        )
        // The three handlers are drawn in this order in one box, so later ones are drawn on top;
        // each emits nothing when its case does not apply.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            HandleProgress(viewState)
            HandleError(effect, viewState.errorViewState)
            HandleReadyContent(
                onEffect = effect,
                state = viewState,
            )
        }
    }
}

/**
 * A null error state means no error and draws nothing; the retry button sends LoadCategories
 * again.
 */
@Composable
fun HandleError(
    onEffect: (GoodsCategoriesEffect) -> Unit,
    state: GoodsCategoriesViewState.ErrorViewState?
) {
    state ?: return

    ErrorScreen(
        title = state.title,
        subtitle = state.subtitle,
        buttonText = stringResource(R.string.lp_core_listing_android_update),
        isLoading = state.isLoading,
        onAction = { onEffect(GoodsCategoriesEffect.LoadCategories) }
    )
}

/**
 * The skeleton appears only while isLoadingVisible is true.
 */
@Composable
fun HandleProgress(state: GoodsCategoriesViewState) {
    if (!state.isLoadingVisible) return
    GoodsCategoriesSkeleton()
}

/**
 * The 20dp spacer is emitted even when the catalog list returned early because categories are null
 * or empty.
 */
@Composable
fun HandleReadyContent(
    onEffect: (GoodsCategoriesEffect) -> Unit,
    state: GoodsCategoriesViewState,
) {
    CatalogWithMuchCategoryVisible(
        state = state,
        onEffect = onEffect,
        allOfTheCategory = stringResource(R.string.lp_catalog_all_products_of_the_category)
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Row of equally weighted circular shortcuts, each opening its deeplink; side padding is twice and
 * vertical padding half of horizontalPadding, e.g. 12dp gives 24dp and 6dp, and an empty list
 * draws nothing.
 */
@Composable
fun Mini(
    onEffect: (GoodsCategoriesEffect) -> Unit,
    state: List<GoodsCategoriesViewState.MiniViewState>,
    horizontalPadding: Dp,
) {
    if (state.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding * 2f)
            .padding(vertical = horizontalPadding / 2f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        state.forEach { item ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier
                        .clickable(
                            onClick = remember(onEffect, item) {
                                {
                                    onEffect(GoodsCategoriesEffect.Navigation.ByDeeplink(deeplink = item.deeplink))
                                }
                            }
                        )
                        .semantics(
                            mergeDescendants = false,
                            properties = remember(item)
                            {
                                {
                                    // mergeDescendants is false, so the child text keeps its own
                                    // semantics node next to this description.
                                    this.contentDescription = item.name
                                }
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // item.color is resolved through getColor, with backgroundSecondary passed as
                    // the fallback colour.
                    val color = getColor(item.color, LocalAppColors.current.backgroundSecondary)
                    // The fill comes before clip, and clip applies to the CategoryImage inside, so
                    // the image is cut to the same 60dp circle; the test tag carries the item
                    // name.
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .background(
                                color,
                                CircleShape
                            )
                            .clip(CircleShape)
                            .testTag("Category ${item.name}"),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CategoryImage(
                            data = item.image,
                            alignment = Alignment.Center,
                            shape = CircleShape,
                            isRect = false
                        )
                    }
                    // The caption width matches the 60dp circle, so long names wrap to at most two
                    // centred lines and then end in an ellipsis.
                    Texts.Caption1Medium(
                        modifier = Modifier
                            .padding(
                                top = horizontalPadding,
                                bottom = horizontalPadding * 2f
                            )
                            .width(60.dp),
                        text = item.name,
                        maxLines = 2,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Builds the non-editable search preview that opens search or scan via effects, and adds a 1dp
 * secondary-colour divider under it.
 */
@Composable
fun SearchComponent(
    customSearchHint: String?,
    onEffect: (GoodsCategoriesEffect) -> Unit,
    state: GoodsCategoriesViewState,
    onSearchClick: () -> Unit
) {
    // A custom hint from the view state wins; otherwise the palette's catalog search string is
    // used.
    val resultedSearchHint = customSearchHint ?: stringResource(PlatformPaletteContainer.get().strings.catalogFindIn)
    // The AI flag picks the variant with a microphone button, and onSearchClick is wired only in
    // that case.
    val searchData =
        if (state.isCatalogAiSearchEnabled) {
            SearchData.NotEditable.Preview.WithScanAndMicrophoneButtons(
                text = resultedSearchHint,
                onClick = remember { { onEffect(GoodsCategoriesEffect.Navigation.ToSearch()) } },
                onScanClick = remember { { onEffect(GoodsCategoriesEffect.Navigation.ToScan()) } },
                onMicrophoneClick = onSearchClick
            )
        } else {
            SearchData.NotEditable.Preview.WithScanButton(
                text = resultedSearchHint,
                onClick = remember { { onEffect(GoodsCategoriesEffect.Navigation.ToSearch()) } },
                onScanClick = remember { { onEffect(GoodsCategoriesEffect.Navigation.ToScan()) } },
            )
        }
    Search(
        data = searchData,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 6.dp)
            .height(LocalAppDimens.current.buttonHeight)
            .testTag("CatalogSearchButton")
    )
    Spacer(
        Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
    )
}
