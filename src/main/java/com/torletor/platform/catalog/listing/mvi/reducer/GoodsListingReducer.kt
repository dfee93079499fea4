/*
 * Computes the next listing screen state from an effect and the current state, as a pure function
 * of the two. Groups of effects such as chips, items, cart results, favorites, stamps, quantity
 * discounts, bottom sheets, recommendations and category info go to dedicated sub-reducers. The
 * remaining effects are handled inline by building a copy of the state with a few fields changed.
 * Effects that only trigger side effects, such as analytics, navigation and goods operations,
 * return the current state unchanged. The screen arguments decide whether brand filters stay
 * pinned when filters are cleared, and they are also handed to the chips reducer.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.*
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.view.state.LifecycleState

/**
 * Implements the two-argument function type, so an instance can be passed anywhere a plain
 * (effect, state) -> state function is expected.
 */
internal class GoodsListingReducer(private val arguments: GoodsListingArguments) :
    (GoodsListingEffect, GoodsListingState) -> GoodsListingState {

    /**
     * Only the chips reducer receives the screen arguments; the other sub-reducers are built
     * without parameters and are called with the same effect and state pair.
     */
    private val chipsReducer = GoodsListingChipsReducer(arguments)
    private val itemsReducer = GoodsListingItemsReducer()
    private val cartItemReducer = CartItemReducer()
    private val favoritesReducer = FavoritesReducer()
    private val stampsReducer = StampsReducer()
    private val quantityDiscountReducer = QuantityDiscountReducer()
    private val bottomSheetReducer = BottomSheetReducer()
    private val recommendationsCarouselReducer = RecommendationsCarouselReducer()
    private val categoryInfoReducer = CategoryInfoReducer()

    /**
     * Because the when below is the return value and has no else branch, the compiler requires
     * every effect subtype to be covered, so each new effect needs an explicit branch here, even
     * if it just returns current.
     */
    override fun invoke(effect: GoodsListingEffect, current: GoodsListingState): GoodsListingState {
        // These are read once from the incoming state, so every copy built from them starts from
        // current and not from a partially updated state.
        val bannersState = current.bannersState
        val recommendationsState = current.listingRecommendationsState
        val missionParams = current.missionParamsState

        return when (effect) {
            // Must be checked before the generic Navigation branch below
            is Navigation.ToCustomQtyBottomSheet -> current.copy(
                customQtyGoodsId = effect.params.goodsId
            )

            is Navigation.CustomQtyOnboardingShow -> current.copy(
                canShowCustomQtyOnboarding = false
            )

            is GoodsListingEffect.Chips -> chipsReducer(effect, current)

            is GoodsListingEffect.Items -> itemsReducer(effect, current)

            is GoodsListingEffect.GoodsOperationResult -> cartItemReducer(effect, current)

            // When the screen was opened for a brand (brandId set), the brand stays pinned. For
            // example, with settings for brand and price, only the brand entry is kept, and with
            // no brand entry the settings become null. Without a brandId, all filter settings
            // become null.
            ClearFilters -> {
                val unpinBrands = arguments.brandId == null
                // The first selection whose categories contain the current category id, converted
                // to Int, decides the carousel shown after the reset; if no selection matches, the
                // carousel state becomes null.
                val chosenSelection = current.isSelectionCarousel.selections.find {
                    it.categories.contains(current.goodsItemsState.categoryId?.toInt())
                }
                val goodsItemsState = current.goodsItemsState.copy(
                    newFilterSettings = if (!unpinBrands) {
                        current.goodsItemsState.newFilterSettings?.find {
                            it.key == "brand"
                        }?.let { listOf(it) }
                    } else null
                )
                // Checkboxes are unticked and ranges go back to their full bounds. For example,
                // min 0 and max 500 with 100..200 selected becomes 0..500. isFiltersApplied turns
                // false even when a pinned brand selection survives.
                current.copy(
                    goodsItemsState = goodsItemsState,
                    filtersState = GoodsListingState.FiltersState(
                        newFilters = current.filtersState.newFilters?.map { filter ->
                            when (filter) {
                                is CheckboxFilter -> filter.copy(selected = false)
                                is MultiCheckboxFilter -> {
                                    // При сбросе существующих фильтров НЕ трогаем селекции к которым привязан бренд
                                    if (unpinBrands || (filter.key != "brand")) {
                                        // Every value of the multi-checkbox is deselected while
                                        // the list of values itself is kept, so the options remain
                                        // available to pick again.
                                        filter.copy(values = filter.values.map {
                                            it.copy(selected = false)
                                        })
                                    } else filter
                                }
                                is RangeFilter -> filter.copy(
                                    selectedMin = filter.min,
                                    selectedMax = filter.max
                                )
                            }
                        }
                    ),
                    isFiltersApplied = false,
                    carouselSelectionState = chosenSelection?.run {
                        // Only the selection's name and color are copied into the new carousel
                        // state.
                        CarouselSelectionState(
                            selectionName = selectionName,
                            color = color
                        )
                    }
                )
            }
            is GoodsListingEffect.CategoryInfo -> categoryInfoReducer(effect, current)
            is GoodsListingEffect.Favorites -> favoritesReducer(effect, current)

            is Stamps -> stampsReducer(effect, current)

            is AvailableStampsLoaded -> current.copy(
                stampsState = current.stampsState.copy(availableStamps = effect.availableStamps)
            )

            is GoodsListingEffect.QuantityDiscount -> quantityDiscountReducer(effect, current)

            is GoodsListingEffect.BottomSheet -> bottomSheetReducer(effect, current)

            is UserOrdersStatusFetched -> current.copy(
                userOrderStatisticsData = effect.userOrderStatisticsData,
                recentOrders = effect.recentOrders ?: emptyList()
            )

            // Each of these three effects swaps in a fresh empty VisibleItemsState for its own
            // list and leaves the other two lists of visible items untouched.
            ClearVisibleItems -> current.copy(visibleItems = GoodsListingState.VisibleItemsState(emptyMap()))
            ClearVisibleSelectionItems -> current.copy(visibleSelectionsItems = GoodsListingState.VisibleItemsState(emptyMap()))
            ClearVisibleItemsRecommendation -> current.copy(visibleItemsRecommendation = GoodsListingState.VisibleItemsState(emptyMap()))

            is GoodsListingEffect.Banner.VisibleBannerChanged,
            GoodsListingEffect.Banner.BannerScrolled,
            AnalyticsViewItemsMarketingInstruments,
            AnalyticsEmptySimilarGoods,
            SendVisibleItemsAnalytics,
            is VoiceSearchAnalytics,
            is ClearFilter,
            is ChangeTabBarElevationVisibility,
            is Navigation,
            is StartRecommendationsGoodsOperation,
            is StartSelectionGoodsOperation,
            SubscriptionCatalogWidgetAnalytics.Shown,
            SubscriptionCatalogWidgetAnalytics.Pressed,
            is StartSelectionOperationWithQuantityCheck,
            ChipsAnalytics.Shown,
            is ChipsAnalytics.Pressed,
            CarouselSelectionShown,
            ScreenOpened,
            OnErrorButtonClicked,
            is SendViewCatalogAnalytics,
            is StartGoodsOperation,
            is LogShowAvailableDiscounts,
            is CustomQtySelectionClick,
            is GoodsListingEffect.CreateSnackbar -> current

            is GoodsListingEffect.AdultChanged -> current.copy(isAdult = effect.isAdult)
            is GoodsListingEffect.Banner.BannersFiltered -> current.copy(
                bannersState = bannersState.copy(filteredBanners = effect.banners)
            )

            // The counter grows by one on every scroll request, so two scrolls in a row still
            // produce states that differ from each other.
            Banner.BannerScroll -> current.copy(
                bannersState = bannersState.copy(
                    autoScrollCounter = bannersState.autoScrollCounter + 1
                )
            )

            is SelectedPickupStore -> current.copy(
                missionParamsState = missionParams.copy(userStore = effect.userStore)
            )

            is RecommendationsCarousel -> recommendationsCarouselReducer(effect, current)

            is DeliveryTypeFetched -> current.copy(
                deliveryType = effect.deliveryType,
                missionParamsState = missionParams.copy(missionChangeRequested = false)
            )

            // Sets the chips to expanded; no branch in this reducer sets isExpand back to false.
            ExpandClicked -> current.copy(chipsState = current.chipsState.copy(isExpand = true))
            is ErrorReceived -> current

            // A new empty map replaces viewedMedia instead of clearing the old one in place, so
            // the previous state's map is left untouched.
            ClearViewedMedia -> current.copy(viewedMedia = mutableMapOf())
            is FakeDoorPressed -> current.copy(
                goodsItemsState = current.goodsItemsState.copy(
                    items = current.goodsItemsState.items?.map {
                        // FakeDoorPressed clears isFd on goods with the matching id in three
                        // places: the listing items, the recommendation goods and the carousel
                        // selection goods. A null item list stays null.
                        if (it.goods.id == effect.goodsId) {
                            it.copy(
                                goods = it.goods.copy(
                                    isFd = false
                                )
                            )
                        } else {
                            // Goods with other ids are returned as the same instances, without a
                            // copy.
                            it
                        }
                    }
                ),
                listingRecommendationsState = recommendationsState.copy(
                    goods = recommendationsState.goods.map {
                        // The same id match is applied to the recommendation goods, so a goods
                        // item shown in both the listing and the recommendations loses its flag in
                        // both at once.
                        if (it.goods.id == effect.goodsId) {
                            it.copy(
                                goods = it.goods.copy(
                                    isFd = false
                                )
                            )
                        } else {
                            it
                        }
                    }
                ),
                carouselSelectionState = current.carouselSelectionState?.copy(
                    goods = current.carouselSelectionState.goods.map {
                        // The safe call keeps a null carousel selection state as null; otherwise
                        // its goods get the same id-based update.
                        if (it.goods.id == effect.goodsId) {
                            it.copy(
                                goods = it.goods.copy(
                                    isFd = false
                                )
                            )
                        } else {
                            it
                        }
                    }
                )
            )

            // The end of a restart request changes nothing in the state, just like ErrorReceived
            // above.
            RestartRequestEnded -> current
            is AuthStatusChanged -> current.copy(isAuthorized = effect.isAuthorized)

            is SubscriptionCatalogBannerChanged -> current.copy(
                subscriptionCatalogBanner = effect.banner
            )

            is OnLifecycleChanged -> current.copy(
                lifecycleState = effect.lifecycleState
            )

            is CustomQtyOnboardingEnabled -> current.copy(
                canShowCustomQtyOnboarding = effect.isEnabled
            )

            // This flag is set to true here and reset to false only when DeliveryTypeFetched
            // arrives, so it stays true until the delivery type has been fetched.
            RequestChangeMission -> current.copy(
                missionParamsState = missionParams.copy(missionChangeRequested = true)
            )
        }
    }
}
