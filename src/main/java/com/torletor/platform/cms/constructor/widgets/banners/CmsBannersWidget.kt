/*
 * Renders a CMS banners carousel in Compose and routes all of its events through a view model kept
 * per widget instance. CmsBannersWidget gets its API from the application component and builds a
 * factory and view model keyed by the instance id. It collects the view state and maps content
 * items into carousel banners. An empty measuring box writes the container size into a
 * MutableState that the carousel reads. Auto-scroll eligibility, lifecycle changes, analytics and
 * navigation all go back to the model through its effect function.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.LocalCmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Copies a measured size into the shared state only when the width is positive and the size
 * differs. Zero-width passes therefore never replace the screen-width estimate, and an unchanged
 * size causes no state write.
 */
@Composable
fun BannerContainerSizeMeasure(
    modifier: Modifier,
    state: MutableState<IntSize>
) {
    BoxMeasure(modifier) {
        if (it.width > 0 && it != state.value) {
            state.value = it
        }
    }
}

/**
 * Lays out an empty box and reports its size through onSizeChanged, which runs after layout
 * whenever the size changes, including the first layout.
 */
@Composable
fun BoxMeasure(
    modifier: Modifier,
    onSizeChanged: (IntSize) -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.onSizeChanged(onSizeChanged)
    ) { }
}

