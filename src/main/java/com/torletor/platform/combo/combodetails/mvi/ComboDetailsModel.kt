/*
 * Holds the combo details screen state and turns each incoming effect into a new state. Callers
 * pass effects to effect(), which forwards them to a Store. The Store is given the effect
 * producers as middlewares and reduce as its reducer, and its state is exposed as stateFlow. The
 * effect producers each take the effect and state flows and return further effects. reduce sends
 * each effect family to a small reducer that only copies the immutable ComboDetailsState. Cart
 * quantities live in a map that updateMap rebuilds on every change.
 */
package com.torletor.platform.combo.combodetails.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.goods.entity.cartCountsById
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implements ComboDetailsInteractor and is its own coroutine scope through
 * ModelCoroutineScopeMain, which the store below is given as its scope.
 */
internal class ComboDetailsModel(
    effectProducers: Set<(Flow<ComboDetailsEffect>, Flow<ComboDetailsState>) -> Flow<ComboDetailsEffect>>,
    comboId: Long,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : ComboDetailsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Built with this model as its scope. The initial state sets only comboId, and every other
     * field takes the ComboDetailsState default.
     */
    private val store: Store<ComboDetailsEffect, ComboDetailsState> =
        Store(
            coroutineScope = this,
            data = StoreData(
                middlewares = effectProducers,
                initialState = ComboDetailsState(comboId = comboId),
                emptyList(),
                logger = logger,
                reducer = ::reduce,
                dispatchers = dispatchers
            )
        )

    override val stateFlow: StateFlow<ComboDetailsState> = store.stateFlow

    override fun effect(effect: ComboDetailsEffect) {
        store.effect(effect)
    }

    /**
     * Every branch shown returns a state. Analytics and Navigation return the same state instance,
     * so they change nothing here.
     */
    private fun reduce(effect: ComboDetailsEffect, state: ComboDetailsState): ComboDetailsState? =
        when (effect) {
            is ComboDetailsEffect.ComboData ->
                reduceComboData(state, effect)

            is ComboDetailsEffect.CmsHost ->
                reduceCmsHost(state, effect)

            is ComboDetailsEffect.CmsWidgets ->
                reduceCmsWidgets(state, effect)

            is ComboDetailsEffect.Cart ->
                reduceCart(state, effect)

            is ComboDetailsEffect.AdultConfirmedChanged ->
                state.copy(isUserAdultConfirmed = effect.confirmed)

            is ComboDetailsEffect.DeliveryTypeChanged ->
                state.copy(deliveryType = effect.deliveryType)

            is ComboDetailsEffect.UserStoreFetched ->
                state.copy(userStore = effect.userStore)

            is ComboDetailsEffect.Analytics,
            is ComboDetailsEffect.Navigation ->
                state

            is ComboDetailsEffect.GoodsOperationResult ->
                reduceGoodOperationResult(state, effect)
        }

    /**
     * Loaded, Empty and Failed reset isComboRetrying, and RetryRequested sets it. Loading and
     * InfoFetched leave the flag unchanged, and InfoFetched stores goodsIds without touching
     * comboLoadState.
     */
    private fun reduceComboData(
        state: ComboDetailsState,
        effect: ComboDetailsEffect.ComboData
    ): ComboDetailsState? =
        when (effect) {
            is ComboDetailsEffect.ComboData.Loading -> {
                state.copy(comboLoadState = ComboLoadState.Loading)
            }

            is ComboDetailsEffect.ComboData.InfoFetched -> {
                state.copy(goodsIds = effect.goodsIds)
            }

            is ComboDetailsEffect.ComboData.Loaded -> {
                state.copy(
                    isComboRetrying = false,
                    comboLoadState = ComboLoadState.Loaded(effect.combo)
                )
            }

            is ComboDetailsEffect.ComboData.Empty -> {
                state.copy(
                    isComboRetrying = false,
                    comboLoadState = ComboLoadState.Empty
                )
            }

            is ComboDetailsEffect.ComboData.Failed -> {
                state.copy(
                    isComboRetrying = false,
                    comboLoadState = ComboLoadState.Error(effect.error)
                )
            }

            is ComboDetailsEffect.ComboData.RetryRequested -> {
                state.copy(isComboRetrying = true)
            }
        }

    private fun reduceCmsWidgets(
        state: ComboDetailsState,
        effect: ComboDetailsEffect.CmsWidgets
    ): ComboDetailsState? =
        when (effect) {
            is ComboDetailsEffect.CmsWidgets.HeaderLoaded -> {
                state.copy(pageTitle = effect.text)
            }

            is ComboDetailsEffect.CmsWidgets.PageNameLoaded -> {
                state.copy(comboName = effect.name)
            }

            is ComboDetailsEffect.CmsWidgets.ComboGoodsDescriptorFound -> {
                state.copy(comboGoodsRelationId = effect.relationId)
            }
        }

    /**
     * Only Skip and ShowEditOrderCartNotice leave state unchanged. The other quantity-bearing
     * results rewrite one cart entry, except CartSynced, which rewrites all of them.
     */
    private fun reduceGoodOperationResult(
        state: ComboDetailsState,
        effect: ComboDetailsEffect.GoodsOperationResult
    ): ComboDetailsState? =
        when (val result = effect.result) {
            is GoodsOperationResultEffect.Skip,
            is GoodsOperationResultEffect.ShowEditOrderCartNotice ->
                state

            is GoodsOperationResultEffect.Finish -> {
                // Finish and DirtyFinish write the reported quantity the same way.
                state.copy(
                    cartGoods = state.cartGoods.updateMap(
                        goodsId = result.goodsId,
                        newQuantity = result.newQuantity
                    )
                )
            }

            is GoodsOperationResultEffect.DirtyFinish -> {
                state.copy(
                    cartGoods = state.cartGoods.updateMap(
                        goodsId = result.goodsId,
                        newQuantity = result.newQuantity
                    )
                )
            }

            is GoodsOperationResultEffect.CartSynced -> {
                // Only ids already tracked in cartGoods are kept. Each takes its synced count, or
                // 0 when it is missing from the synced cart, and synced goods that are not already
                // tracked are not added. Example: cartGoods {a=2, b=1} with synced {a=3} gives
                // {a=3, b=0}.
                val syncedCounts = cartCountsById(result.goods, emptySet())
                state.copy(
                    cartGoods = state.cartGoods.mapValues { (goodsId, _) ->
                        syncedCounts[goodsId] ?: 0
                    }
                )
            }

            is GoodsOperationResultEffect.CartSyncFailed -> {
                // A failed or silently rolled back operation puts the item back to the quantity it
                // had before the operation, which is initialQuantity.
                val op = result.failedOperation
                state.copy(
                    cartGoods = state.cartGoods.updateMap(
                        goodsId = op.goodsId,
                        newQuantity = op.initialQuantity
                    )
                )
            }

            is GoodsOperationResultEffect.SilentRollback -> {
                val op = result.failedOperation
                state.copy(
                    cartGoods = state.cartGoods.updateMap(
                        goodsId = op.goodsId,
                        newQuantity = op.initialQuantity
                    )
                )
            }

            is GoodsOperationResultEffect.CartItemAddError,
            is GoodsOperationResultEffect.CartItemModifyError,
            is GoodsOperationResultEffect.CartItemDeleteError -> {
                TODO("Error handling")
            }
        }

    /**
     * AddToCartClicked and DecreaseClicked do not change state. Quantities change only on
     * GoodsQuantityChanged or on a goods operation result.
     */
    private fun reduceCart(
        state: ComboDetailsState,
        effect: ComboDetailsEffect.Cart
    ): ComboDetailsState? =
        when (effect) {
            is ComboDetailsEffect.Cart.CartLookupFetched ->
                state.copy(isCartLookupFetched = true)

            is ComboDetailsEffect.Cart.AddToCartClicked,
            is ComboDetailsEffect.Cart.DecreaseClicked -> state

            is ComboDetailsEffect.Cart.GoodsQuantityChanged ->
                state.copy(
                    cartGoods = state.cartGoods.updateMap(
                        goodsId = effect.goodsId,
                        newQuantity = effect.newQuantity
                    )
                )
        }

    private fun reduceCmsHost(
        state: ComboDetailsState,
        effect: ComboDetailsEffect.CmsHost
    ): ComboDetailsState? =
        when (effect) {
            is ComboDetailsEffect.CmsHost.StateChanged -> {
                val cmsHostState = effect.state
                // isLoading compares against the Loading entry, while isStructureLoading below is
                // taken from the host's own isLoading flag.
                val isLoading = cmsHostState.loadState == CmsConstructorHostLoadState.Loading
                // Branches follow the declaration order of CmsConstructorHostLoadState
                val error = when (cmsHostState.loadState.ordinal) {
                    // Ordinals 0 and 3 clear the error, 1 and 2 keep the previous structureError,
                    // and 4 takes the host's error.
                    0, 3 -> null

                    1, 2 -> state.structureError

                    4 -> cmsHostState.error

                    else -> throw NoWhenBranchMatchedException()
                }
                // While the host loads, the retry flag, the combo load state (set back to Idle)
                // and comboGoodsRelationId are reset, so values from before the reload are
                // dropped. Otherwise they carry over.
                state.copy(
                    isStructureLoading = cmsHostState.isLoading,
                    isComboRetrying = if (isLoading) false else state.isComboRetrying,
                    structureError = error,
                    comboLoadState = if (isLoading) ComboLoadState.Idle else state.comboLoadState,
                    comboGoodsRelationId = if (isLoading) null else state.comboGoodsRelationId
                )
            }
        }

    /**
     * Returns a new map rather than changing the receiver, so the previous state's map stays as it
     * was. An empty receiver becomes a one-entry singletonMap. Otherwise the entries are copied
     * into a LinkedHashMap, keeping their order, and goodsId is set or overwritten. Example: {}
     * with (a, 2) gives {a=2}, and {a=2} with (b, null) gives {a=2, b=null}.
     */
    private fun Map<String, Int?>.updateMap(
        goodsId: String,
        newQuantity: Int?
    ): Map<String, Int?> =
        when {
            isEmpty() -> {
                Collections.singletonMap(goodsId, newQuantity)
            }

            else -> LinkedHashMap(this).also {
                it[goodsId] = newQuantity
            }
        }
}
