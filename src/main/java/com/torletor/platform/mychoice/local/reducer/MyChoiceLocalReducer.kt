/*
 * Folds screen effects into the next immutable state, and each handled effect yields a data-class
 * copy while any other effect returns the state unchanged. localGoods is the local overlay of
 * counts and stamps per goods id. Listing changes seed it, failed cart operations undo into it,
 * and finished operations write results back, with the lifecycle state deciding some branches. The
 * stamps sheet keeps its contents in stampsBottomSheetState and its visibility in a separate
 * state, so most stamps effects touch only one of the two.
 */
package com.torletor.platform.mychoice.local.reducer

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.view.state.LifecycleState

/**
 * Works as a plain function from an effect and the current state to the next state, so it can be
 * passed wherever such a function type is expected, and it holds no fields.
 */
internal class MyChoiceLocalReducer :
    (MyChoiceLocalEffect, MyChoiceLocalState) -> MyChoiceLocalState {

    override fun invoke(effect: MyChoiceLocalEffect, state: MyChoiceLocalState): MyChoiceLocalState {
        // Both snapshots are taken before the when, so every branch copies from the state as it
        // was on entry.
        val oldSelection = state.quantityDiscountSelection
        val oldStamps = state.stampsBottomSheetState
        return when (effect) {
            is MyChoiceLocalEffect.ListingChanged -> {
                state.copy(
                    goods = effect.goods,
                    localGoods = buildMap {
                        // Entries already held locally win over incoming goods, and only ids
                        // missing from localGoods are seeded through LocalGoodsUtils.putByGoods.
                        // For example, with A held at count 3 and a listing of A and B, A keeps
                        // count 3 and only B is added.
                        putAll(state.localGoods)
                        effect.goods
                            .filter { it.id !in state.localGoods }
                            .forEach { LocalGoodsUtils.putByGoods(this, it) }
                    },
                    selectedTab = effect.tab,
                    searchQuery = effect.searchQuery
                )
            }
            is MyChoiceLocalEffect.LifecycleChanged ->
                state.copy(lifecycleState = effect.lifecycleState)
            is MyChoiceLocalEffect.AvailableStampsLoaded -> state.copy(availableStamps = effect.availableStamps)
            is MyChoiceLocalEffect.FakeDoorPressed ->
                state.copy(fakeDoorPressedIds = state.fakeDoorPressedIds + effect.goodsId)
            is MyChoiceLocalEffect.CustomQty.Open ->
                state.copy(customQtyGoodsId = effect.params.goodsId)
            is MyChoiceLocalEffect.CustomQty.OnboardingStatus ->
                state.copy(canShowCustomQtyOnboarding = effect.canShow)
            is MyChoiceLocalEffect.QuantityDiscount.Selected -> {
                val newSelection = when {
                    // An empty selection becomes a one-entry map. Otherwise a mutable copy is
                    // made, so the previous map is left unaltered, and an existing index for the
                    // same goods id is overwritten.
                    oldSelection.isEmpty() -> mapOf(effect.goodsId to effect.index)
                    else -> oldSelection.toMutableMap()
                        .apply {
                            put(effect.goodsId, effect.index)
                        }
                }
                state.copy(quantityDiscountSelection = newSelection)
            }
            is MyChoiceLocalEffect.StartGoodsOperation -> {
                // Starting a goods operation hides the stamps sheet through its visibility state
                // and leaves the sheet contents as they were.
                state.copy(stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.updateToHide())
            }
            is MyChoiceLocalEffect.GoodsOperationResult -> when (val result = effect.result) {
                is GoodsOperationResultEffect.CartSyncFailed ->
                    state.copy(localGoods = result.failedOperation.undo(state.localGoods))
                is GoodsOperationResultEffect.SilentRollback ->
                    state.copy(localGoods = result.failedOperation.undo(state.localGoods))
                is GoodsOperationResultEffect.Finish -> when {
                    // When the local count already equals the finished quantity, or the screen is
                    // resumed and the item carries zero stamps per item, the local entry stays as
                    // is and only the synced goods are stored.
                    state.localGoods[result.goodsId]?.goodsCount?.count == result.newQuantity
                            || (state.lifecycleState == LifecycleState.RESUMED && result.stampsPerItem == 0) ->
                        state.copy(updatedSyncedGoods = result.goods)
                    else -> {
                        // Otherwise the entry's stamps and count are overwritten with the result.
                        // A goods id with no local entry leaves the copied map unchanged.
                        val newGoodsId = result.goodsId
                        val newStamps = result.stampsPerItem
                        state.copy(
                            localGoods = buildMap {
                                putAll(state.localGoods)
                                get(newGoodsId)?.apply {
                                    // Inside apply, copy and goodsCount refer to the existing
                                    // LocalGoods entry, so every other field of that entry carries
                                    // over.
                                    put(
                                        newGoodsId,
                                        copy(
                                            goodsStamps = LocalGoods.GoodsStamps(newStamps),
                                            goodsCount = goodsCount.copy(count = result.newQuantity)
                                        )
                                    )
                                }
                            },
                            updatedSyncedGoods = result.goods
                        )
                    }
                }
                is GoodsOperationResultEffect.CartSynced -> when (state.lifecycleState) {
                    // While resumed, a cart sync leaves the state untouched. In any other
                    // lifecycle state, local counts are reconciled with the cart and the synced
                    // goods are stored.
                    LifecycleState.RESUMED -> state
                    else -> state.copy(
                        localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, state.localGoods),
                        updatedSyncedGoods = result.goods
                    )
                }
                is GoodsOperationResultEffect.DirtyFinish -> {
                    // Unlike Finish, this always writes the stamps and count back, regardless of
                    // lifecycle, and leaves updatedSyncedGoods untouched.
                    val newGoodsId = result.goodsId
                    val newStamps = result.stampsPerItem
                    state.copy(
                        localGoods = buildMap {
                            putAll(state.localGoods)
                            get(newGoodsId)?.apply {
                                put(
                                    newGoodsId,
                                    copy(
                                        goodsStamps = LocalGoods.GoodsStamps(newStamps),
                                        goodsCount = goodsCount.copy(count = result.newQuantity)
                                    )
                                )
                            }
                        }
                    )
                }
                else -> state
            }
            is MyChoiceLocalEffect.Stamps -> {
                // Select returns the state unchanged, and only Selected writes the chosen index
                // and the add-to-cart flag.
                when (effect) {
                    is MyChoiceLocalEffect.Stamps.ShowSheet -> {
                        // Options are ordered by ascending price, and a goods id that is not found
                        // gives an empty list, so the preselected index is then 0.
                        val chips = state.goods(effect.goodsId)
                            ?.promoChipsPrices
                            ?.sortedBy { it.price }
                            .orEmpty()
                        // Preselect the first option affordable with the available stamps.
                        val selectedIndex = chips
                            .indexOfFirst {
                                it.chips <= state.availableStamps
                            }.takeIf { it != -1 } ?: chips.size
                        // Opening the sheet replaces the goods id and options and resets
                        // canAddToCart to true, while any other sheet fields are copied from the
                        // previous sheet state.
                        state.copy(
                            stampsBottomSheetState = oldStamps.copy(
                                selectedGoodsId = effect.goodsId,
                                sortedStamps = chips,
                                selectedTabIndex = selectedIndex,
                                canAddToCart = true
                            ),
                            stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.updateToShow()
                        )
                    }
                    is MyChoiceLocalEffect.Stamps.SheetVisibility ->
                        state.copy(
                            stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.update(effect.isShow)
                        )
                    is MyChoiceLocalEffect.Stamps.Selected ->
                        state.copy(
                            stampsBottomSheetState = oldStamps.copy(
                                selectedTabIndex = effect.index,
                                canAddToCart = effect.canAddToCart
                            )
                        )
                    is MyChoiceLocalEffect.Stamps.Select -> state
                }
            }
            else -> state
        }
    }
}
