/*
 * Renders the goods subcategory screen in Compose: a top bar with back, an optional voice-search
 * microphone, search and scan actions, and then a lazy list with a header, an "all products" row
 * and one row per subcategory. GoodsSubCategoriesScreenContent maps the view model's state flow to
 * a view state and hands it to GoodsSubCategoriesScreenRoot. Every user action goes back to the
 * interactor's effect function as a GoodsSubCategoriesEffect. The root also holds three local
 * flags for the voice flow: whether the AI voice sheet is shown, whether the no-permission dialog
 * is shown, and whether the permission has been requested before. A feature flag in the view state
 * decides on each composition whether the header row is CMS place slots or catalog banners.
 */
package com.torletor.platform.catalog.subcategories

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.IconButton
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.material3.Icon
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.banners.BannerLoadingType
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.DrawBanners
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.hasAudioPermission
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet

@Composable
internal fun GoodsSubCategoriesScreenContent(
    model: GoodsSubCategoriesViewModel,
    cmsPageKey: CmsPageKey,
) {
    UIKitTheme(false) {
        ProvideCmsPlacesScreenScope(cmsPageKey) {
            // Lifecycle changes reach the interactor as effects, the same channel used for user
            // actions.
            LifecycleObserver { model.interactor.effect(GoodsSubCategoriesEffect.OnLifecycleChanged(it)) }
            DefaultApplicationBackground {
                val scope = rememberCoroutineScope()
                // remember keeps one mapped flow across recompositions; without it, map would be
                // called again on every recomposition.
                val viewState = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
                // collectAsState subscribes to the mapped flow and recomposes this block each time
                // a new view state is emitted.
                val state: GoodsSubCategoriesViewState by viewState.collectAsState()

                GoodsSubCategoriesScreenRoot(
                    state = state,
                    onEvent = model.interactor::effect,
                )
            }
        }
    }
}

@Composable
internal fun GoodsSubCategoriesScreenRoot(
    state: GoodsSubCategoriesViewState,
    onEvent: (GoodsSubCategoriesEffect) -> Unit,
) {
    val contextVoiceApi = LocalContext.current

    // These flags use remember, not rememberSaveable, so they reset when this composable leaves
    // composition or the activity is recreated.
    val isVoiceAiBottomSheetOpen = remember { mutableStateOf(false) }
    val isVoicePermissionDialogOpen = remember { mutableStateOf(false) }
    val hasRequestedVoicePermission = remember { mutableStateOf(false) }

    // onConfirmed always closes the sheet, then trims the text: "  milk " sends ToSearch("milk",
    // isAiSearch = true), while "   " trims to blank and sends nothing.
    VoiceSearchAiOverlayBottomSheet(
        visible = isVoiceAiBottomSheetOpen.value,
        onDismiss = { isVoiceAiBottomSheetOpen.value = false },
        onConfirmed = { text ->
            isVoiceAiBottomSheetOpen.value = false
            val searchText = text.trim()
            if (searchText.isNotBlank()) {
                onEvent(GoodsSubCategoriesEffect.ToSearch(searchText = searchText, isAiSearch = true))
            }
        },
        onNoPermission = {
            isVoiceAiBottomSheetOpen.value = false
            if (hasRequestedVoicePermission.value) {
                // Reached only once an earlier request has been recorded, so from the second
                // no-permission report on, the explanation dialog is shown.
                isVoicePermissionDialogOpen.value = true
            } else {
                // The first report only records that the permission was requested, which lets the
                // next denial open the dialog instead.
                hasRequestedVoicePermission.value = true
            }
        },
    )

    NoMicrophonePermissionDialog(
        visible = isVoicePermissionDialogOpen.value,
        onDismiss = { isVoicePermissionDialogOpen.value = false },
    )

    // System back sends the same Back effect as the app bar's back arrow, so both paths are
    // handled in one place.
    LifecycleFixedBackHandler(onBack = { onEvent(GoodsSubCategoriesEffect.Back) })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on the context, so the lambda keeps its identity while the context stays the same.
        // It reads and writes the MutableState objects rather than captured values, so it always
        // sees the current flags.
        val onMicrophoneClick: () -> Unit =
            remember(contextVoiceApi) {
                {
                    // Exactly one callback runs, chosen by the current audio permission: granted
                    // opens the voice sheet directly.
                    contextVoiceApi.checkMicrophonePermission(
                        onGranted = {
                            isVoiceAiBottomSheetOpen.value = true
                        },
                        onDenied = {
                            if (hasRequestedVoicePermission.value) {
                                // Both the explanation dialog and the system app settings page
                                // open on the same click.
                                isVoicePermissionDialogOpen.value = true
                                contextVoiceApi.openAppSettings()
                            } else {
                                // The first denial opens the sheet, which requests the permission.
                                // The explanation dialog and app settings open only from the second
                                // denial on.
                                isVoiceAiBottomSheetOpen.value = true
                            }
                        },
                    )
                }
            }
        AppBar(state = state, onAppBarEvent = onEvent, onVoiceClick = onMicrophoneClick)

        // weight(1f) gives the list all the height left under the app bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart,
        ) {
            HandleReadyContent(
                state = state,
                onClick = onEvent,
            )
        }
    }
}

