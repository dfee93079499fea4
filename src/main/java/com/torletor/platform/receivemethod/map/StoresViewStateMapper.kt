/*
 * Turns a StoresState snapshot into the StoresViewState for the store map: the stores that pass
 * the filters, the filter chips, the marker legend types, the selected-store card and an optional
 * stock line. invoke is the only entry point, and each field is built by its own private mapper
 * reading the same state. Store types that ZonesShopsUiResolver resolves take their titles,
 * colours and icon URLs from that resolver; other types fall back to the local legend data. Chip
 * order and membership also depend on the zones-shops toggles and an optional whitelist from
 * togglesRepository.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.receivemethod.map.StoresViewState.SearchStockViewState
import com.torletor.platform.receivemethod.map.StoresViewState.SelectedStoreWrapper
import com.torletor.platform.receivemethod.map.StoresViewState.StoresFilter
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.receivemethod.map.substates.StoresState.SearchStockState
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.parseHexColorArgbOrNull
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColorArgb
import com.torletor.platform.useraddress.data.LegendImageWrapper
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.torletor.platform.useraddress.data.UserStore
import java.util.Locale

/**
 * Number of legend chips placed before the pickup and 24h chips; the rest of the legend chips come
 * after them.
 */
private const val FIRST_FILTERS_COUNT = 3
/**
 * Used as a list index: the 24h chip is inserted at position 1.
 */
const val SECOND_STORE_ELEMENT = 1
/**
 * Used both as an insertion index (0, for the pickup chip) and as the colour value of the fixed
 * chips.
 */
const val DEFAULT_COLOR_IMAGE_FILTER = 0

/**
 * Stateless apart from its injected dependencies; each call to invoke builds a fresh view state.
 */
