/*
 * Applies favorites results to the goods shown on the screen, setting a product's inFavorites flag
 * and its loading marker in both the goods list and the new-products carousel. invoke turns each
 * effect into a target flag and loading value and hands them to reduceFavorites, which rebuilds
 * both lists. An Accepted result marks the item as loading with the requested flag; Success and
 * AnimationEnded set the flag with loading cleared.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.OperationType
import kotlin.jvm.functions.Function2

internal class FavoritesReducer :
    Function2<AppDiscoveryClubEffect.Favorites, AppDiscoveryClubState, AppDiscoveryClubState?> {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Favorites,
        oldState: AppDiscoveryClubState
    ): AppDiscoveryClubState? {
        return when (effect) {
            is AppDiscoveryClubEffect.Favorites.AnimationEnded -> {
                reduceFavorites(effect.goodsId, effect.inFavorites, oldState, false)
            }

            is AppDiscoveryClubEffect.Favorites.OnClick -> {
                // no-op
                oldState
            }

            is AppDiscoveryClubEffect.Favorites.OnResult -> {
                // Example for a removal: Accepted gives false with loading true, then Success
                // gives false with loading false, while Fail would give true.
                when (val res = effect.favoritesResult) {
                    is FavoritesResult.Accepted -> {
                        reduceFavorites(
                            res.goodsId,
                            res.type == OperationType.ADD,
                            oldState,
                            true
                        )
                    }

                    // A failed operation restores the previous favorites flag
                    is FavoritesResult.Fail -> {
                        reduceFavorites(
                            res.goodsId,
                            res.type != OperationType.ADD,
                            oldState,
                            false
                        )
                    }

                    is FavoritesResult.Success -> {
                        reduceFavorites(
                            res.goodsId,
                            res.type == OperationType.ADD,
                            oldState,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun reduceFavorites(
        goodsId: String,
        inFavorites: Boolean,
        oldState: AppDiscoveryClubState,
        loading: Boolean
    ): AppDiscoveryClubState {
        val currentItemsState = oldState.goodsItemsState
        // With no items loaded the whole state is returned unchanged, so the carousel is not
        // updated either.
        val goods = currentItemsState.items ?: return oldState
        val resultGoods = goods.map {
            // Every entry whose id matches is replaced, so duplicates all change; the others keep
            // their existing instance and animation flag.
            val resultGoods = if (it.goods.id == goodsId) {
                GoodsWithAnimation(
                    loading,
                    it.goods.copy(
                        inFavorites = inFavorites
                    )
                )
            } else {
                it
            }
            resultGoods
        }

        val currentNewProductsCarouselState = oldState.newProductsCarouselState
        val currentCarouselWidgetState = currentNewProductsCarouselState.widget

        // Same replacement over the carousel widget's goods, which is a separate list from items
        // and would otherwise keep the old flag.
        val result = currentCarouselWidgetState.goods.map {
            val resultGoods = if (it.goods.id == goodsId) {
                GoodsWithAnimation(
                    loading,
                    it.goods.copy(inFavorites = inFavorites)
                )
            } else {
                it
            }
            resultGoods
        }

        // Both lists go into one copy, so observers of the state see them change together.
        return oldState.copy(
            goodsItemsState = currentItemsState.copy(
                items = resultGoods
            ),
            newProductsCarouselState = currentNewProductsCarouselState.copy(
                widget = currentCarouselWidgetState.copy(
                    goods = result
                )
            )
        )
    }
}
