/*
 * Renders the search screen's content for an empty query as one lazy column. From top to bottom it
 * shows the search-history chip card, CMS carousels while the network is loading, a "seen before"
 * products carousel, and a popular-goods section that shows either skeleton rows or real product
 * rows. Every user action and analytics signal goes back as a GoodsSearchEffect through
 * obtainEvent, and nothing is changed locally. A single LazyListState is shared by the column, the
 * focus-clearing effect and the visible-items analytics. The top-level LazyListScope lambdas are
 * item builders that the column calls in the order it needs.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultDecorateWidget
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.extensions.loading
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.content.unified.productpreview.VerticalProduct
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Analytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.History
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Search
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened
import com.torletor.platform.listing.android.GoodsRowKey
import com.torletor.platform.listing.android.ListingRecommendationsRow
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.suggests.FlowRowClosableSuggests
import com.torletor.uikit.components.suggests.FlowRowClosableSuggestsViewState

/**
 * Builds the column from the view states it is given and reports everything through obtainEvent.
 * historyViewState feeds the chip card, seenBeforeViewState feeds the carousel, and
 * suggestionsItemsViewState feeds the popular-goods rows. isNetworkLoading decides whether the CMS
 * carousels are inserted and also changes the look of the seen-before card.
 */
@Composable
internal fun EmptySearchQuery(
    obtainEvent: (GoodsSearchEffect) -> Unit,
    historyViewState: GoodsSearchViewState.HistorySuggestsViewState,
    suggestionsItemsViewState: GoodsSearchViewState.SuggestionsFavoritesItemsViewState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    spacingTop: Dp,
    canShowCustomQtyOnboarding: Boolean,
    isNetworkLoading: Boolean,
    expSearchPlpSlider: Boolean,
    seenBeforeViewState: GoodsSearchViewState.SeenBeforeViewState,
    productPreviewListeners: ProductPreviewListeners,
) {
    // This runs in a LaunchedEffect, so ScreenOpened is sent once when this function enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        obtainEvent(ScreenOpened)
    }
    // A single painter set is passed unchanged to every popular-goods product row.
    val painters = MaxiVerticalProductPreviewPainters.createDefault()

    // The column, the scroll-focus effect and the visible-items analytics all use this one state
    // object, so analytics positions match the rows actually on screen.
    val goodsLazyListState = rememberLazyListState()

    // Drop the search field focus as soon as the list starts scrolling
    LaunchedEffect(goodsLazyListState) {
        // snapshotFlow emits only when the value changes, so clearFocus runs once at the start of
        // each scroll, not on every frame of it.
        snapshotFlow { goodsLazyListState.isScrollInProgress }.collect {
            if (it) focusManager.clearFocus()
        }
    }

    // The same list is given to the analytics effect and to items(), so visibility events refer to
    // the rows that are rendered.
    val visibleSuggestionsItemsRows = suggestionsItemsViewState.suggestionsItemsRows

    // Kept by remember under the obtainEvent key, so the same function instance survives
    // recompositions until obtainEvent itself changes.
    val obtainGoodsVisible: (List<Pair<String, VisibleAnalytics>>) -> Unit =
        remember(obtainEvent) {
            { goods ->
                obtainEvent(GoodsSearchEffect.SuggestionsGoods.GoodsVisible(goods))
            }
        }

    // Reports an order code the analytics effect marks as visible, wrapped as an FdGoodsVisible
    // effect.
    val obtainFdGoodsVisible: (String) -> Unit =
        remember(obtainEvent) {
            { orderCode ->
                obtainEvent(GoodsSearchEffect.SuggestionsGoods.FdGoodsVisible(orderCode))
            }
        }

    // Watches goodsLazyListState against the suggestion rows and reports visible goods through the
    // two callbacks above.
    VisibleItemsAnalyticsLaunchedEffect(
        state = goodsLazyListState,
        list = visibleSuggestionsItemsRows,
        logEvent = obtainGoodsVisible,
        logFdEvent = obtainFdGoodsVisible,
    )

    // The top spacing is content padding, so the first item starts below spacingTop while the list
    // can still scroll through that area.
    LazyColumn(
        contentPadding = PaddingValues(top = spacingTop),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("SearchScreenSuggestionsList"),
        state = goodsLazyListState,
    ) {
        // The history card is always the first item, even when it has no chips. Only its bottom
        // corners are rounded, so it reads as part of whatever sits above the list.
        item {
            FlowRowClosableSuggests(
                modifier = Modifier
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp,
                        ),
                    )
                    .padding(LocalAppDimens.current.largeSpacing),
                0.dp,
                state = with(historyViewState.history) {
                    // Copies the history model field by field into the chip component's view
                    // state.
                    FlowRowClosableSuggestsViewState(
                        title = title,
                        btnTitle = btnTitle,
                        suggests = suggests,
                    )
                },
                suggestShown = remember(obtainEvent) {
                    {
                        // Fires when the component reports the history chips as shown; only an
                        // analytics effect is sent.
                        obtainEvent(Analytics.SuggestsHistoryShown)
                    }
                },
                onButtonClick = remember(obtainEvent) {
                    {
                        // The card's button clears the whole history.
                        obtainEvent(History.Clear)
                    }
                },
                onSuggestClick = remember(
                    obtainEvent,
                    focusManager,
                    keyboardController,
                    historyViewState,
                ) {
                    { tag: String ->
                        keyboardController?.hide()
                        // The remember keys include historyViewState because the lambda reads
                        // currentEnteredText. Without that key, a click would send the entered
                        // text from an earlier composition.
                        focusManager.clearFocus()
                        // Effects go out in a fixed order: click analytics, then the search with
                        // source SUGGEST_HISTORY and the text entered at click time, then
                        // History.Add for the clicked tag.
                        obtainEvent(Analytics.SuggestHistoryClick(tag))
                        obtainEvent(
                            Search.MakeSearch(
                                enteredTextWhenSuggested = historyViewState.currentEnteredText,
                                text = tag,
                                source = SearchForItemMethod.SUGGEST_HISTORY,
                            ),
                        )
                        obtainEvent(History.Add(tag))
                    }
                },
                onSuggestClose = remember(obtainEvent) {
                    { query: String ->
                        obtainEvent(GoodsSearchEffect.History.Remove(query))
                    }
                },
            )
        }
        // The CMS carousels are inserted between the history card and the seen-before block only
        // while isNetworkLoading is true.
        if (isNetworkLoading) {
            unifiedEmptyCarousel()
        }
        // The block is also shown while loading with no goods yet, so its loading state can
        // render. It is skipped only when there are no goods and nothing is loading.
        if (seenBeforeViewState.goods.isNotEmpty() || seenBeforeViewState.isLoading) {
            // Example: with two history chips, isHistoryOnlyOnScreen is true, so the card gets
            // mediumSpacing above it and all four corners rounded as a separate card. With no
            // chips and isNetworkLoading false, it joins the history card.
            val isHistoryListEmpty = historyViewState.history.suggests.isEmpty()
            // Without anything above it the block sticks to the history card: no top gap, only bottom corners rounded
            val isHistoryOnlyOnScreen = !isHistoryListEmpty || isNetworkLoading
            item {
                // Padding comes before background, so the top gap stays outside the painted card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (isHistoryOnlyOnScreen) LocalAppDimens.current.mediumSpacing else 0.dp)
                        .background(
                            color = LocalAppColors.current.backgroundPrimary,
                            shape = if (isHistoryOnlyOnScreen) {
                                RoundedCornerShape(20.dp)
                            } else {
                                RoundedCornerShape(
                                    bottomStart = 20.dp,
                                    bottomEnd = 20.dp,
                                )
                            },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The same localized title is used as the row header and sent with the "all"
                    // navigation effect. It is also a remember key, so the click lambda never
                    // sends an old title.
                    val title = stringResource(R.string.lp_catalog_seen_before)
                    // Shown as a horizontal carousel; loading, adult flag and goods all come
                    // straight from seenBeforeViewState.
                    ListingRecommendationsRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        isLoading = seenBeforeViewState.isLoading,
                        isAdult = seenBeforeViewState.isAdult,
                        products = seenBeforeViewState.goods,
                        listeners = productPreviewListeners,
                        isCarousel = true,
                        headerTitle = title,
                        onHeaderClick = remember(title, obtainEvent) {
                            {
                                // Clicking the header asks for navigation to the full seen-before
                                // list, labelled with the title.
                                obtainEvent(
                                    GoodsSearchEffect.Navigate.AllClickSeenBefore(title),
                                )
                            }
                        },
                    )
                }
            }
        }
        // Loading wins over data: while isLoading is true, the header plus two skeleton rows
        // appear even if rows already exist.
        if (suggestionsItemsViewState.isLoading) {
            popularGoodsHeader()
            // Each skeleton row holds two carcass cards, so the loading section shows four
            // placeholder cards in a 2x2 grid.
            repeat(2) {
                productCarcassRow()
            }
        } else if (visibleSuggestionsItemsRows.isNotEmpty()) {
            popularGoodsHeader()
            // Rows are keyed by rowIndex, so each row keeps its identity when the list updates.
            // LazyColumn requires keys to be unique, so rowIndex values must not repeat.
            items(
                items = visibleSuggestionsItemsRows,
                key = { GoodsRowKey(it.rowIndex) },
            ) { rowData ->
                VerticalProduct(
                    obtainEvent,
                    painters,
                    suggestionsItemsViewState,
                    canShowCustomQtyOnboarding,
                    rowData,
                    expSearchPlpSlider,
                )
            }
        }
    }
}