@Composable
internal fun AppBar(
    state: GoodsSubCategoriesViewState,
    onAppBarEvent: (GoodsSubCategoriesEffect) -> Unit,
    onVoiceClick: () -> Unit,
) {
    // Accessibility label for the microphone icon, which has no visible text.
    val micA11yLabel = stringResource(id = R.string.lp_core_uikit_a11y_microphone_button)
    LentaAppBar(
        title = state.appBarText,
        navigationAction = NavigationAction.Back(onBackClick = {
            onAppBarEvent(GoodsSubCategoriesEffect.Back)
        }),
        actions = {
            if (state.isCatalogAiSearchEnabled) {
                // The microphone appears only when catalog AI search is enabled; the search and
                // scan buttons are always shown.
                AppBarVoiceMicrophoneButton(
                    contentDescription = micA11yLabel,
                    onClick = onVoiceClick,
                )
            }
            IconButton(onClick = remember(onAppBarEvent) { ToSearchLambda(onAppBarEvent) }, content = searchButtonIcon)
            IconButton(onClick = remember(onAppBarEvent) { ToScanLambda(onAppBarEvent) }, content = scanButtonIcon)
        }
    )
}

@Composable
internal fun HandleReadyContent(
    state: GoodsSubCategoriesViewState,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {
    val listState = rememberLazyListState()
    // Starts at 0x0 until the first layout pass. onGloballyPositioned then stores the real list
    // size, and DrawBanners receives the State itself, so it reads the current size.
    val listSize = remember { mutableStateOf(IntSize(0, 0)) }

    // remember has no keys, so the analytics id and name are taken from the first composition and
    // kept while this list stays composed, even if later states carry other values.
    val cmsScreenContext =
        remember {
            val analytics = state.categoryAnalytics
            // Two fixed entries plus the category's id and name, merged with +; if a key appeared
            // in both maps, the right-hand value would win.
            val analyticsMap =
                mapOf(
                    "placeSelectionAddSource" to "SELECTION",
                    "placeSelectionListingName" to "CATALOG",
                ) + mapOf(
                    "placeSelectionCategoryId" to analytics.id,
                    "placeSelectionCategory" to analytics.name,
                )
            CmsScreenContext(
                screenType = CmsScreenType.CATALOG_LEVEL_2,
                params = analyticsMap,
            )
        }

    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .onGloballyPositioned { listSize.value = it.size }
                .testTag("GoodsSubCategoryList"),
        state = listState,
        verticalArrangement = Arrangement.Top,
    ) {
        // The flag is read on each composition, so switching it swaps the header between CMS slots
        // and banners.
        if (state.isCatalogNewWidgetsCmsEnabled) {
            // A fixed key keeps the CMS header item identified across list changes.
            item(key = "cms_places_l2_header") {
                CmsPlaceSlotsColumn(
                    modifier = Modifier.fillMaxWidth(),
                    slotModifier = Modifier.fillMaxWidth(),
                    placesTopToBottom = CmsPlaceGuids.SubCategory.headers.indices.map { CmsPlace.SubCategory.Header(it) },
                    cmsScreenContext = cmsScreenContext,
                )
            }
        } else {
            item {
                DrawBanners(state, listSize, onClick, listState)
            }
        }
        // The "all products" row is always present, even when subCategories is null or empty.
        item {
            // The same localized title is shown in the row and carried in the click effect.
            val allProductsTitle = stringResource(R.string.lp_catalog_all_products_of_the_category)
            Cells.Cell(
                CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(allProductsTitle),
                    bodyEnd = CellBodyEnd.Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                        onClick = { onClick(GoodsSubCategoriesEffect.CategoryOfAllItemClicked(allProductsTitle)) }
                    ),
                    true,
                )
            )
        }
        // A null list renders no rows. Keys join index and id, so category id 42 at index 3
        // becomes "3_42", and repeated ids still give unique keys.
        itemsIndexed(
            items = state.subCategories.orEmpty(),
            key = { index, category -> "${index}_${category.id}" },
        ) { _, category ->
            val badge = category.badge
            // Categories with a badge get the badge cell; all others get the plain cell.
            if (badge != null) {
                SubcategoryWithBadge(
                    category = category,
                    nameplate = badge,
                    onClick = onClick,
                )
            } else {
                Subcategory(category = category, onClick = onClick)
            }
        }
    }
}

