/*
 * Compose UI pieces for the store side of a receive-method map screen: a pulsing loading skeleton,
 * the tab strip, the selected store's badges, address and hours, and the store filter chips. The
 * composables read state objects and never change them; user actions leave only as
 * SelectOnMapEffect values through the effect or onEvent callbacks. The filter chips share private
 * helpers that pick each chip's minimum size, its colour and its icon painter, where the icon may
 * come from a URL, raw bytes or a drawable resource.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.uikit.extensions.EaseOutEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.platform.receivemethod.map.StoresViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsPaletteData
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import java.nio.ByteBuffer

/**
 * Emits a 40dp bar and then a row of five 60x62dp boxes as siblings, so the caller's parent layout
 * decides how they stack.
 */
@Composable
fun LoadingStores() {
    // One animated colour drives every placeholder, so the bar and all five boxes fade in step.
    val color = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    Box(
        modifier = Modifier
            .padding(top = 14.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .height(40.dp)
            .background(
                color = color.value,
                shape = RoundedCornerShape(8.dp)
            )
    )
    // Built once and reused by each box in the loop below; reading color.value here ties every box
    // to the same animation frame.
    val modifierBox: Modifier =
        Modifier
            .size(
                width = 60.dp,
                height = 62.dp
            )
            .background(
                color = color.value,
                shape = RoundedCornerShape(size = 8.dp)
            )

    Row(
        modifier = Modifier
            .padding(top = 18.dp, bottom = 24.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The five boxes are spread with SpaceBetween, so the gaps between them grow or shrink
        // with the screen width.
        repeat(5) {
            Box(
                modifier = modifierBox,
            )
        }
    }
}

/**
 * Shows the tab strip only when tabsState.isShow is true; while isActionTypeEnabled is true, tab
 * clicks are ignored and the preselected tab is reported instead.
 */
@Composable
fun ReceiveMethodsTabs(
    viewState: SelectOnMapViewState,
    effect: (SelectOnMapEffect) -> Unit
) {
    // remember has no keys, so this is set from isStoresTabSelected on first composition only; a
    // later change to that flag does not reset it, and only tab clicks update it.
    var tabState by remember { mutableStateOf(if(viewState.isStoresTabSelected) 1 else 0) }
    // Restarts whenever isActionTypeEnabled changes, including first composition, but sends events
    // only when it is true; both events carry preselectedTab's ordinal and false, analytics first.
    LaunchedEffect(viewState.isActionTypeEnabled) {
        if (viewState.isActionTypeEnabled) {
            effect(SelectOnMapEffect.Analytics.TabChanged(viewState.preselectedTab.ordinal, false))
            effect(SelectOnMapEffect.Stores.TabChanged(viewState.preselectedTab.ordinal, false))
        }
    }
    // The highlighted tab comes from getTypeForTab(viewState), while icon tints compare against
    // the local tabState, so the two can differ until the state matches a click.
    if (viewState.tabsState.isShow) {
        Tabs(
            list = viewState.tabsState.tabs,
            selectedIndex = getTypeForTab(viewState),
            onTabClick = { tabIndex ->
                if (!viewState.isActionTypeEnabled) {
                    // Updating tabState first recolours the icons at once, before the Analytics
                    // and Stores events below reach the state holder.
                    tabState = tabIndex
                    effect(SelectOnMapEffect.Analytics.TabChanged(tabIndex))
                    effect(SelectOnMapEffect.Stores.TabChanged(tabIndex))
                }
            },
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .fillMaxWidth()
                .height(LocalAppDimens.current.headerHeight),
        ) { data ->
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tabs without an icon show only their text; with one, the tint is mainPrimary for
                // the tab whose index equals tabState and backgroundTertiary for all others.
                data.icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = if (tabState == data.index) LocalAppColors.current.mainPrimary else LocalAppColors.current.backgroundTertiary
                    )
                }
                Texts.FootnoteSemiBold(
                    text = stringResource(id = data.text)
                )
            }
        }
    }
}

/**
 * The if-expression yields null when isActionTypeEnabled is false, so the elvis falls back to the
 * stores flag; for example, enabled with a preselectedTab ordinal of 0 gives 0 even if
 * isStoresTabSelected is true, while disabled with that flag true gives 1.
 */
