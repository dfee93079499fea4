/*
 * Folds each ProductForStampsEffect into a new ProductForStampsState, acting as this screen's
 * reducer. Effects that only start side work return the state unchanged, and simple values are
 * copied straight in. Favorites, cart results, quantity discounts and stamps effects are handed to
 * their own sub-reducers. Loaded stamps data becomes a list of StampsPromoItem entries, each with
 * its own GoodsItemsState for the hyper and super product lists.
 */
package com.lansatec.cardnumberone.stamps.details.mvi.reducer

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.lansatec.cardnumberone.stamps.details.mvi.StampsPromoItem
import com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub.CartItemReducer
import com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub.FavoritesReducer
import com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub.QuantityDiscountReducer
import com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub.StampsReducer
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import java.util.UUID

/**
 * As a function type, the reducer is called directly as reducer(effect, state); it never changes
 * the incoming state and only returns copies.
 */
class ProductForStampsReducer : (ProductForStampsEffect, ProductForStampsState) -> ProductForStampsState {

    /**
     * Builds the goods list state for one carousel; an empty product list yields no items and an
     * empty local map.
     */
    private fun convertToGoodsItemState(products: List<Goods>): GoodsItemsState {
        // Wraps each product with false as the GoodsWithAnimation flag and keeps the input order.
        val items = products.map { GoodsWithAnimation(false, it) }
        // A new random id is made on every call, so reloading the same products still gives the
        // list state a new id.
        val id = UUID.randomUUID().toString()
        return GoodsItemsState(
            id,
            items,
            null,
            // Local cart state for every product, starting from an empty map
            products.fold(LinkedHashMap(emptyMap())) { localGoods, goods ->
                LocalGoodsUtils.putByGoods(localGoods, goods)
                // Returns the accumulator itself and ignores any value from putByGoods, so the
                // result holds whatever putByGoods writes into this one map.
                localGoods
            }
        )
    }

    /**
     * The when is an expression, so every effect subtype must map to a state; the pass-through
     * group returns the very same state instance.
     */
    override fun invoke(
        effect: ProductForStampsEffect,
        state: ProductForStampsState
    ): ProductForStampsState =
        when (effect) {
            is ProductForStampsEffect.Navigation,
            is ProductForStampsEffect.StartGoodsOperation,
            is ProductForStampsEffect.ScreenShown,
            is ProductForStampsEffect.Init,
            is ProductForStampsEffect.UpdateTabbarElevationState,
            is ProductForStampsEffect.OnResume -> state

            // Only raises the loading flag; StampsDataLoaded or StampsDataLoadError lowers it
            // again.
            ProductForStampsEffect.LoadStampsData -> state.copy(
                isLoading = true
            )

            is ProductForStampsEffect.TabSelected -> state.copy(
                selectedTabPos = effect.position
            )

            is ProductForStampsEffect.AuthStatusChanged -> state.copy(
                isAuthorized = effect.isAuthorized
            )

            is ProductForStampsEffect.AdultChanged -> state.copy(
                isAdult = effect.isAdult,
            )

            is ProductForStampsEffect.OnLifecycleChanged -> state.copy(
                lifecycleState = effect.lifecycle
            )

            is ProductForStampsEffect.Favorites -> FavoritesReducer(effect, state)

            is ProductForStampsEffect.GoodsOperationResult -> CartItemReducer(effect, state)

            is ProductForStampsEffect.QuantityDiscount -> QuantityDiscountReducer(effect, state)

            is ProductForStampsEffect.Stamps -> StampsReducer(effect, state)

            is ProductForStampsEffect.StampsDataLoadError -> state.copy(
                error = effect.error,
                isLoading = false
            )

            is ProductForStampsEffect.StampsDataLoaded -> state.copy(
                stampsPromoItems = effect.stampsPromotions.run {
                    // One StampsPromoItem per action, in list order; each gets separate hyper and
                    // super goods states with their own ids.
                    stampsActionList.map {
                        StampsPromoItem(
                            carouselName = it.promotionName,
                            hyperItemsState = convertToGoodsItemState(it.relatedSkuInHyper),
                            superItemsState = convertToGoodsItemState(it.relatedSkuInSuper),
                            bannerImage = it.image?.run {
                                // Takes the first non-null size in this order; with no image, or
                                // with every size null, the banner is null.
                                fullSize ?: medium ?: mediumLossy ?: thumbnail
                            },
                            availableInSuper = it.availableInSuper,
                            availableInHyper = it.availableInHyper
                        )
                    }
                },
                stampsData = effect.stampsPromotions,
                error = null,
                isLoading = false
            )

            is ProductForStampsEffect.DeliveryTypeFetched -> state.copy(
                deliveryType = effect.deliveryType
            )

            // Only the flag changes, so hiding an already hidden sheet still yields a new copy of
            // an equal state.
            ProductForStampsEffect.HideRulesBottomSheet -> state.copy(
                showRulesBottomSheet = false
            )

            ProductForStampsEffect.ShowRulesBottomSheet -> state.copy(
                showRulesBottomSheet = true
            )

            is ProductForStampsEffect.SelectedPickupStore -> state.copy(
                missionParamsState = MissionParamsState(effect.userStore)
            )

            // Switches between tabs 0 and 1 from whichever one is selected now.
            ProductForStampsEffect.ToggleTab -> {
                // Example: position 0 gives 1 and position 1 gives 0; position 2 would give 1,
                // because the modulo keeps results at 0 or 1 for non-negative positions.
                val newTabPosition = (state.selectedTabPos + 1) % 2
                state.copy(selectedTabPos = newTabPosition)
            }
        }
}