/**
 * Cell with the category name; the click handler on the trailing chevron icon sends
 * CategoryItemClicked for this category.
 */
@Composable
fun Subcategory(
    category: Category,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {

    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(category.name),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onClick(GoodsSubCategoriesEffect.CategoryItemClicked(category)) }
            ),
            true,
        )
    )
}

/**
 * Like Subcategory, but the title carries a badge. A null backgroundColor falls back to
 * mainPrimary; otherwise it goes through getColor with mainPrimary as the second argument. A null
 * tooltip becomes an empty string, and clicking the badge does nothing.
 */
@Composable
fun SubcategoryWithBadge(
    category: Category,
    nameplate: Goods.Nameplate,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {

    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.TitleWithBadge(
                title = category.name,
                badgeText = nameplate.title,
                badgeColor = nameplate.backgroundColor?.let { getColor(it, LocalAppColors.current.mainPrimary) }
                    ?: LocalAppColors.current.mainPrimary,
                tooltip = nameplate.tooltip?.description.orEmpty(),
                onBadgeClick = {}),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onClick(GoodsSubCategoriesEffect.CategoryItemClicked(category)) }
            ),
            true,
        )
    )
}

/**
 * Runs the generic banner drawer on Catalog banners with loading off and SINGLE loading type. Its
 * scroll, visibility, banner-click and label-click callbacks become banner and advertising
 * effects, and each banner click carries its position.
 */
@Composable
internal fun DrawBanners(
    state: GoodsSubCategoriesViewState,
    rootContentSize: State<IntSize>,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
    listState: LazyListState,
) {
    DrawBanners<BannerViewState.Banner.Catalog>(
        bannerViewState = state.bannerViewState,
        isLoading = false,
        bannerLoadingType = BannerLoadingType.SINGLE,
        containerSize = rootContentSize,
        bannerScrollViewState = state.bannerScrollViewState,
        lazyListState = listState,
        onScrolled = { onClick(GoodsSubCategoriesEffect.Banner.BannerScrolled) },
        onVisibilityBannerChanged = GoodsSubCategoriesBannerVisibleHandler(onClick),
        onBannerClick = { banner, position -> onClick(GoodsSubCategoriesEffect.Banner.Deeplink(banner, position)) },
        onLabelClick = { text, reference -> onClick(GoodsSubCategoriesEffect.AdvertisingClick(text, reference)) },
    )
}

/**
 * The icon itself is made clickable and sized to the search height. Color.Unspecified applies no
 * tint, so the drawable keeps its own colors.
 */
@Composable
private fun AppBarVoiceMicrophoneButton(
    contentDescription: String,
    onClick: () -> Unit,
) {
    Icon(
        painter = painterResource(R.drawable.ic_core_ai_microphone),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(LocalAppDimens.current.searchHeight)
            .clickable(onClick = onClick)
            .testTag("VoiceSearchButton"),
        tint = Color.Unspecified,
    )
}

/**
 * Calls exactly one of the two callbacks, at once and on the caller's thread.
 */
private fun Context.checkMicrophonePermission(onGranted: () -> Unit, onDenied: () -> Unit) {
    if (hasAudioPermission()) onGranted() else onDenied()
}

private fun Context.openAppSettings() {
    // Opens the system details page for this app, addressed by a "package:" URI built from
    // packageName.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}
