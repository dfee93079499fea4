/*
 * Renders a CMS banner-set widget with Jetpack Compose. CmsBannersSetWidget gets the widget API
 * from the Application component, builds a view model keyed by the widget instance id and collects
 * its view state. BannerSetWidgetView draws something only in the Content state. BannersSetContent
 * works out the analytics places from the screen context, drops rows that hold too few banners,
 * and lays out each remaining row with BannerRow. BannerRow picks a column layout by row type and
 * reports the row's banners as shown when it becomes visible. BannerContent draws one banner with
 * a placeholder over it until the image loads, and user actions go back to the view model as
 * effects.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.goods_action.analytics.enitity.ViewedBannerAnalyticsData
import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.android.visibility.trackVisibility
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRowType
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.collections.immutable.ImmutableList

/**
 * Fills the parent box that BannerRow sizes with one banner: an image or placeholder, plus an
 * advertising label when the banner has ad data.
 */
@Composable
internal fun BannerContent(
    state: BannerSetItemViewState,
    onItemClick: (BannerSetItemViewState) -> Unit,
    onAdvtClick: (advtReference: String, advtText: String) -> Unit
) {
    val image = state.image
    // Keyed by image, so a new image value starts again at false and the placeholder shows until
    // the new request succeeds.
    val imageLoaded = remember(image) { mutableStateOf(false) }
    // The callbacks are remembered so AsyncImage gets the same lambda instances across
    // recompositions; an error resets the flag, so a failed image keeps its placeholder.
    val onSuccess: (AsyncImagePainter.State.Success) -> Unit = remember(imageLoaded) { { imageLoaded.value = true } }
    val onError: (AsyncImagePainter.State.Error) -> Unit = remember(imageLoaded) { { imageLoaded.value = false } }
    // Rebuilt when the handler or the banner state changes, so a click always reports the banner
    // currently shown.
    val onClick: () -> Unit = remember(onItemClick, state) { { onItemClick.invoke(state) } }
    // Passes this banner's ad reference and text; the label below is the only element that
    // triggers it.
    val onAdv: () -> Unit = remember(onAdvtClick, state) {
        { onAdvtClick.invoke(state.advtReference, state.advtText) }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutIndication(onClick)
            .testTag("BannersSetItem${state.id}"),
        contentAlignment = Alignment.Center
    ) {
        // No request is made for a null or empty image; only the placeholder is drawn.
        if (image.isNullOrEmpty()) {
            Placeholder()
        } else {
            val context = LocalContext.current
            // The request is rebuilt only when the image value changes, not on every
            // recomposition.
            val imageModel = remember(image) {
                ImageRequest.Builder(context)
                    .data(image)
                    .crossfade(true)
                    .build()
            }
            // FillBounds stretches the image to the box and ignores the image's own proportions,
            // because the box's aspect ratio is fixed by BannerRow.
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onSuccess = onSuccess,
                onError = onError,
                contentScale = ContentScale.FillBounds,
            )
            // Later children of a Box are drawn above earlier ones, so this placeholder covers the
            // image until onSuccess sets the flag.
            if (!(imageLoaded.value && image.isNotEmpty())) {
                Placeholder()
            }
        }
        // Either field being non-blank is enough to show the label; both blank means there is no
        // label and onAdv cannot be reached.
        if (state.advtReference.isNotBlank() || state.advtText.isNotBlank()) {
            Label(
                text = stringResource(R.string.lp_сms_constructor_android_advertising_label_title),
                size = LabelSize.MEDIUM,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = LocalAppDimens.current.smallSpacing,
                        bottom = LocalAppDimens.current.smallSpacing
                    )
                    .clickableWithoutIndication(onClick = onAdv)
                    .testTag("BannersSetAdLabel"),
                backgroundColor = LocalAppColors.current.translucent,
                trailingIcon = painterResource(
                    PlatformPaletteContainer.get().drawables.infoWithoutBackground
                )
            )
        }
    }
}

