/*
 * Folds each goods-widget effect into a new immutable state. Base effects go first to the widget
 * logic and otherwise to the shared base reducer. Loaded data replaces the content, except that
 * flags of goods with favorites toggles in flight are kept. Shared effects update favorites,
 * stamps, quantity discounts, local goods and pagination. Favorites move through three id sets:
 * OnClick marks a goods id as pending, Accepted applies the optimistic flag and may start an
 * animation, and Success, Fail or AnimationEnded settle it. Every goods-list change rebuilds the
 * typed widget through the strategy's copyWithGoods.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState

/**
 * Shared reducer for goods widget family with logic + strategy composition.
 */
class GoodsWidgetReducer<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    private val logic: GoodsWidgetLogic<W, SpecificEffect, SpecificState>,
    private val strategy: GoodsWidgetStrategy<W>,
) : (GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>) -> GoodsWidgetState<W, SpecificState> {

    /**
     * Returns a new state for every effect and never mutates the input. Navigation effects, and
     * the shared effects listed as passing through, return the same state instance.
     */
    override fun invoke(effect: GoodsWidgetEffect<W, SpecificEffect>, state: GoodsWidgetState<W, SpecificState>): GoodsWidgetState<W, SpecificState> = when (effect) {
        is GoodsWidgetEffect.Base -> {
            // The logic gets the first chance; a non-null result is returned as is, so the default
            // base reduction and the clearing of the favorites id sets below are both skipped.
            val logicState = logic.reduceBaseEffect(effect.effect, state)
            if (logicState != null) {
                logicState
            } else {
                // Default path, taken only when the logic returned null for this base effect.
                val newBase = reduceBase(state.base, effect.effect)
                val updatedState = state.copy(base = newBase)
                when (effect.effect) {
                    is BaseCmsWidgetEffect.DidEndDisplaying,
                    is BaseCmsWidgetEffect.SetHidden -> {
                        // When the widget stops being displayed or is hidden, all three favorites
                        // id sets are emptied, so a later Loaded effect takes every favorites flag
                        // from backend data.
                        updatedState.copy(
                            pendingFavoritesToggleGoodsIds = emptySet(),
                            animatingFavoritesGoodsIds = emptySet(),
                            favoritesErrorSnackbarGoodsIds = emptySet(),
                        )
                    }
                    else -> updatedState
                }
            }
        }

        is GoodsWidgetEffect.Loaded -> {
            // Data the strategy cannot turn into the widget type W leaves the state unchanged.
            val dataWidget = strategy.typedFrom(effect.data) ?: return state
            // If there are in-flight favorites toggles, don't override optimistic ids with backend data yet.
            val pendingIds = state.pendingFavoritesToggleGoodsIds + state.animatingFavoritesGoodsIds
            // Without pending or animating ids, the backend widget is used as it came.
            val finalDataWidget = if (pendingIds.isNotEmpty()) {
                // With no current content there are no local flags to keep, so backend data wins.
                val currentWidget = state.base.phase.getContentOrNull<W>()
                if (currentWidget == null) {
                    dataWidget
                } else {
                    // Maps each current goods id to its flag; with duplicate ids, associate keeps
                    // the last item's value.
                    val keepInFavoritesById = currentWidget.goods
                        .associate { item -> item.goods.id to item.goods.inFavorites }

                    val patchedGoods = dataWidget.goods.map { item ->
                        val id = item.goods.id
                        // Null means the id is new in the backend data, so the backend item is
                        // kept.
                        val keepInFavorites = keepInFavoritesById[id]
                        // Example: pending {"a"}, current "a" has inFavorites=true, backend "a"
                        // has false: "a" keeps true. Goods "b", not pending, takes the backend
                        // value.
                        if (keepInFavorites == null || !pendingIds.contains(id)) {
                            item
                        } else {
                            val g = item.goods
                            // Copies only when the flag really differs, so unchanged items keep
                            // their instances.
                            if (g.inFavorites == keepInFavorites) item else item.copy(goods = g.copy(inFavorites = keepInFavorites))
                        }
                    }

                    // If nothing was patched, the backend widget instance is kept and no copy is
                    // made through the strategy.
                    if (patchedGoods == dataWidget.goods) dataWidget else strategy.copyWithGoods(dataWidget, patchedGoods)
                }
            } else {
                dataWidget
            }

            // The new content is marked as coming from REMOTE and any error is cleared. The
            // favorites id sets are left untouched here, so settling them is left to the Success,
            // Fail and animation effects.
            state.copy(
                base = state.base.copy(
                    phase = WidgetPhase.Content<W>(
                        data = finalDataWidget,
                        meta = DataMeta(source = DataSource.REMOTE),
                    ),
                    error = null,
                ),
            )
        }

        is GoodsWidgetEffect.Specific -> {
            logic.reduceWidgetEffect(effect.effect, state)
            // A null from reduceSpecific keeps the current specific state.
            state.copy(
                specific = logic.reduceSpecific(effect.effect, state.specific) ?: state.specific,
            )
        }

        is GoodsWidgetEffect.Shared -> when (effect.effect) {
            is GoodsSharedEffect.AdultStatusChanged -> {
                state.copy(isAdultCheckPassed = effect.effect.isAdultCheckPassed)
            }

            is GoodsSharedEffect.Favorites.IdsUpdated -> {
                // Ignored unless content is loaded. Otherwise every item's flag is reset to
                // membership in the given ids, including goods that are still pending.
                val contentState = state.base.phase as? WidgetPhase.Content<W> ?: return state
                state.copy(
                    base = updateBaseContentGoods(
                        base = state.base,
                        contentState = contentState,
                        transform = { goods ->
                            goods.map { item ->
                                item.copy(goods = item.goods.copy(inFavorites = item.goods.id in effect.effect.ids))
                            }
                        },
                    ),
                )
            }

            is GoodsSharedEffect.Favorites.OnClick -> {
                // A click does not change the flag yet. It only records the id as pending and as a
                // candidate for the error snackbar; because these are sets, repeated clicks add
                // nothing.
                state.copy(
                    pendingFavoritesToggleGoodsIds = state.pendingFavoritesToggleGoodsIds + effect.effect.goodsId,
                    favoritesErrorSnackbarGoodsIds = state.favoritesErrorSnackbarGoodsIds + effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.Favorites.Accepted -> {
                // Applies the optimistic flag to the matching goods when content exists.
                val optimisticUpdate = favoritesUpdate(effect.effect.goodsId, effect.effect.inFavorites)
                val contentState = state.base.phase as? WidgetPhase.Content<W>
                val updatedState = if (contentState != null) {
                    state.copy(
                        base = updateBaseContentGoods(
                            base = state.base,
                            contentState = contentState,
                            transform = optimisticUpdate,
                        ),
                    )
                } else {
                    state
                }
                // The animation is marked only when the goods list contains the id. This check
                // uses the state from before this update, and the id is marked even if the flag
                // was already at that value.
                val shouldAnimate = state.goodsList()?.any { it.goods.id == effect.effect.goodsId } == true
                if (shouldAnimate) {
                    updatedState.copy(
                        animatingFavoritesGoodsIds = state.animatingFavoritesGoodsIds + effect.effect.goodsId,
                    )
                } else {
                    updatedState
                }
            }

            is GoodsSharedEffect.Favorites.Success -> {
                // Success writes the final flag and removes the id from all three sets, ending its
                // in-flight tracking.
                val optimisticUpdate = favoritesUpdate(effect.effect.goodsId, effect.effect.inFavorites)
                val contentState = state.base.phase as? WidgetPhase.Content<W>
                state.copy(
                    base = if (contentState != null) {
                        updateBaseContentGoods(
                            base = state.base,
                            contentState = contentState,
                            transform = optimisticUpdate,
                        )
                    } else {
                        state.base
                    },
                    pendingFavoritesToggleGoodsIds = state.pendingFavoritesToggleGoodsIds - effect.effect.goodsId,
                    animatingFavoritesGoodsIds = state.animatingFavoritesGoodsIds - effect.effect.goodsId,
                    favoritesErrorSnackbarGoodsIds = state.favoritesErrorSnackbarGoodsIds - effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.Favorites.Fail -> {
                // Fail writes the flag carried by the effect and clears the pending and animating
                // ids. The id stays in favoritesErrorSnackbarGoodsIds, unlike on Success.
                val optimisticUpdate = favoritesUpdate(effect.effect.goodsId, effect.effect.inFavorites)
                val contentState = state.base.phase as? WidgetPhase.Content<W>
                state.copy(
                    base = if (contentState != null) {
                        updateBaseContentGoods(
                            base = state.base,
                            contentState = contentState,
                            transform = optimisticUpdate,
                        )
                    } else {
                        state.base
                    },
                    pendingFavoritesToggleGoodsIds = state.pendingFavoritesToggleGoodsIds - effect.effect.goodsId,
                    animatingFavoritesGoodsIds = state.animatingFavoritesGoodsIds - effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.Favorites.ConsumeAnimationTrigger -> {
                // Drops only the animation marker; the favorites flag is left as it is.
                state.copy(
                    animatingFavoritesGoodsIds = state.animatingFavoritesGoodsIds - effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.Favorites.AnimationEnded -> {
                // Writes the flag carried by the effect and drops the animation marker, while the
                // pending set is left unchanged.
                val optimisticUpdate = favoritesUpdate(effect.effect.goodsId, effect.effect.inFavorites)
                val contentState = state.base.phase as? WidgetPhase.Content<W>
                state.copy(
                    base = if (contentState != null) {
                        updateBaseContentGoods(
                            base = state.base,
                            contentState = contentState,
                            transform = optimisticUpdate,
                        )
                    } else {
                        state.base
                    },
                    animatingFavoritesGoodsIds = state.animatingFavoritesGoodsIds - effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.Cart,
            is GoodsSharedEffect.CartListener,
            is GoodsSharedEffect.QuantityDiscount.SelectQuantityDiscount,
            is GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck,
            is GoodsSharedEffect.Stamps.StartGoodsOperationStampsError,
            is GoodsSharedEffect.Stamps.SelectStamps,
            is GoodsSharedEffect.SharedNavigation,
            -> state

            is GoodsSharedEffect.Stamps.AvailableStampsLoaded -> {
                // Stores the stamps balance that later ShowAddWithStampsDialog effects compare
                // prices against.
                state.copy(
                    stampsState = state.stampsState.copy(
                        availableStamps = effect.effect.availableStamps,
                    ),
                )
            }

            is GoodsSharedEffect.Stamps.UpdateStampsBottomSheetVisibility -> {
                val updatedState = state.stampsState
                // Clamps the counter to a sign. Showing lifts any value below 1 to 1, so 0 becomes
                // 1 while 3 stays 3. Hiding lowers any value above -1 to -1, so 3 becomes -1 while
                // -2 stays -2.
                val newCounterValue = if (effect.effect.isVisible) {
                    if (updatedState.bottomSheetVisibilityCounter < 1) {
                        1
                    } else {
                        updatedState.bottomSheetVisibilityCounter
                    }
                } else {
                    if (updatedState.bottomSheetVisibilityCounter > -1) {
                        -1
                    } else {
                        updatedState.bottomSheetVisibilityCounter
                    }
                }
                state.copy(
                    stampsState = updatedState.copy(
                        bottomSheetVisibilityCounter = newCounterValue,
                    ),
                )
            }

            is GoodsSharedEffect.Stamps.ShowAddWithStampsDialog -> {
                val updatedState = state.stampsState
                // The chosen goods' stamp prices, sorted ascending by chips; the list is empty
                // when the id is not in the goods list or has no prices.
                val selectedGoodsPrices = state.goodsList()
                    ?.firstOrNull {
                        it.goods.id == effect.effect.goodsId
                    }
                    ?.goods
                    ?.promoChipsPrices
                    ?.sortedBy { it.chips }
                    .orEmpty()

                // First affordable price index; in the ascending list that is 0 whenever the
                // cheapest is affordable. Example: chips [10, 20, 30], 15 available gives 0; 5
                // available gives -1, mapped to size 3, one past the last tab; an empty list gives
                // 0.
                val recommendedPriceTabIndex = selectedGoodsPrices
                    .indexOfFirst { updatedState.availableStamps >= it.chips }
                    .let { if (it == -1) selectedGoodsPrices.size else it }

                // Opening the dialog replaces the whole sheet state and starts with adding to the
                // cart allowed.
                state.copy(
                    stampsState = updatedState.copy(
                        stampsBottomSheetState = StampsBottomSheetState(
                            selectedGoodsId = effect.effect.goodsId,
                            sortedStamps = selectedGoodsPrices,
                            selectedTabIndex = recommendedPriceTabIndex,
                            canAddToCart = true,
                            extraGoodData = effect.effect.extraData,
                        ),
                    ),
                )
            }

            is GoodsSharedEffect.Stamps.StampsSelected -> {
                val updatedState = state.stampsState
                val bottomSheetState = updatedState.stampsBottomSheetState
                // Keeps the selected goods and prices of the open sheet and updates only the tab
                // and the add-to-cart flag.
                state.copy(
                    stampsState = updatedState.copy(
                        stampsBottomSheetState = bottomSheetState.copy(
                            selectedTabIndex = effect.effect.index,
                            canAddToCart = effect.effect.canAddToCart,
                        ),
                    ),
                )
            }

            is GoodsSharedEffect.Stamps.SetCustomQtySource -> {
                state.copy(
                    customQtySource = effect.effect.source,
                )
            }

            is GoodsSharedEffect.Stamps.CustomQtyClick -> {
                state.copy(
                    customQtyGoodsId = effect.effect.goodsId,
                )
            }

            is GoodsSharedEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                // Delegates applying the discount choice to the shared reducer, one goods list at
                // a time.
                val selected: (List<GoodsWithAnimation>) -> List<GoodsWithAnimation> = { goods ->
                    sharedReducer.applySelectedQuantityDiscount(goods, effect.effect)
                }
                // Without loaded content the effect is ignored and the transform is never run.
                val contentState = state.base.phase as? WidgetPhase.Content<W> ?: return state

                state.copy(
                    base = updateBaseContentGoods(
                        base = state.base,
                        contentState = contentState,
                        transform = selected,
                    ),
                )
            }

            is GoodsSharedEffect.LocalGoodsSync.Updated -> {
                state.copy(
                    localGoods = effect.effect.localGoods,
                )
            }

            is GoodsSharedEffect.Pagination.NextPageRequestStarted -> {
                // Pagination effects change the content widget only through the strategy, which
                // applies the given pagination reducer.
                state.updateContent { widget ->
                    strategy.updatePagination(widget, NextPageRequestStartedReducer(effect.effect))
                }
            }

            is GoodsSharedEffect.Pagination.NextPageRequestFailed -> {
                state.updateContent { widget ->
                    strategy.updatePagination(widget, NextPageRequestFailedReducer())
                }
            }

            is GoodsSharedEffect.Pagination.NextPageRequestCancelled -> {
                state.updateContent { widget ->
                    strategy.updatePagination(widget, NextPageLoadingClearedReducer())
                }
            }

            is GoodsSharedEffect.Pagination.NextPageEndReached -> {
                state.updateContent { widget ->
                    strategy.updatePagination(widget, PaginationFlagSetReducer())
                }
            }

            is GoodsSharedEffect.Pagination.NextPageLoaded -> {
                // The strategy appends the loaded page and receives the end-reached flag from the
                // effect.
                state.updateContent { widget ->
                    strategy.appendPage(widget, effect.effect.page, effect.effect.endReached)
                }
            }

            is GoodsSharedEffect.Pagination.ScrolledToEnd,
            is GoodsSharedEffect.Pagination.RetryNextPage,
            -> state
        }

        is GoodsWidgetEffect.Navigation -> state
    }

    /** Replaces the goods of the current content widget with [transform] applied to them. */
    private fun updateBaseContentGoods(
        base: WidgetBaseState<W>,
        contentState: WidgetPhase.Content<W>,
        transform: (List<GoodsWithAnimation>) -> List<GoodsWithAnimation>,
    ): WidgetBaseState<W> = base.copy(
        phase = contentState.copy(
            data = strategy.copyWithGoods(contentState.data, transform(contentState.data.goods)),
        ),
    )

    /** Sets the favorites flag of the goods with [goodsId]. */
    private fun favoritesUpdate(
        goodsId: String,
        inFavorites: Boolean,
    ): (List<GoodsWithAnimation>) -> List<GoodsWithAnimation> = { goods ->
        goods.map { item ->
            if (item.goods.id == goodsId) item.copy(goods = item.goods.copy(inFavorites = inFavorites)) else item
        }
    }

    /**
     * Created once per reducer instance when it is constructed, before invoke can run, and reused
     * for every SelectedQuantityDiscount effect.
     */
    private val sharedReducer = GoodsSharedReducer<W>()
}
