package com.torletor.platform.catalog.subcategories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesIntent
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.banners.DrawBanners
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet

@Composable
fun GoodsSubCategoriesScreenContent(
    model: GoodsSubCategoriesViewModel,
    cmsPageKey: CmsPageKey,
) {
    UIKitTheme(false) {
        CmsContentProvider(
            pageKey = cmsPageKey,
            sectionsContainer = model.sectionsContainer,
            analyticsHandler = model.analyticsHandler,
            impressionTracker = model.impressionTracker,
            impressionTrackingMode = model.impressionTrackingMode,
            interactor = model.interactor,
            matchBasedHandler = model.matchBasedHandler,
            sectionHandler = model.sectionHandler,
        ) {
            // Recomposes the screen on each new view state emitted by the model.
            val state: GoodsSubCategoriesViewState by model.mutableViewState.collectAsState()

            GoodsSubCategoriesScreenRoot(
                state = state,
                onEvent = { model.acceptIntent(GoodsSubCategoriesIntent.Event(it)) },
            )
        }
    }
}

@Composable
fun GoodsSubCategoriesScreenRoot(
    state: GoodsSubCategoriesViewState,
    onEvent: (GoodsSubCategoriesEffect) -> Unit,
) {
    val contextVoiceApi = LocalContext.current

    val isVoiceAiBottomSheetOpen = remember { mutableStateOf(false) }
    val isVoicePermissionDialogOpen = remember { mutableStateOf(false) }
    // Shared by both denial paths, so a denial in either path counts as the first request.
    val hasRequestedVoicePermission = remember { mutableStateOf(false) }

    VoiceSearchAiOverlayBottomSheet(
        isOpen = isVoiceAiBottomSheetOpen.value,
        onDismiss = { isVoiceAiBottomSheetOpen.value = false },
        onAiAuthSuccess = {
            isVoiceAiBottomSheetOpen.value = false
            onEvent(GoodsSubCategoriesEffect.VoiceApi(it))
        },
        onShowMicrophoneNoPermissionDialog = {
            isVoiceAiBottomSheetOpen.value = false
            if (hasRequestedVoicePermission.value) {
                // Same first/second denial rule as the microphone click, but this path does not
                // open app settings.
                isVoicePermissionDialogOpen.value = true
            } else {
                hasRequestedVoicePermission.value = true
            }
        },
    )

    NoMicrophonePermissionDialog(
        isOpen = isVoicePermissionDialogOpen.value,
        onDismiss = { isVoicePermissionDialogOpen.value = false },
    )

    // System back sends the same Back effect as the app bar's navigation icon.
    LifecycleFixedBackHandler(onBack = { onEvent(GoodsSubCategoriesEffect.Back) })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered per context so the lambda is not recreated on each recomposition; it reads
        // the MutableState holders at call time, so the flags are always current.
        val onMicrophoneClick: () -> Unit =
            remember(contextVoiceApi) {
                {
                    contextVoiceApi.checkMicrophonePermission(
                        onGranted = {
                            isVoiceAiBottomSheetOpen.value = true
                        },
                        onDenied = {
                            if (hasRequestedVoicePermission.value) {
                                // The dialog and the settings screen open together, so the dialog
                                // is still showing when the user returns from settings.
                                isVoicePermissionDialogOpen.value = true
                                contextVoiceApi.openAppSettings()
                            } else {
                                // The first denial only records that permission was asked. The
                                // explanation dialog and app settings open only from the second
                                // denial on.
                                hasRequestedVoicePermission.value = true
                            }
                        },
                    )
                }
            }
        AppBar(state = state, onAppBarEvent = onEvent, onVoiceClick = onMicrophoneClick)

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
fun AppBar(
    state: GoodsSubCategoriesViewState,
    onAppBarEvent: (GoodsSubCategoriesEffect) -> Unit,
    onVoiceClick: () -> Unit,
) {
    val micA11yLabel = stringResource(id = R.string.lp_core_uikit_a11y_microphone_button)
    LentaAppBar(
        title = state.appBarText,
        navigationAction = NavigationAction.Back {
            onAppBarEvent(GoodsSubCategoriesEffect.Back)
        },
        endChild = {
            AppBarVoiceMicrophoneButton(
                contentDescription = micA11yLabel,
                onClick = onVoiceClick,
            )
        }
    )
}

@Composable
fun HandleReadyContent(
    state: GoodsSubCategoriesViewState,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {
    val listState = rememberLazyListState()
    // Stays 0x0 until the list's first layout pass; banners receive this State, so they see the
    // real size once onGloballyPositioned fires.
    val listSize = remember { mutableStateOf(IntSize(0, 0)) }

    // Keyed on nothing, so the analytics map is built once from the first state; later changes to
    // categoryAnalytics do not reach the CMS sections until this leaves composition.
    val cmsScreenContext =
        remember {
            val analytics = state.categoryAnalytics
            // Map addition lets the right-hand entries win on a duplicate key; the two maps share
            // no key here, so all four entries are kept.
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
                analyticsMap = analyticsMap,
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
        // Banners take the first slot only when there is data; with no data the list starts with
        // the subcategories.
        if (state.hasData) {
            item {
                DrawBanners(state, listSize, onClick, listState)
            }
        }
        itemsIndexed(state.subcategories) { _, item ->
            with(item) {
                SubcategoryWithBadge(
                    category = category.copy(parent = state.parentCategory),
                    nameplate = nameplate,
                    onClick = onClick,
                )
            }
        }
        // CMS sections come after all subcategory rows in the same list and scroll with them.
        cmsScreenSection(
            screenContext = cmsScreenContext,
            campaignViewBlocks = state.campaignViewBlocks,
            onEvents = onClick,
        )
    }
}

/**
 * Same cell as SubcategoryWithBadge, but without a badge, so only the chevron reports a click.
 */
@Composable
fun Subcategory(
    category: Category,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {

    Cells.Cell(
        CellBodyParameters(
            start = CellBodyStart.Empty,
            center = CellBodyCenter.Title(category.name),
            end = CellBodyEnd.Icon(
                icon = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onClick(GoodsSubCategoriesEffect.CategoryClicked(category)) }
            ),
            true,
        )
    )
}

@Composable
fun SubcategoryWithBadge(
    category: Category,
    nameplate: Goods.Nameplate,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
) {

    Cells.Cell(
        CellBodyParameters(
            start = CellBodyStart.Empty,
            center = CellBodyCenter.TitleWithBadge(
                title = category.name,
                badgeTitle = nameplate.title,
                badgeColor = nameplate.backgroundColor?.let { getColor(it, LocalAppColors.current.mainPrimary) }
                    ?: LocalAppColors.current.mainPrimary,
                badgeContentDescription = nameplate.tooltip?.description,
                onBadgeClick = { onClick(GoodsSubCategoriesEffect.BadgeClicked(it)) }),
            end = CellBodyEnd.Icon(
                icon = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onClick(GoodsSubCategoriesEffect.CategoryClicked(category)) }
            ),
            true,
        )
    )
}

@Composable
fun DrawBanners(
    state: GoodsSubCategoriesViewState,
    rootContentSize: State<IntSize>,
    onClick: (GoodsSubCategoriesEffect) -> Unit,
    listState: LazyListState,
) {
    DrawBanners(
        bannerViewState = state.bannerViewState,
        isVertical = false,
        rootContentSize = rootContentSize,
        bannerScrollViewState = state.bannerScrollViewState,
        listState = listState,
        onBannerShown = { onClick(GoodsSubCategoriesEffect.BannerShown) },
        onBannerClicked = { banner, position, _ ->
            onClick(GoodsSubCategoriesEffect.BannerClicked(banner, position))
        },
        onBannerError = { _, _ ->
            state.bannerViewState.banners.firstOrNull()?.let { bannerUi ->
                onClick(
                    GoodsSubCategoriesEffect.BannerError(bannerUi)
                )
            }
        },
        onAds = { url, _ -> onClick(GoodsSubCategoriesEffect.BannerAds(url)) },
    )
}