private fun getTypeForTab(viewState: SelectOnMapViewState): Int {
    return (if (viewState.isActionTypeEnabled) viewState.preselectedTab.ordinal else null) ?: if(viewState.isStoresTabSelected) 1 else 0
}
/**
 * Draws a horizontally scrolling row of store badges, then the address in up to two lines, then
 * the opening hours in one line; the test tags let UI tests find each part.
 */
@Composable
fun SelectedStore(
    wrapper: StoresViewState.SelectedStoreWrapper,
    isNewAddressEcommDlvEnabled: Boolean
) {
    val context = LocalContext.current
    val modifierLazyRow = Modifier
        .padding(
            top = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.smallSpacing
        )
    LazyRow(
        modifier = modifierLazyRow,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each label's text is its lazy key, so the labels must be distinct, since LazyRow needs
        // unique keys.
        items(
            count = wrapper.storeLabels.size,
            key = { index -> wrapper.storeLabels[index] }) { index ->
            val label = wrapper.storeLabels[index]
            // getLabelColor is called twice per badge: false gives the background colour and true
            // gives the text colour, both as colour ints wrapped into Color.
            Label(
                text = label,
                backgroundColor = Color(
                    wrapper.getLabelColor(
                        false,
                        index,
                        context,
                        isNewAddressEcommDlvEnabled
                    )
                ),
                textColor = Color(
                    wrapper.getLabelColor(
                        true,
                        index,
                        context,
                        isNewAddressEcommDlvEnabled
                    )
                ),
                size = LabelSize.MEDIUM,
                modifier = Modifier.testTag("Badge$label"),
            )
        }
    }
    // Placed after the LazyRow as siblings, so the caller's layout stacks these texts.
    Texts.Headline(
        text = wrapper.selectedStore.address,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 14.dp)
            .testTag("AvailableAddressText"),
        maxLines = 2,
    )
    Texts.Footnote1Medium(
        text = wrapper.operatingModeStore,
        color = LocalAppColors.current.textSecondary,
        maxLines = 1,
        modifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing)
            .testTag("AvailableTimeShop"),
    )
}
/**
 * Shows the store filter chips either as a fixed row of equal-width chips from ulybkaStoreFilters
 * or as a scrolling LazyRow from storeFilters; a click sends FilterChanged carrying that filter's
 * type.
 */
@Composable
fun StoresFilters(
    state: StoresViewState, onEvent: (SelectOnMapEffect) -> Unit
) {
    val lazyListState: LazyListState = rememberLazyListState()
    // The list of titles is the effect key below, so the scroll reset runs only when the titles
    // themselves change and not on every recomposition.
    val ulybkaStoresFilterTitles =
        state.storeFilters.map(StoresViewState.StoresFilter::title)

    val modifierRow = Modifier
        .fillMaxWidth()
        .padding(top = 18.dp)
        .padding(horizontal = LocalAppDimens.current.largeSpacing)

    // Scrolls the lazy row back to its first chip after the filter set changes; it is keyed on
    // storeFilters titles even when the simplified row is the one on screen.
    LaunchedEffect(ulybkaStoresFilterTitles) {
        lazyListState.scrollToItem(0)
    }

    // In the simplified branch every chip gets weight 1f, so the chips split the row width
    // equally, and no scrolling is possible.
    if (state.useSimplifiedMapStoreFilters) {
        Row(
            modifierRow,
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // weight is only available inside the Row scope, which is why this modifier is built
            // here rather than next to modifierRow.
            val modifierChipsUseSimplifiedFilters =
                Modifier
                    .weight(1f)
                    .height(62.dp)

            // key(filter.type) keeps each chip's composition state bound to its filter type when
            // the list is reordered.
            state.ulybkaStoreFilters.forEach { filter ->
                key(filter.type) {
                    Chips(
                        state = ChipsState.Content(
                            data = ChipsData(
                                text = filter.title,
                                image = getChipsImage(
                                    filter = filter,
                                    resId = R.drawable.lp_receive_method_ic_store
                                ),
                                isSelected = filter.isSelected,
                                paletteData = ChipsPaletteData(
                                    color = getChipsColor(filter),
                                    textColor = LocalAppColors.current.textPrimary
                                )
                            )
                        ),
                        modifier = modifierChipsUseSimplifiedFilters,
                        onClick = {
                            onEvent(
                                SelectOnMapEffect.Stores.FilterChanged(
                                    filter = filter.type
                                )
                            )
                        }
                    )
                }
            }
        }
    } else {
        // Uses the remembered lazyListState, so the LaunchedEffect above can reset the scroll
        // position.
        LazyRow(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            // Filter types act as lazy keys and must be unique within storeFilters.
            items(
                count = state.storeFilters.size,
                key = { index: Int -> state.storeFilters[index].type }) { index ->
                val filter = state.storeFilters[index]

                // The ecomm chip is recognised by comparing its title with a localized string, so
                // a title that differs from that resource text gets the screen-width based size.
                val modifierChips =
                    customSize(Modifier, filter.title == stringResource(id = R.string.lp_core_user_address_android_store_ecomm))
                Chips(
                    state = ChipsState.Content(
                        data = ChipsData(
                            text = filter.title,
                            image = getChipsImage(
                                filter = filter,
                                resId = R.drawable.lp_core_uikit_ic_shopping_cart_24
                            ),
                            isSelected = filter.isSelected,
                            paletteData = ChipsPaletteData(
                                color = getChipsColor(filter),
                                textColor = LocalAppColors.current.textPrimary
                            )
                        )
                    ),
                    modifier = modifierChips,
                    onClick = {
                        onEvent(
                            SelectOnMapEffect.Stores.FilterChanged(
                                filter = filter.type
                            )
                        )
                    }
                )
            }
        }
    }
}
/**
 * Composable because it reads LocalConfiguration; it returns only minimum sizes, so chips can
 * still grow to fit their content.
 */
