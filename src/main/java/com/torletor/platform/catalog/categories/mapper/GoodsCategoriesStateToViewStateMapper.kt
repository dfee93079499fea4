/*
 * Turns a catalog categories screen state into the view state the UI renders, as a plain function
 * from GoodsCategoriesState to GoodsCategoriesViewState. Category rows, mini tiles, banners, the
 * error screen and the selection carousel are each derived from state fields. Two feature flags
 * are read from the toggles repository during mapping. Carousel product previews are built through
 * the injected product mapper with the cart cache, so the same state can map differently if the
 * cart or toggles change between calls.
 */
package com.torletor.platform.catalog.categories.mapper

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.categories.CategoriesErrorTextFormatter
import com.torletor.platform.catalog.categories.GoodsCategoriesViewState
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.uicatalog.getCategoryRows
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

class GoodsCategoriesStateToViewStateMapper(
    private val errorTextFormatter: CategoriesErrorTextFormatter,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository
) : (GoodsCategoriesState) -> GoodsCategoriesViewState {
    /**
     * Recomputes the whole view state on every call with nothing cached between states, so each
     * new state costs a full pass over minis, banners and carousel goods.
     */
    override fun invoke(state: GoodsCategoriesState): GoodsCategoriesViewState {
        val filteredCategories = state.filteredCategories
        val selectionState = state.carouselSelectionState
        val error = state.error
        val loadingState = state.loadingState

        // A null category list counts as empty, so rows are built from nothing rather than
        // failing; only InitLoading shows the main spinner, and a later Loading does not.
        val uiCategories = filteredCategories ?: listOf()
        val isMainLoading = loadingState == GoodsCategoriesState.LoadingState.InitLoading
        val isAuthorized = state.isLoggedIn
        val isUserAdult = state.isAdultConfirmed
        val deliveryType = state.deliveryType
        val categoriesRows = uiCategories.getCategoryRows()

        // Minis pass two filters: signed-out users lose any mini whose url ends with the
        // last-category path, then the mission check runs. A missing name or color becomes an
        // empty string, while url and image pass through unchanged.
        val filteredMinis = state.uiCatalogMini
            .filter { mini ->
                isAuthorized || !mini.url.endsWith(LAST_CATEGORY_PATH)
            }.filter { mini ->
                val showInMission = mini.showInMission
                // When showInMission has entries, the mini is kept if any entry equals the current
                // mission ignoring case, so "hm" matches a mission of "HM". Otherwise both
                // branches of the fallback require showInStore to be null, so only minis without
                // showInStore are kept, whatever doNotShowInStore holds.
                if (!showInMission.isNullOrEmpty()) {
                    showInMission.any {
                        it.uppercase(Locale.getDefault()) == state.currentMission.uppercase(Locale.getDefault())
                    }
                } else {
                    // Old flow, filtered by showInStore / doNotShowInStore params
                    (mini.showInStore == null && mini.doNotShowInStore == null) ||
                            (mini.showInStore == null) && (mini.doNotShowInStore != null)
                }
            }.map { mini ->
                GoodsCategoriesViewState.MiniViewState(
                    name = mini.name ?: EMPTY_STRING,
                    color = mini.color ?: EMPTY_STRING,
                    deeplink = mini.url,
                    image = mini.image
                )
            }

        // Remote categories reach the view only when settled: with any error, or during
        // InitLoading or Loading, this is null even if filteredCategories still holds data from an
        // earlier load.
        val categoryRowsRemoteData: ImmutableList<Category>? = if ((error != null) || (loadingState != GoodsCategoriesState.LoadingState.Idle)) null else filteredCategories?.toImmutableList()
        // ErrorViewState
        val mainErrorViewState = error?.let {
            // isLoading is true only for Loading, not for InitLoading, so a first load behind an
            // error screen shows no refresh indicator.
            GoodsCategoriesViewState.ErrorViewState(
                title = errorTextFormatter.getFullscreenErrorTitle(it),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(it),
                isLoading = (loadingState == GoodsCategoriesState.LoadingState.Loading)
            )
        }
        // Each filtered banner becomes a catalog banner whose id and promo action id are both its
        // actionId; a banner with no badge, tooltip or description gets an empty advertising text.
        val bannersState = with(state.bannersState) {
            BannerViewState(
                banners = filteredBanners.map { banner ->
                    BannerViewState.Banner.Catalog(
                        id = banner.actionId,
                        imageUrl = banner.imageUrl,
                        name = banner.title,
                        deeplink = banner.deeplink,
                        promoActionId = banner.actionId,
                        advtText = banner.badge?.tooltip?.description ?: "",
                        line = banner.line
                    )
                },
                type = BannerType.CATALOG
            )
        }
        // Scroll flag and rate come from the banners state, and autoScrollCounter is copied
        // alongside them unchanged.
        val bannersScrollState = BannerScrollViewState(
            state.bannersState.bannersScrollState.isAutoScrollingEnabled,
            state.bannersState.bannersScrollState.autoScrollingRate,
            state.bannersState.autoScrollCounter
        )
        // A custom search hint, when present, overrides the default one.
        val searchHint = state.searchCustomHint ?: state.searchHint

        // Every carousel product needs an entry in localGoods under its id, because getValue
        // throws NoSuchElementException otherwise; the already-bought button is shown only to
        // signed-in users.
        return GoodsCategoriesViewState(
            isAlreadyBoughtButtonVisible = isAuthorized,
            isLoadingVisible = isMainLoading,
            errorViewState = mainErrorViewState,
            customSearchHint = searchHint,
            isUserAdult = isUserAdult,
            bannerScrollViewState = bannersScrollState,
            bannerViewState = bannersState,
            deliveryType = deliveryType,
            isCatalogAiSearchEnabled = togglesRepository.catalogAiSearchEndpointEnabled(),
            isCatalogNewWidgetsCmsEnabled = togglesRepository.expCatalogNewWidgetsCms(),
            categoryRowsViewState = categoriesRows.toImmutableList(),
            categories = categoryRowsRemoteData,
            miniViewState = filteredMinis.toImmutableList(),
            selectionCarouselViewState = GoodsCategoriesViewState.CarouselSelectionViewState(
                isLoading = selectionState.loading,
                isVisible = selectionState.available,
                selectionName = selectionState.categoryName,
                color = selectionState.categoryColor,
                selectionId = selectionState.selectionId,
                goods = selectionState.goods.map { product ->
                    goodsToVerticalProductPreviewMapper.map(
                        product,
                        false,
                        selectionState.localGoods.getValue(product.id),
                        0,
                        false,
                        true,
                        null,
                        cartCache,
                        true,
                        isUserAdult
                    )
                }.toImmutableList()
            )
        )
    }

    private companion object {
        /**
         * Matched as a url suffix, so any mini deeplink ending this way is hidden from signed-out
         * users.
         */
        const val LAST_CATEGORY_PATH = "/last"
        const val EMPTY_STRING = ""
    }
}