/**
 * Lays out one row of banners in the layout its row type selects, and reports the row's banners
 * through onRowVisible when the row becomes visible.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod")
@Composable
internal fun BannerRow(
    modifier: Modifier,
    state: BannerSetRowViewState,
    id: CmsWidgetInstanceId,
    index: Int,
    onRowVisible: (ImmutableList<BannerSetItemViewState>) -> Unit,
    onItemClick: (BannerSetItemViewState) -> Unit,
    onAdvtClick: (advtReference: String, advtText: String) -> Unit
) {
    val items = state.bannerItems
    // One shape is shared by every cell, so all banners in the row get the same corner rounding.
    val shape = RoundedCornerShape(16.dp)

    // Visibility: уникальный id на строку (для нескольких BannersSetRow в одном id-виджета)
    val rowLogId = remember(id, index) { CmsWidgetInstanceId("${id.value}_row_$index") }

    // rememberUpdatedState lets the remembered lambda read the latest items without being
    // recreated when the list changes; an empty list produces no report.
    CmsOnWidgetVisibleEffect(
        id = rowLogId,
        logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
        onVisible = rememberUpdatedState(items).let { itemsState ->
            remember(itemsState, onRowVisible) {
                {
                    val currentItems = itemsState.value
                    if (currentItems.isNotEmpty()) onRowVisible(currentItems)
                }
            }
        }
    )

    // trackVisibility uses the same rowLogId as the effect above, so both refer to this row and
    // not to the whole widget.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .trackVisibility(rowLogId, {})
            .testTag("BannersSetRow$index"),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // items[0] and items[1] are read without bounds checks; the row filter in
        // BannersSetContent keeps the needed counts, and calling this with fewer items throws
        // IndexOutOfBoundsException.
        when (state.rowType) {
            // A single full-width banner whose width is about 3.15 times its height; for example,
            // a row 315 dp wide gets a banner about 100 dp high. Any banners after the first are
            // not drawn.
            BannerSetRowType.ONE_THIRD_WIDTH_WIDE -> {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(3.1538463f)
                        .clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    BannerContent(
                        state = items[0],
                        onItemClick = onItemClick,
                        onAdvtClick = onAdvtClick
                    )
                }
            }

            // The weights 2:1 and aspect ratios 2 and 1 give both boxes the same height. With a
            // 330 dp row and 12 dp spacing, the 318 dp left over splits into 212 and 106 dp wide,
            // and both boxes are 106 dp high.
            BannerSetRowType.TWO_THIRDS_DOUBLE_COLUMN -> {
                Box(
                    modifier = Modifier
                        .weight(2f)
                        .aspectRatio(2f)
                        .clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    BannerContent(state = items[0], onItemClick = onItemClick, onAdvtClick = onAdvtClick)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    BannerContent(state = items[1], onItemClick = onItemClick, onAdvtClick = onAdvtClick)
                }
            }

            // This is the layout above mirrored, with the square banner first and the wide one
            // second, so both cells again share one height.
            BannerSetRowType.ONE_THIRD_SINGLE_COLUMN -> {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    BannerContent(state = items[0], onItemClick = onItemClick, onAdvtClick = onAdvtClick)
                }
                Box(
                    modifier = Modifier
                        .weight(2f)
                        .aspectRatio(2f)
                        .clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    BannerContent(state = items[1], onItemClick = onItemClick, onAdvtClick = onAdvtClick)
                }
            }

            // Three equal squares; take(3) ignores any banners after the third.
            BannerSetRowType.THREE_COLUMNS -> {
                items.take(3).forEach { item ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(shape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        BannerContent(
                            state = item,
                            onItemClick = onItemClick,
                            onAdvtClick = onAdvtClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point for one widget instance: connects DI, the view model and the stateless view.
 */
@Composable
fun CmsBannersSetWidget(modifier: Modifier = Modifier, id: CmsWidgetInstanceId) {
    val context = LocalContext.current
    // The cast throws if applicationContext is not an Application.
    val application = context.applicationContext as Application
    // Получаем API виджета
    val apiRef = remember(application) {
        // Looked up once per Application instance and not again on recomposition.
        application.getComponent(CmsBannersSetWidgetApi::class.java)
    }
    val screenContextProvider = LocalCmsScreenContextProvider.current
    // Создаем фабрику, передавая компонент
    val viewModelFactory = remember(apiRef, id) {
        CmsBannersSetWidgetViewModelFactory(
            apiRef.bannersSetWidgetComponent,
            id,
            screenContextProvider
        )
    }
    // Keying by id.value gives each widget instance its own view model within the current owner;
    // two widgets with the same id value share one. The factory is used only when that view model
    // is first created.
    val viewModel: CmsBannersSetWidgetViewModel = viewModel(
        key = id.value,
        factory = viewModelFactory
    )
    // Each new value emitted by viewStateFlow recomposes this widget.
    val state by viewModel.viewStateFlow.collectAsState()

    Box(modifier = modifier) {
        BannerSetWidgetView(
            id = id,
            state = state,
            onEffect = viewModel::effect
        )
    }
}

/**
 * Maps the widget's base view state to UI without touching the view model directly.
 */
@Composable
internal fun BannerSetWidgetView(id: CmsWidgetInstanceId, state: CmsBaseWidgetViewState<BannerSetContentViewState>, onEffect: (CmsBannersSetWidgetEffect) -> Unit) {
    // Hidden and Loading draw nothing, so the widget takes no space until content arrives.
    when (state) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> Unit
        is CmsBaseWidgetViewState.Content -> {
            val content = state.contentViewState as BannerSetContentViewState

            BannersSetContent(
                id = id,
                state = content,
                onEffect = onEffect
            )
        }
    }
}