@Composable
private fun customSize(modifier: Modifier, isEcomm: Boolean): Modifier {
    return if (isEcomm) {
        modifier.sizeIn(
            minWidth = 99.dp,
            minHeight = 62.dp,
        )
    } else {
        // The width formula subtracts 32 for the screen's horizontal padding and 24 for the gaps,
        // then divides by 4 chips; for example, a 360dp screen gives (360 - 32 - 24) / 4 = 76dp
        // per chip.
        val numberFreeSpaces = 4f
        val paddingsBetweenElements = 24f
        val horizontalScreenPaddings = 32f
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val widthChips =
            ((screenWidth - horizontalScreenPaddings - paddingsBetweenElements) / numberFreeSpaces)
        modifier.sizeIn(
            minWidth = widthChips.dp,
            minHeight = 62.dp,
        )
    }
}

/**
 * Returns null when iconUrl is non-blank, so remote icons get no palette colour; otherwise the
 * result depends only on chipColor, because both selection branches compute the same value.
 */
@Composable
private fun getChipsColor(filter: StoresViewState.StoresFilter): Color? {
    val iconBytes = filter.iconUrl
    // The local named iconBytes holds iconUrl, and only a blank or null URL moves on to the
    // chipColor checks.
    return if (!iconBytes.isNullOrBlank()) {
        null
    } else if (filter.isSelected) {
        // A non-null, non-zero chipColor becomes Color(chipColor); zero gives null, and a missing
        // colour falls back to textPrimary.
        val chipColor = filter.chipColor
        if (chipColor != null) {
            if (chipColor != 0) Color(chipColor) else null
        } else LocalAppColors.current.textPrimary
    } else {
        val chipColor = filter.chipColor
        if (chipColor != null) {
            if (chipColor != 0) Color(chipColor) else null
        } else LocalAppColors.current.textPrimary
    }
}

/**
 * Picks the chip's icon in priority order: remote URL, then inline bytes, then a drawable
 * resource, with resId as the final fallback in every path.
 */
@Composable
private fun getChipsImage(filter: StoresViewState.StoresFilter, resId: Int): Painter {
    return when {
        // A non-blank URL is loaded by Coil with an SVG decoder; if the load fails, filter.icon or
        // else resId is shown.
        !filter.iconUrl.isNullOrBlank() -> {
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(filter.iconUrl)
                .decoderFactory(SvgDecoder.Factory())
                .error(filter.icon ?: resId)
                .build()
            rememberAsyncImagePainter(imageRequest)
        }
        // Inline icon data is turned into a byte array, wrapped in a ByteBuffer and decoded as
        // SVG; failures show resId and do not use filter.icon.
        filter.chipIconBytes != null && filter.chipIconBytes.isNotEmpty() -> {
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(ByteBuffer.wrap(filter.chipIconBytes.toByteArray()))
                .decoderFactory(SvgDecoder.Factory())
                .error(resId)
                .build()
            rememberAsyncImagePainter(imageRequest)
        }
        else -> {
            // With neither a URL nor bytes, the painter loads synchronously from resources, using
            // filter.icon when present.
            painterResource(id = filter.icon ?: resId)
        }
    }
}
