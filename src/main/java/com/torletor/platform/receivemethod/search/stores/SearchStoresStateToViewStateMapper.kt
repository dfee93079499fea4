/*
 * Turns a store search state into its view state and can be invoked directly as a function. invoke
 * picks the suggestion type. It then passes the suggestions list and every search result group
 * through getStoresViewState. That method joins each store with its matching legend and the
 * resolver's shop attributes to choose colours, a label name and the logo flag.
 */
package com.torletor.platform.receivemethod.search.stores

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.torletor.platform.receivemethod.search.stores.SearchStoresViewState.SuggestionType
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.isGbTransparentArgb
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColorArgb
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.useraddress.formatter.pickupLabel
import com.torletor.platform.useraddress.formatter.pickupLabelColor
import com.torletor.platform.useraddress.formatter.subtitle

class SearchStoresStateToViewStateMapper(
    private val context: Context,
    private val zonesShopsUiResolver: ZonesShopsUiResolver
) : (SearchStoresState) -> SearchStoresViewState {

    /**
     * The output list is presized to the input and keeps its order. With resolver attributes, the
     * name is their label or an empty string. Without them, it is the legend name, which is null
     * when no legend type matches.
     */
    fun getStoresViewState(
        stores: List<UserStore>,
        legends: List<StoreLegend>
    ): ArrayList<SearchStoresViewState.Store> = stores.mapTo(ArrayList(stores.size)) { store ->
        val legend = legends.firstOrNull { it.type == store.type }
        val attrs = zonesShopsUiResolver.resolveShop(store.type)
        val hasAttrs = attrs != null
        val colorInt =
            resolveGbOrFallbackColorArgb(attrs?.backgroundStartPageHex, legend?.colorBadge, hasAttrs)
        val gbTransparent = isGbTransparentArgb(colorInt, hasAttrs)
        // A disabled pickup wins over every other case, so such stores keep their own label
        // colour. Otherwise a transparent background makes the label transparent, and resolved
        // attributes reuse the background colour.
        val pickupColor = when {
            !store.pickupEnable -> store.pickupLabelColor()
            gbTransparent -> Color.Transparent.toArgb()
            hasAttrs -> colorInt
            else -> store.pickupLabelColor()
        }
        val shopName = if (hasAttrs) attrs?.label.orEmpty() else legend?.name
        SearchStoresViewState.Store(
            backgroundColor = colorInt,
            labelColor = pickupColor,
            shopId = store.id,
            shopType = store.type,
            shopAddress = store.address,
            pickupProgres = store.subtitle(context),
            pickupLabel = store.pickupLabel(
                context = context,
                isRecommended = null
            ),
            labelName = shopName,
            hasLogo = hasAttrs,
        )
    }

    override fun invoke(state: SearchStoresState): SearchStoresViewState = with(state) {
        // A starting position outranks cities, so with both set the type is STORES.
        val suggestionType: SuggestionType = when {
            initialLatLng != null -> SuggestionType.STORES
            cities.isNotEmpty() -> SuggestionType.CITIES
            else -> SuggestionType.NONE
        }

        // The map is drawn only for a type other than NONE and a query that is empty or
        // whitespace. The placeholder needs the flag and an empty result map, so a map holding
        // only empty lists hides it.
        SearchStoresViewState(
            requestText = requestText,
            searchForceUpdatedEventCounter = searchForceUpdateCounter,
            canDrawMap = (suggestionType != SuggestionType.NONE) && requestText.isBlank(),
            cities = cities,
            storesSuggestions = getStoresViewState(storesSuggestions, storeLegend),
            searchResultType = suggestionType,
            searchResult = searchResult
                .mapValues { (_, stores) -> getStoresViewState(stores, storeLegend) },
            showNoSuggestionsPlaceholder = canShowNoSuggestionsPlaceholder && searchResult.isEmpty()
        )
    }
}