/**
 * Resolves analytics places, filters rows and places them vertically with titles and spacing.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod")
@Composable
internal fun BannersSetContent(id: CmsWidgetInstanceId, state: BannerSetContentViewState, onEffect: (CmsBannersSetWidgetEffect) -> Unit) {
    val screen = LocalCmsScreenContext.current

    // A place passed in the screen params takes priority over the mapping from screen type. The
    // value is recomputed only when the screen context changes. Screen types not listed fall back
    // to the main page.
    val goodsActionPlace = remember(screen) {
        (screen.params["goodsActionPlace"] as? GoodsActionPlace)
            ?: when (screen.screenType) {
                // A params entry of the wrong type gives null from as?, so it also falls through
                // to this mapping.
                CmsScreenType.MAIN_PAGE -> GoodsActionPlace.MAIN_PAGE

                CmsScreenType.PROMOACTION -> GoodsActionPlace.PROMOACTION
                CmsScreenType.PROFILE -> GoodsActionPlace.PROFILE
                CmsScreenType.CART -> GoodsActionPlace.CART
                CmsScreenType.CATALOG_1 -> GoodsActionPlace.CATALOG_1
                CmsScreenType.CATALOG_2 -> GoodsActionPlace.CATALOG_2
                CmsScreenType.LISTING -> GoodsActionPlace.LISTING
                CmsScreenType.SEARCH -> GoodsActionPlace.SEARCH
                CmsScreenType.START_SEARCH -> GoodsActionPlace.START_SEARCH
                CmsScreenType.START_PAGE -> GoodsActionPlace.START_PAGE
                CmsScreenType.ORDER_HISTORY -> GoodsActionPlace.ORDER_HISTORY
                CmsScreenType.COMBO_DETAILS -> GoodsActionPlace.COMBO_DETAILS
                CmsScreenType.CARD1 -> GoodsActionPlace.CARD1
                CmsScreenType.LOYALTY_CARD -> GoodsActionPlace.LOYALTY_CARD
                CmsScreenType.LENTA_BAR -> GoodsActionPlace.LENTA_BAR
                CmsScreenType.ZOO -> GoodsActionPlace.ZOO
                else -> GoodsActionPlace.MAIN_PAGE
            }
    }

    // Same lookup as goodsActionPlace, using the "marketingInstrumentPlace" params key and the
    // MarketingInstrumentPlace values.
    val marketingPlace = remember(screen) {
        (screen.params["marketingInstrumentPlace"] as? MarketingInstrumentPlace)
            ?: when (screen.screenType) {
                CmsScreenType.MAIN_PAGE -> MarketingInstrumentPlace.MAIN_PAGE

                CmsScreenType.PROMOACTION -> MarketingInstrumentPlace.PROMOACTION
                CmsScreenType.PROFILE -> MarketingInstrumentPlace.PROFILE
                CmsScreenType.CART -> MarketingInstrumentPlace.CART
                CmsScreenType.CATALOG_1 -> MarketingInstrumentPlace.CATALOG_1
                CmsScreenType.CATALOG_2 -> MarketingInstrumentPlace.CATALOG_2
                CmsScreenType.LISTING -> MarketingInstrumentPlace.LISTING
                CmsScreenType.SEARCH -> MarketingInstrumentPlace.SEARCH
                CmsScreenType.START_SEARCH -> MarketingInstrumentPlace.START_SEARCH
                CmsScreenType.START_PAGE -> MarketingInstrumentPlace.START_PAGE
                CmsScreenType.ORDER_HISTORY -> MarketingInstrumentPlace.ORDER_HISTORY
                CmsScreenType.COMBO_DETAILS -> MarketingInstrumentPlace.COMBO_DETAILS
                CmsScreenType.CARD1 -> MarketingInstrumentPlace.CARD1
                CmsScreenType.LOYALTY_CARD -> MarketingInstrumentPlace.LOYALTY_CARD
                CmsScreenType.LENTA_BAR -> MarketingInstrumentPlace.LENTA_BAR
                CmsScreenType.ZOO -> MarketingInstrumentPlace.ZOO
                else -> MarketingInstrumentPlace.MAIN_PAGE
            }
    }

    // MAIN_PAGE, PROFILE, LOYALTY_CARD, CARD1 and unlisted screens map to MAIN_UNSPECIFIED, and both
    // search screens map to SEARCH. This differs from the one-to-one mappings above.
    val bannerPlace = remember(screen) {
        (screen.params["bannerPlace"] as? BannerPlace)
            ?: when (screen.screenType) {
                CmsScreenType.MAIN_PAGE,
                CmsScreenType.PROFILE,
                CmsScreenType.LOYALTY_CARD,
                CmsScreenType.CARD1 -> BannerPlace.MAIN_UNSPECIFIED

                CmsScreenType.PROMOACTION -> BannerPlace.PROMOACTION
                CmsScreenType.CART -> BannerPlace.CART
                // The catalog levels are renamed here: CATALOG_1 maps to CATEGORY and CATALOG_2 to
                // SUBCATEGORY.
                CmsScreenType.CATALOG_1 -> BannerPlace.CATEGORY
                CmsScreenType.CATALOG_2 -> BannerPlace.SUBCATEGORY
                CmsScreenType.LISTING -> BannerPlace.LISTING

                CmsScreenType.SEARCH,
                CmsScreenType.START_SEARCH -> BannerPlace.SEARCH

                CmsScreenType.START_PAGE -> BannerPlace.START_PAGE
                CmsScreenType.ORDER_HISTORY -> BannerPlace.ORDER_HISTORY
                CmsScreenType.COMBO_DETAILS -> BannerPlace.COMBO_DETAILS
                CmsScreenType.LENTA_BAR -> BannerPlace.LENTA_BAR
                CmsScreenType.ZOO -> BannerPlace.ZOO
                else -> BannerPlace.MAIN_UNSPECIFIED
            }
    }

    val rows = state.rows
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("BannersSetWidgetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Строки, в которых меньше баннеров, чем требует их тип, не показываются
        val visibleRows = remember(rows) {
            // Recomputed only when rows changes as a remember key. The when has no else, so a new
            // row type will not compile until it is handled here and in BannerRow.
            rows.filter { row ->
                when (row.rowType) {
                    BannerSetRowType.ONE_THIRD_WIDTH_WIDE ->
                        row.bannerItems.isNotEmpty()

                    BannerSetRowType.TWO_THIRDS_DOUBLE_COLUMN,
                    BannerSetRowType.ONE_THIRD_SINGLE_COLUMN ->
                        row.bannerItems.size >= 2

                    BannerSetRowType.THREE_COLUMNS ->
                        row.bannerItems.size >= 3
                }
            }
        }
        // index counts visible rows only, so filtering out a row shifts the test tags and
        // visibility ids of every row after it.
        visibleRows.forEachIndexed { index, row ->
            val title = row.title
            // Titled rows after the first get 12 dp of extra space above their heading.
            if (index > 0 && !title.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(12.dp))
            }

            if (!title.isNullOrBlank()) {
                Box(modifier = Modifier.padding(vertical = 12.dp), contentAlignment = Alignment.TopStart) {
                    Texts.Headline(text = title)
                }
            }

            // For visible rows A (untitled), B (titled) and C (untitled): A gets 0 dp because B
            // brings its own spacer and padding, B gets mediumSpacing because C has no title, and
            // C gets 0 dp as the last row.
            val needSpacer = index < visibleRows.lastIndex && visibleRows[index + 1].title.isNullOrBlank()
            val spacer = if (needSpacer) LocalAppDimens.current.mediumSpacing else 0.dp

            // Sends one BannerShown effect per banner, carrying its id, name and position.
            val onRowVisible = remember<(ImmutableList<BannerSetItemViewState>) -> Unit>(onEffect) {
                { items ->
                    items.forEach { item ->
                        onEffect(
                            CmsBannersSetWidgetEffect.Analytics.BannerShown(
                                ViewedBannerAnalyticsData(item.id, item.name, item.position)
                            )
                        )
                    }
                }
            }

            // Rebuilt whenever onEffect or any of the three resolved places changes, so clicks
            // carry the places for the current screen.
            val onItemClick = remember(onEffect, goodsActionPlace, marketingPlace, bannerPlace) {
                BannerSetItemClickHandler(onEffect, goodsActionPlace, marketingPlace, bannerPlace)
            }

            // Receives only onEffect, because the ad reference and text arrive with each call.
            val onAdvtClick = remember(onEffect) {
                AdvertisingLabelClickHandler(onEffect)
            }

            // Bottom padding gives the gap to the next row, computed above.
            BannerRow(
                modifier = Modifier.padding(bottom = spacer),
                state = row,
                id = id,
                index = index,
                onRowVisible = onRowVisible,
                onItemClick = onItemClick,
                onAdvtClick = onAdvtClick
            )
        }
    }
}

/**
 * Fills its parent with the secondary background and a centred placeholder icon. BannerContent
 * uses it both for banners without an image and as a cover while an image loads or after it fails.
 */
@Composable
internal fun Placeholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The icon size comes from the theme dimensions, not from the banner box, so it stays the
        // same size in every cell.
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(LocalAppDimens.current.placeholderSize),
            tint = LocalAppColors.current.backgroundPrimary
        )
    }
}
