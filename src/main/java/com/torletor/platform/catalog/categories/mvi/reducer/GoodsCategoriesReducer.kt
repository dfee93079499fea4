/*
 * Main reducer for the goods categories screen: for each effect it returns the next
 * `GoodsCategoriesState`. Every effect from the selection carousel goes to
 * `SelectionCarouselReducer`. The rest are handled inline, mostly as one-field copies, while
 * effects that only send analytics, navigate or show a snackbar return the state unchanged.
 */
package com.torletor.platform.catalog.categories.mvi.reducer

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState

class GoodsCategoriesReducer : (GoodsCategoriesEffect, GoodsCategoriesState) -> GoodsCategoriesState {

    /**
     * One instance, created along with this reducer; it holds no state of its own in the shown
     * code.
     */
    val selectionCarousel = SelectionCarouselReducer()

    /**
     * The `when` is the value of this function and has no else, so the compiler needs every effect
     * subtype listed. A new effect therefore needs a branch here.
     */
    override fun invoke(effect: GoodsCategoriesEffect, state: GoodsCategoriesState) = when (effect) {
        is GoodsCategoriesEffect.SelectionCarousel -> selectionCarousel.invoke(effect, state)
        is GoodsCategoriesEffect.Navigation.ToCustomQtyBottomSheet -> state.copy(
            customQtyBottomSheetGoodsId = effect.params.goodsId
        )
        // Kotlin takes the first branch that matches, so ToCustomQtyBottomSheet must stay above
        // this generic Navigation check or its goods id would never be stored.
        GoodsCategoriesEffect.Init,
        is GoodsCategoriesEffect.SendViewCatalogAnalytics,
        is GoodsCategoriesEffect.Navigation, // goBack, others
        GoodsCategoriesEffect.Banner.BannerScrolled,
        is GoodsCategoriesEffect.Banner.VisibleBannerChanged,
        is GoodsCategoriesEffect.CarouselAnalytics,
        GoodsCategoriesEffect.SendVisibleItemsAnalytics,
        is GoodsCategoriesEffect.VoiceSearchAnalytics,
        is GoodsCategoriesEffect.SnackbarInfoShow -> state

        is GoodsCategoriesEffect.LoadCategories -> state.copy(
            loadingState = GoodsCategoriesState.LoadingState.Loading
        )
        is GoodsCategoriesEffect.CategoriesLoaded -> state.copy(
            categories = effect.categories,
            filteredCategories = effect.filteredCategories,
            loadingState = GoodsCategoriesState.LoadingState.Idle,
            error = null
        )
        is GoodsCategoriesEffect.LoadingError -> state.copy(
            error = effect.error,
            loadingState = GoodsCategoriesState.LoadingState.Idle
        )
        is GoodsCategoriesEffect.AuthStatusChanged -> state.copy(isLoggedIn = effect.isAuthorized)
        is GoodsCategoriesEffect.CustomSearchHintFetched -> state.copy(searchCustomHint = effect.hint)
        is GoodsCategoriesEffect.AdultChanged -> state.copy(isAdultConfirmed = effect.isAdult)
        // Every BannerScroll raises the counter by one, for example from 4 to 5, which makes each
        // scroll a distinct state value.
        GoodsCategoriesEffect.Banner.BannerScroll -> state.copy(
            bannersState = state.bannersState.run {
                copy(autoScrollCounter = autoScrollCounter + 1)
            }
        )
        is GoodsCategoriesEffect.OnLifecycleChanged -> state.copy(
            lifecycleState = effect.lifecycleState
        )
        is GoodsCategoriesEffect.SaveMissionParams -> state.copy(deliveryType = effect.deliveryType)
        // Empties the map that GoodsSelectionVisible fills a little at a time in
        // `SelectionCarouselReducer`.
        GoodsCategoriesEffect.ClearVisibleSelectionsItems -> state.copy(
            visibleSelectionItems = GoodsCategoriesState.VisibleItemsState(emptyMap())
        )
        is GoodsCategoriesEffect.FakeDoorPressed ->
            state.carouselSelectionState.let { carouselSelectionState ->
                state.copy(
                    carouselSelectionState = carouselSelectionState.copy(
                        goods = carouselSelectionState.goods.map { goods ->
                            if (goods.id == effect.goodsId) {
                                // Only the goods with the pressed id get `isFd` set to false. The
                                // localGoods map is not touched.
                                goods.copy(
                                    isFd = false
                                )
                            } else {
                                // All other goods are kept as they are, in their original order.
                                goods
                            }
                        }
                    )
                )
            }
        is GoodsCategoriesEffect.SearchHintUpdated -> state.copy(
            searchHint = effect.newHint
        )
    }
}