@Composable
fun CmsBannersWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier
) {
    // The cast throws ClassCastException if the application context is not an Application.
    val application = LocalContext.current.applicationContext as Application
    // Keyed on the application, so the component lookup runs once instead of on every
    // recomposition.
    val api = remember(application) {
        application.getComponent(CmsBannersWidgetApi::class.java)
    }
    val screenContextProvider = LocalCmsScreenContextProvider.current
    // The screen context provider is not a key, so the factory keeps the provider it captured for
    // a given api and id.
    val factory = remember(api, id) {
        CmsBannersWidgetViewModelFactory(
            factory = api.bannersWidgetComponent,
            widgetInstanceId = id,
            screenContextProvider = screenContextProvider
        )
    }
    // Using id.value as the key gives each widget instance its own view model within the same
    // store owner; two widgets with equal ids share one.
    val model = viewModel<CmsBannersWidgetViewModel>(key = id.value, factory = factory)
    // A remembered function reference stays stable, so lambdas that call effect do not change
    // identity between recompositions.
    val effect = remember(model) { model::effect }
    val state = model.viewStateFlow.collectAsState()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Initial width estimate in pixels: for example, 360 dp at density 3 gives 1080 px.
    val containerSize = remember(configuration, density) { with(density) { configuration.screenWidthDp.dp.roundToPx() } }
    // Has no keys, so the estimate is taken only once; later width changes arrive only through
    // measurement.
    val bannerContainerSize = remember { mutableStateOf(IntSize(containerSize, 0)) }
    val bannerContainerModifier = Modifier.fillMaxWidth()
    // The measuring box is emitted as a sibling of the carousel in whatever layout the caller
    // places this widget in.
    BannerContainerSizeMeasure(
        modifier = bannerContainerModifier,
        state = bannerContainerSize
    )
    val isLoading = state.value is CmsBaseWidgetViewState.Loading
    val renderMode = LocalCmsWidgetRenderMode.current
    val visibilityRegistry = LocalCmsVisibilityRegistry.current
    // Remembered per id and registry, so recomposition does not open a new visibility stream.
    val visibilitySelector = remember(id, visibilityRegistry) { visibilityRegistry.stream(id) }
    val isVisible = visibilitySelector.collectAsState()

    // Loading and other non-content states leave this null, which produces an empty banner list
    // and a null auto-scroll model.
    val contentState = state.value as? CmsBaseWidgetViewState.Content<*>
    // The cast throws if the content view state has a different type; it yields null only when
    // contentState is null.
    val viewState = contentState?.contentViewState as BannersWidgetContentViewState?
    val banners = remember(viewState) {
        // Each item takes the widget-level typeId, and missing advertising text or reference
        // becomes an empty string.
        viewState?.items
            ?.map { state ->
                BannerViewState.Banner.Main(
                    id = state.id,
                    typeId = viewState.typeId,
                    imageUrl = state.imageUrl,
                    name = state.name,
                    deeplink = state.deeplink,
                    advtReference = state.advtReference ?: "",
                    advtText = state.advtText ?: "",
                    mediaOverride = state.mediaOverride
                )
            }?.toImmutableList() ?: persistentListOf()
    }

    // Auto-scroll needs the config flag, at least two banners, and either standalone render mode
    // or full visibility. For example, with one banner it is false even when enabled in the
    // config.
    val shouldAutoScroll = viewState?.autoScroll?.enabled == true &&
        banners.size > 1 &&
        (
            renderMode == CmsWidgetRenderMode.Standalone ||
                isVisible.value.fullyVisible
            )
    // enabled carries the combined eligibility rather than the raw config flag, while counter and
    // rate come straight from the config.
    val autoScrollModel = viewState?.let { state ->
        AutoScroll(
            counter = state.autoScroll.counter,
            rate = state.autoScroll.rate,
            enabled = shouldAutoScroll
        )
    }

    LifecycleObserver {
        effect(CmsBannersWidgetEffect.LifecycleChanged(it))
    }

    // Reports the value on first composition and again each time shouldAutoScroll flips.
    LaunchedEffect(shouldAutoScroll) {
        effect(CmsBannersWidgetEffect.AutoScrollEligibilityChanged(isEligible = shouldAutoScroll))
    }

    // When the widget leaves composition or the id changes, it reports that auto-scroll is not
    // eligible.
    DisposableEffect(id) {
        onDispose {
            effect(CmsBannersWidgetEffect.AutoScrollEligibilityChanged(isEligible = false))
        }
    }

    val screenContext = LocalCmsScreenContext.current
    // An explicit place from the screen params wins; otherwise it is derived from the screen type's ordinal.
    val goodsActionPlace = remember(screenContext) {
        // The mapping relies on the declaration order of the screen type enum. Ordinals 0 and 16
        // both give MAIN_PAGE, and any ordinal past 16 throws NoWhenBranchMatchedException.
        screenContext.params["goodsActionPlace"] as? GoodsActionPlace
            ?: when (screenContext.screenType.ordinal) {
                0, 16 -> GoodsActionPlace.MAIN_PAGE
                1 -> GoodsActionPlace.PROMOACTION
                2 -> GoodsActionPlace.PROFILE
                3 -> GoodsActionPlace.CART
                4 -> GoodsActionPlace.CATALOG_1
                5 -> GoodsActionPlace.CATALOG_2
                6 -> GoodsActionPlace.LISTING
                7 -> GoodsActionPlace.SEARCH
                8 -> GoodsActionPlace.START_SEARCH
                9 -> GoodsActionPlace.START_PAGE
                10 -> GoodsActionPlace.ORDER_HISTORY
                11 -> GoodsActionPlace.COMBO_DETAILS
                12 -> GoodsActionPlace.CARD1
                13 -> GoodsActionPlace.LOYALTY_CARD
                14 -> GoodsActionPlace.LENTA_BAR
                15 -> GoodsActionPlace.ZOO
                else -> throw NoWhenBranchMatchedException()
            }
    }
    // Uses the same parameter-then-ordinal scheme as the goods action place, with the same
    // ordinal-to-name pairing.
    val marketingInstrumentPlace = remember(screenContext) {
        screenContext.params["marketingInstrumentPlace"] as? MarketingInstrumentPlace
            ?: when (screenContext.screenType.ordinal) {
                0, 16 -> MarketingInstrumentPlace.MAIN_PAGE
                1 -> MarketingInstrumentPlace.PROMOACTION
                2 -> MarketingInstrumentPlace.PROFILE
                3 -> MarketingInstrumentPlace.CART
                4 -> MarketingInstrumentPlace.CATALOG_1
                5 -> MarketingInstrumentPlace.CATALOG_2
                6 -> MarketingInstrumentPlace.LISTING
                7 -> MarketingInstrumentPlace.SEARCH
                8 -> MarketingInstrumentPlace.START_SEARCH
                9 -> MarketingInstrumentPlace.START_PAGE
                10 -> MarketingInstrumentPlace.ORDER_HISTORY
                11 -> MarketingInstrumentPlace.COMBO_DETAILS
                12 -> MarketingInstrumentPlace.CARD1
                13 -> MarketingInstrumentPlace.LOYALTY_CARD
                14 -> MarketingInstrumentPlace.LENTA_BAR
                15 -> MarketingInstrumentPlace.ZOO
                else -> throw NoWhenBranchMatchedException()
            }
    }
    // Several screen types share one banner place here: 0, 2, 12, 13 and 16 give MAIN_UNSPECIFIED,
    // and 7 and 8 both give SEARCH.
    val bannerPlace = remember(screenContext) {
        screenContext.params["bannerPlace"] as? BannerPlace
            ?: when (screenContext.screenType.ordinal) {
                0, 2, 12, 13, 16 -> BannerPlace.MAIN_UNSPECIFIED
                1 -> BannerPlace.PROMOACTION
                3 -> BannerPlace.CART
                4 -> BannerPlace.CATEGORY
                5 -> BannerPlace.SUBCATEGORY
                6 -> BannerPlace.LISTING
                7, 8 -> BannerPlace.SEARCH
                9 -> BannerPlace.START_PAGE
                10 -> BannerPlace.ORDER_HISTORY
                11 -> BannerPlace.COMBO_DETAILS
                14 -> BannerPlace.LENTA_BAR
                15 -> BannerPlace.ZOO
                else -> throw NoWhenBranchMatchedException()
            }
    }

    // The carousel receives the same MutableState that the measuring box updates, so width changes
    // reach it through recomposition.
    CmsBannersCarousel(
        instanceId = id,
        items = banners,
        isLoaded = isLoading,
        widgetSize = bannerContainerSize,
        autoScroll = autoScrollModel,
        onSetScrollIndexFromInitial = {
            effect(CmsBannersWidgetEffect.UserScrollStarted)
        },
        onSetUserScrolling = {
            effect(CmsBannersWidgetEffect.UserScrollFinished)
        },
        notifyUserOnCurrentPage = { banner, index ->
            effect(
                CmsBannersWidgetEffect.Analytics.VisibleBannerChanged(
                    bannerId = banner.id,
                    bannerName = banner.name,
                    bannerNumber = index,
                    carouselName = viewState?.name.orEmpty()
                )
            )
        },
        onBannerClick = { banner, index ->
            val deeplink = banner.deeplink
            if (!deeplink.isNullOrEmpty()) {
                // A click with a null or empty deeplink sends nothing; otherwise the analytics
                // effect goes out before the navigation effect.
                effect(
                    CmsBannersWidgetEffect.Analytics.BannerPressed(
                        bannerId = banner.id,
                        name = banner.name,
                        carouselName = viewState?.name.orEmpty(),
                        deepLink = deeplink,
                        position = index
                    )
                )
                // widgetId and widgetName repeat the banner id and name, and the three places come
                // from the remembered values above.
                effect(
                    CmsBannersWidgetEffect.Navigation.HandleBannerNew(
                        bannerId = banner.id,
                        name = banner.name,
                        carouselName = viewState?.name.orEmpty(),
                        deepLink = deeplink,
                        position = index,
                        goodsActionPlace = goodsActionPlace,
                        marketingInstrumentPlace = marketingInstrumentPlace,
                        bannerPlace = bannerPlace,
                        widgetId = banner.id,
                        widgetName = banner.name
                    )
                )
            }
        },
        advtClick = { description, link ->
            effect(
                CmsBannersWidgetEffect.Navigation.AdvertisingLabelClick(
                    advtText = description,
                    advtReference = link
                )
            )
        },
        modifier = modifier.fillMaxWidth()
    )
}