/**
 * CMS-карусели для пустого поискового запроса
 */
val unifiedEmptyCarousel: LazyListScope.() -> Unit = {
    item {
        // The spacing is read once here, so the decorate lambda returns the same largeSpacing for
        // every WidgetType.
        val largeSpacing = LocalAppDimens.current.largeSpacing
        val defaultDecorateWidget = rememberCmsPlacesDefaultDecorateWidget { _: WidgetType -> largeSpacing }
        // One UnifiedEmpty place is made per index of the unifiedEmpty guid list, ordered top to
        // bottom. For example, three guids give UnifiedEmpty(0), UnifiedEmpty(1) and
        // UnifiedEmpty(2). Both the list and the screen context are remembered without keys, so
        // they are built once per composition of this item.
        CmsPlaceSlotsColumn(
            placesTopToBottom = remember { CmsPlaceGuids.Search.unifiedEmpty.indices.map { CmsPlace.Search.UnifiedEmpty(it) } },
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    vertical = LocalAppDimens.current.mediumSpacing,
                ),
            slotModifier = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(20.dp))
                .background(LocalAppColors.current.backgroundPrimary),
            cmsScreenContext = remember {
                // The context tags these widgets with the SEARCH_UNIFIED screen type and two fixed
                // string parameters.
                CmsScreenContext(
                    screenType = CmsScreenType.SEARCH_UNIFIED,
                    params = mapOf(
                        "placeSelectionAddSource" to "START_SEARCH_CAROUSEL",
                        "placeSelectionListingName" to "SEARCH",
                    ),
                )
            },
            decorateWidget = defaultDecorateWidget,
            verticalSpacing = LocalAppDimens.current.mediumSpacing,
        )
    }
}