class StoresViewStateMapper(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
    private val zonesShopsUiResolver: ZonesShopsUiResolver
) : Function3<StoresState, Boolean, Boolean, StoresViewState> {

    override fun invoke(
        state: StoresState,
        useOnlineReceiveFlow: Boolean,
        useSimplifiedMapStoreFilters: Boolean
    ): StoresViewState {
        // Marker types and store chips are built separately, so a type can have a marker without
        // having a chip; searchStockViewState stays null when the state has no stock search.
        return StoresViewState(
            stores = getFilteredStores(state = state, useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters),
            storeFilters = mapFilters(state = state),
            markerTypes = mapMarkerTypes(state = state),
            ulybkaStoreFilters = ulybkaStoreFilters(state = state),
            selectedStore = mapSelectedStore(state = state, useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters),
            status = state.status,
            selectedFilters = state.selectedFilters,
            useOnlineReceiveFlow = useOnlineReceiveFlow,
            useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters,
            searchStockViewState = state.searchStockState?.let(::mapGoodsStock)
        )
    }

    @Suppress("LongMethod")
    private fun mapSelectedStore(
        state: StoresState,
        useSimplifiedMapStoreFilters: Boolean
    ): SelectedStoreWrapper? =
        state.selectedStore?.let { store ->
            val storeType = store.type
            // Matches the legend entry by store type; null when no legend has this type, which
            // leaves both the fallback colour and the legend name empty.
            val title = state.storesLegend.find { it.storeLegend.type == storeType }
            // A non-null shopUi switches the card to resolver-driven label, colours and text
            // colour.
            val shopUi = zonesShopsUiResolver.resolveShop(storeType)
            SelectedStoreWrapper(
                selectedStore = store,
                storeLabels = getStoreLabels(
                    store = store,
                    type = title,
                    useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters,
                    shopLabel = shopUi?.label,
                    useGbContent = shopUi != null
                ),
                operatingModeStore = if (store.is24hStore) {
                    // The 24h string is used as is; the other branch formats the store's opening
                    // and closing times into its template.
                    context.getString(R.string.lp_core_user_address_android_store_24h)
                } else {
                    context.getString(R.string.lp_core_user_address_android_store_not_24h)
                        .format(store.storeOpen, store.storeClose)
                },
                color = resolveGbOrFallbackColorArgb(
                    hex = shopUi?.backgroundStartPageHex,
                    fallbackArgb = title?.storeLegend?.colorBadge,
                    allowTransparentFallback = shopUi != null
                ),
                pickupEnable = store.pickupEnable,
                useGbColors = shopUi != null,
                labelTextColorArgb = parseHexColorArgbOrNull(shopUi?.textHex)
            )
        }

    /**
     * Builds the card labels in a fixed order: an optional type label, then one pickup line. With
     * the simplified filters the list holds only the pickup line.
     */
    private fun getStoreLabels(
        store: UserStore,
        type: LegendImageWrapper?,
        useSimplifiedMapStoreFilters: Boolean,
        shopLabel: String?,
        useGbContent: Boolean
    ): List<String> {
        val labels = mutableListOf<String>()
        if (!useSimplifiedMapStoreFilters) {
            val label = when {
                // For a resolved shop a missing label becomes an empty string. Otherwise shopLabel
                // is always null, because useGbContent is false exactly when shopUi is null, so
                // the legend name is used instead.
                useGbContent -> shopLabel.orEmpty()
                else -> shopLabel ?: type?.storeLegend?.name.orEmpty()
            }
            labels.add(label)
        }
        // When pickupEnable is true, the formatted pickup hours are shown; when it is false,
        // takeIf yields null and the fixed pickup-available string is used.
        labels.add(
            context.getString(R.string.lp_core_user_address_android_pickup_not_24h)
                .format(store.opensAt, store.closesAt)
                .takeIf {
                    store.pickupEnable
                }
                ?: context.getString(R.string.lp_receive_method_pickup_abailable)
        )
        return labels
    }

    private fun getFilteredStores(
        state: StoresState,
        useSimplifiedMapStoreFilters: Boolean
    ): List<TypedStoreWrapper> = state.stores
        .filter {
            // Filtering rules live in StoresState.filterStore; this mapper only passes in the
            // current selection and the simplified flag.
            state.filterStore(it.store, state.selectedFilters, useSimplifiedMapStoreFilters)
        }
        .map {
            // Marks the store as selected by comparing ids, so at most the stores sharing the
            // selected id are flagged.
            TypedStoreWrapper(
                it.store,
                it.type,
                state.selectedStore?.id == it.store.id
            )
        }

    /**
     * Markers use every legend that has a store on the map, in legend order, without the whitelist
     * applied to chips.
     */
    private fun mapMarkerTypes(state: StoresState): List<StoresFilter> =
        mapFilters(list = presentLegends(state), selectedFilters = state.selectedFilters)

    private fun mapFilters(
        list: List<LegendImageWrapper>,
        selectedFilters: List<String>
    ): List<StoresFilter> =
        list.filter {
            it.storeLegend.type in list.map { legend -> legend.storeLegend.type }
        }.map { store ->
            val shopUi = zonesShopsUiResolver.resolveShop(store.storeLegend.type)
            // The toggle is read once per legend on every mapping.
            val useGbFilterChip = zonesShopsUiResolver.togglesRepository.expZonesShopsInformation()
            val legend = store.storeLegend
            val bytes = store.imageBytes
            // Badge colour prefers the start-page hex and falls back to the main-page hex; an
            // unparsable or missing hex counts as absent.
            val gbBadgeArgb = parseHexColorArgbOrNull(shopUi?.backgroundStartPageHex)
                ?: parseHexColorArgbOrNull(shopUi?.backgroundMainPageHex)
            // A resolved shop with no usable hex gets a transparent colour instead of the local
            // legend colour.
            val localFallbackColor = if (shopUi != null) Color.Transparent.toArgb() else legend.color
            val colorFilter = gbBadgeArgb ?: localFallbackColor

            // Image bytes are dropped only when the zones-shops toggle is off and the brand
            // supports a start page.
            val bytesNonGb: List<Byte>? =
                if (!useGbFilterChip && brandConfigProvider.startPage().supportsStartPage) null else bytes
            val urlIcon = shopUi?.icon48Url
            // The local icon replaces the chip's image only when the toggle is on, the shop has no
            // icon URL and the legend has a local icon.
            val useLocalIcon = useGbFilterChip && urlIcon.isNullOrBlank() && legend.iconLocal != null
            StoresFilter(
                title = when {
                    shopUi != null ->
                        shopUi.label?.takeUnless { it.isBlank() }
                            ?: shopUi.name?.takeUnless { it.isBlank() }
                            ?: ""
                    else -> legend.filterTitle
                },
                type = legend.type,
                icon = legend.iconLocal,
                iconBytes = bytesNonGb,
                iconUrl = urlIcon,
                isSelected = legend.type in selectedFilters,
                color = colorFilter,
                chipColor = if (useLocalIcon && gbBadgeArgb != null) {
                    legend.color
                } else {
                    colorFilter
                },
                chipIconBytes = if (useLocalIcon) null else bytesNonGb
            )
        }

    /**
     * Keeps only legends that have at least one store of the same type, preserving the order of
     * storesLegend.
     */
    private fun presentLegends(state: StoresState): List<LegendImageWrapper> {
        return state.storesLegend.filter { legend ->
            state.stores.any { it.store.type == legend.storeLegend.type }
        }
    }

    /**
     * Fixed pair of chips. "filter_all" also counts as selected when nothing is selected at all.
     */
    private fun ulybkaStoreFilters(state: StoresState): List<StoresFilter> =
        listOf(
            StoresFilter(
                context.getString(R.string.lp_receive_method_all_stores),
                "filter_all",
                R.drawable.lp_receive_method_ic_store_ulybka,
                isSelected = "filter_all" in state.selectedFilters ||
                    state.selectedFilters.isEmpty(),
                color = DEFAULT_COLOR_IMAGE_FILTER,
            ),
            StoresFilter(
                context.getString(R.string.lp_receive_method_pickup_available_filter),
                "filter_pickup",
                R.drawable.lp_receive_method_ic_pickup_ulybka,
                isSelected = "filter_pickup" in state.selectedFilters,
                color = DEFAULT_COLOR_IMAGE_FILTER,
            )
        )

    /**
     * Builds the chip row from the chip legends, with the fixed pickup and 24h chips placed in
     * front.
     */
    private fun mapFilters(state: StoresState): List<StoresFilter> =
        mutableListOf<StoresFilter>().apply {
            val data = chipLegends(state = state)
            filtersLentaOnline(
                data,
                state = state,
            )
        }

    /**
     * Order trace with legends L1 to L5: after the first three are added the list is [L1,L2,L3];
     * inserting at 0 gives [P,L1,L2,L3], inserting at 1 gives [P,24,L1,L2,L3], and the remainder
     * gives [P,24,L1,L2,L3,L4,L5]. With no legends both inserts still fit, giving [P,24].
     */
    private fun MutableList<StoresFilter>.filtersLentaOnline(
        filteredTypes: List<LegendImageWrapper>,
        state: StoresState
    ) {
        addAll(mapFilters(filteredTypes.take(FIRST_FILTERS_COUNT), state.selectedFilters))
        add(
            DEFAULT_COLOR_IMAGE_FILTER,
            StoresFilter(
                title = requireNotNull(context.getString(R.string.lp_core_user_address_android_store_ecomm)),
                type = "filter_pickup",
                icon = R.drawable.lp_core_uikit_ic_lo_pickup,
                isSelected = "filter_pickup" in state.selectedFilters,
                color = DEFAULT_COLOR_IMAGE_FILTER,
            )
        )
        add(
            SECOND_STORE_ELEMENT,
            StoresFilter(
                title = requireNotNull(context.getString(R.string.lp_receive_method_day_night)),
                type = "filter_24",
                icon = R.drawable.lp_core_uikit_ic_all_time_16,
                isSelected = "filter_24" in state.selectedFilters,
                color = null,
            )
        )
        addAll(mapFilters(filteredTypes.drop(FIRST_FILTERS_COUNT), state.selectedFilters))
    }

    /**
     * @return список типов магазинов для фильтров под картой (только магазины, которые реально показаны на карте).
     * При активном expZonesShopsInformation и непустом whitelist — пересечение с показанными легендами
     * в порядке whitelist, только для типов с заголовком чипа; если whitelist пуст — используем тот же список,
     * что и для маркеров.
     */
    private fun chipLegends(state: StoresState): List<LegendImageWrapper> {
        val presentedLegends = presentLegends(state)
        val togglesRepository = zonesShopsUiResolver.togglesRepository
        // The whitelist is empty when the toggle is off. Otherwise it holds the configured market
        // types with "default" removed in any case, deduplicated case-insensitively, keeping the
        // first spelling; for example ["A","default","a","B"] becomes ["A","B"].
        val rawWhitelist = if (!togglesRepository.expZonesShopsInformation()) {
            emptyList()
        } else {
            togglesRepository.zonesShopsInformation().shops
                .map { it.marketType }
                .filterNot { it.equals("default", ignoreCase = true) }
                .distinctBy { it.uppercase(Locale.ROOT) }
        }
        if (rawWhitelist.isEmpty()) {
            return presentedLegends
        }
        // Whitelist types with no presented legend are dropped, and so are legends whose resolved
        // shop has neither a non-blank label nor a non-blank name.
        return rawWhitelist
            .mapNotNull { type ->
                presentedLegends.find { legend ->
                    legend.storeLegend.type.equals(type, ignoreCase = true)
                }
            }
            .filter { legend ->
                gbChipTitle(legend.storeLegend.type) != null
            }
    }

    /**
     * Returns the non-blank label, else the non-blank name, else null, including when the type
     * does not resolve to a shop.
     */
    private fun gbChipTitle(marketType: String): String? {
        val shopUi = zonesShopsUiResolver.resolveShop(marketType)
        return shopUi?.label?.takeUnless { it.isBlank() }
            ?: shopUi?.name?.takeUnless { it.isBlank() }
    }

    /**
     * needToHideStock equal to true shows the no-stock text; any other value builds "prefix count
     * unit", where the unit is kilograms for weight goods and items otherwise.
     */
    private fun mapGoodsStock(stockState: SearchStockState) =
        SearchStockViewState(
            status = stockState.status,
            formattedStockCount = when (stockState.needToHideStock) {
                true -> context.getString(R.string.lp_receive_method_available_stock_exp_search_no_stock)

                else -> "${context.getString(R.string.lp_receive_method_available_stock_prefix)} ${
                    context.getString(
                        R.string.lp_receive_method_units_short,
                        stockState.currentStock.toString(),
                        when (stockState.isWeightGoods) {
                            true -> context.getString(R.string.lp_receive_method_kg)
                            else -> context.getString(R.string.lp_receive_method_item)
                        }
                    )
                }"
            }
        )

}
