/*
 * Turns navigation effects from the recipe ingredients screen into router calls, reading the
 * screen state current at that moment. It works as a function from an effect stream and a state
 * stream to a stream of follow-up effects. It keeps only Navigation effects, takes one state
 * snapshot for each, branches on the effect's subtype, and emits new effects downstream. Because
 * of flatMapLatest, a newer navigation effect cancels any older one still being handled.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implementing the function type lets an instance be called directly with the effect and state
 * streams, so it can be composed like any other middleware lambda.
 */
internal class NavigationMiddleware @Inject constructor(
    private val router: Router,
    private val logger: LentaLogger,
    private val mainAnalytics: MainAnalytics,
) : (Flow<RecipeIngredientsEffect>, Flow<RecipeIngredientsState>) -> Flow<RecipeIngredientsEffect> {

    override fun invoke(
        actions: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect> {
        // The same value goes to the fake-door analytics call and to the overlay command, so both
        // report one source. It is also used for the similar-goods analytics.
        val source = CustomQtySource.RECIPE

        return actions
            .filterIsInstance<RecipeIngredientsEffect.Navigation>()
            .flatMapLatest { navAction ->
                flow {
                    // Takes a single snapshot rather than collecting. It suspends until states
                    // emits, and throws NoSuchElementException if the state flow completes without
                    // emitting.
                    val currentState = states.first()
                    when (navAction) {
                        is RecipeIngredientsEffect.Navigation.ToGoodsDetails -> {
                            // Any failure while resolving the item is logged instead of ending the
                            // flow. No navigation happens in that case, but
                            // SendVisibleItemsAnalytics is still emitted afterwards.
                            try {
                                // A null item list throws IllegalArgumentException here, which the
                                // catch below logs.
                                val items = requireNotNull(currentState.goodsItemsState.items) {
                                    "Items must be not null"
                                }
                                // The index serves both to pick the goods and as sourcePosition.
                                // For example, with item ids [a, b, c] and goodsId b, the index is
                                // 1 and sourcePosition is 1. A missing id gives -1, which fails
                                // the require check.
                                val index = items.indexOfFirst { it.goods.id == navAction.goodsId }
                                require(index >= 0) {
                                    "No goods with id=${navAction.goodsId} was found"
                                }
                                router.navigate(
                                    CatalogNavigationCommand.OpenGoodsDetails(
                                        GoodsDetailsArguments.create(
                                            items[index].goods,
                                            null,
                                            null,
                                            ProductPageSource.RECIPE,
                                            sourcePosition = index,
                                            allPreviousLocalGoods = currentState.goodsItemsState.localGoods
                                        )
                                    )
                                )
                            } catch (t: Throwable) {
                                logger.logError(t, owningTeam = ErrorOwningTeam.SE)
                            }
                        }
                        RecipeIngredientsEffect.Navigation.Back -> {
                            // Back first closes the stamps sheet if it is showing. Only when the
                            // sheet is hidden does it leave the screen, so one back press never
                            // does both.
                            if (currentState.stampsBottomSheetVisibilityState.isVisible()) {
                                // This effect flows downstream so the sheet state can be updated
                                // elsewhere. It is emitted before SendVisibleItemsAnalytics.
                                emit(
                                    RecipeIngredientsEffect.StampsBottomSheet.UpdateState(isShow = false)
                                )
                            } else {
                                router.navigate(MainCommand.Back)
                            }
                        }
                        is RecipeIngredientsEffect.Navigation.AdultRequest -> {
                            // The operation is forwarded unchanged to the overlay.
                            router.navigate(SharedOverlayCommand.OpenAdult(navAction.operation))
                        }
                        is RecipeIngredientsEffect.Navigation.BlockingForSaleSheet -> {
                            val items = currentState.goodsItemsState.items
                            // The category is null when the list is null or the goods is not
                            // found. Navigation still happens with a null categoryId.
                            val goodsCategoryId = items?.find { it.goods.id == navAction.goodsId }?.goods?.goodsCategoryId
                            router.navigate(
                                GoodsNavigationCommand.OpenBlockedForSale(
                                    categoryId = goodsCategoryId,
                                    goodsId = navAction.goodsId,
                                )
                            )
                        }
                        is RecipeIngredientsEffect.Navigation.OnlyDeliverySheet -> {
                            // The last argument is a fixed screen name passed as-is.
                            router.navigate(
                                GoodsNavigationCommand.OpenDeliveryOnly(
                                    navAction.goodsId,
                                    SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                                    navAction.stock,
                                    "RecipeIngredientsFragment"
                                )
                            )
                        }
                        is RecipeIngredientsEffect.Navigation.OnlyPickupSheet -> { }
                        is RecipeIngredientsEffect.Navigation.FakeDoorPressed -> {
                            val items = currentState.goodsItemsState.items
                            // Analytics fire only when the goods is found in the current list. The
                            // overlay navigation below happens either way.
                            items?.find { it.goods.id == navAction.goodsId }?.goods?.let {
                                mainAnalytics.fdAddToCart(
                                    itemId = it.id,
                                    itemName = it.name,
                                    itemPrice = it.prices.cost,
                                    itemFullPrice = if (it.prices.costRegular != it.prices.cost) it.prices.costRegular else null,
                                    source = source,
                                )
                            }
                            router.navigate(
                                GoodsNavigationCommand.OpenFakeDoorOverlay(
                                    goodsId = navAction.goodsId,
                                    source = source,
                                )
                            )
                        }
                        is RecipeIngredientsEffect.Navigation.ToSimilarGoods -> {
                            val items = currentState.goodsItemsState.items
                            val goods = items?.find { it.goods.id == navAction.goodsId }?.goods
                            // Comparing to true makes a missing goods or a null flag count as not
                            // a fake-door item.
                            val isFdItem = goods?.isFd == true
                            if (isFdItem) {
                                // Only fake-door items are tracked. The related-goods screen below
                                // opens for every item.
                                mainAnalytics.fdSimilarPressed(
                                    materialNumber = navAction.goodsId,
                                    source = source,
                                )
                            }
                            router.navigate(
                                GoodsNavigationCommand.ViewAllRelatedGoods(
                                    appBarText = navAction.screenTitle,
                                    goodsId = navAction.goodsId
                                )
                            )
                        }
                        is RecipeIngredientsEffect.Navigation.ToCustomQtyBottomSheet -> {
                            // The params are passed through untouched.
                            router.navigate(GoodsNavigationCommand.OpenCustomQuantity(navAction.params))
                        }
                    }
                    // This is emitted after every branch, including the empty OnlyPickupSheet
                    // branch and a logged ToGoodsDetails failure. It is not emitted if the
                    // handling is cancelled by a newer navigation effect.
                    emit(RecipeIngredientsEffect.SendVisibleItemsAnalytics)
                }
            }
    }
}