/**
 * Заголовок для блока "популярные товары"
 */
val popularGoodsHeader: LazyListScope.() -> Unit = {
    item {
        // Only the header's top corners are rounded, so it joins the rectangular product rows
        // placed under it into one card. The mediumSpacing on top separates it from the block
        // above.
        Box(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .fillMaxWidth(1f)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                )
                .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 14.dp),
        ) {
            Texts.Headline(
                stringResource(R.string.lp_catalog_popular_goods),
            )
        }
    }
}

/**
 * Плейсхолдер заголовка, пока идёт загрузка
 */
val loadingPlaceholder: LazyListScope.() -> Unit = {
    item {
        // Has the same outer shape and padding as the popular-goods header, but shows a 160 by 24
        // dp loading bar instead of the text.
        Box(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .fillMaxWidth(1f)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                )
                .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 14.dp),
        ) {
            Box(
                Modifier
                    .width(160.dp)
                    .height(24.dp)
                    .loading(),
            )
        }
    }
}

/**
 * Плейсхолдер карточек товаров, пока идёт загрузка
 */
val productCarcassRow: LazyListScope.() -> Unit = {
    item {
        // A rectangle background with no vertical padding lets stacked rows form one continuous
        // card under the top-rounded header.
        Row(
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape,
                )
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both carcasses take weight(1f), so they split the row's width equally, and each is
            // inset by smallSpacing.
            repeat(2) {
                MaxiVerticalProductCarcass(
                    modifier = Modifier
                        .weight(1f)
                        .padding(all = LocalAppDimens.current.smallSpacing),
                )
            }
        }
    }
}
