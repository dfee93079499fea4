/*
 * Folds each ComboItemsEffect into a new ComboItemsState without side effects, returning either a
 * copy or the same state. Cart results adjust cartGoods or hand over to CartItemReducer.rollback.
 * Payload and pagination effects fill previews, paginationState and loadedCombos, and the
 * remaining effects set single fields or leave the state as it is. Pagination effects follow an
 * order: PageRequestStarted raises the loading flags, and PageLoaded or PageFailed clears them.
 */
package com.torletor.platform.combo.items

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.goods.entity.cartCountsById

/**
 * Pure reducer для items-feed комбо.
 *
 * События корзины берёт из [ComboItemsEffect.GoodsOperationResult].
 *
 * Поведение по кейсам `GoodsOperationResultEffect`:
 *  - `Finish` / `DirtyFinish` — сразу применяем `newQuantity` в `cartGoods`;
 *  - `CartSynced` — пересчёт `cartGoods` через [cartCountsById]; товары,
 *    которых нет в синхронизированной корзине, получают 0;
 *  - `CartSyncFailed` / `SilentRollback` —
 *    `CartItemReducer.rollback(state, failedOperation)`;
 *  - `*Error` (`Add`/`Modify`/`Delete`) — `CartItemReducer.rollback(state, null)`;
 *  - `Skip` / `ShowEditOrderCartNotice` — state не меняется.
 *
 * Остальные правила:
 *  - [ComboItemsEffect.PayloadLoaded] сохраняет `previews`, ставит
 *    `isPayloadResolved = true` и заполняет `paginationState.totalCount`;
 *  - [ComboItemsEffect.Pagination.PageLoaded] при `firstPage = true` заменяет
 *    `loadedCombos`, иначе сливает с предыдущими.
 */
internal object ComboItemsReducer {

    /**
     * The when has no else branch, so every effect subtype is listed and a new one will not
     * compile until it is handled here.
     */
    operator fun invoke(effect: ComboItemsEffect, state: ComboItemsState): ComboItemsState {
        return when (effect) {
            is ComboItemsEffect.GoodsOperationResult ->
                when (val op = effect.result) {
                    is GoodsOperationResultEffect.Finish ->
                        state.copy(
                            cartGoods = state.cartGoods.withGoodCount(op.goodsId, op.newQuantity),
                        )

                    is GoodsOperationResultEffect.DirtyFinish ->
                        state.copy(
                            cartGoods = state.cartGoods.withGoodCount(op.goodsId, op.newQuantity),
                        )

                    is GoodsOperationResultEffect.CartSynced -> {
                        val newCounts = cartCountsById(op.goods, emptySet())
                        // Only keys already in cartGoods are updated. With cartGoods {a=2, b=1}
                        // and synced counts {a=3, c=5}, the result is {a=3, b=0}, and c is not
                        // added.
                        state.copy(
                            cartGoods = state.cartGoods.mapValues { newCounts[it.key] ?: 0 },
                        )
                    }

                    is GoodsOperationResultEffect.CartSyncFailed ->
                        CartItemReducer.rollback(state, op.failedOperation)

                    is GoodsOperationResultEffect.SilentRollback ->
                        CartItemReducer.rollback(state, op.failedOperation)

                    is GoodsOperationResultEffect.CartItemAddError,
                    is GoodsOperationResultEffect.CartItemModifyError,
                    is GoodsOperationResultEffect.CartItemDeleteError,
                        -> CartItemReducer.rollback(state, null)

                    is GoodsOperationResultEffect.Skip,
                    is GoodsOperationResultEffect.ShowEditOrderCartNotice -> state
                }

            is ComboItemsEffect.PayloadLoaded ->
                state.copy(
                    previews = effect.previews,
                    isPayloadResolved = true,
                    paginationState = state.paginationState.copy(
                        totalItemsCount = effect.previews.size,
                    ),
                )

            is ComboItemsEffect.Pagination.PageRequestStarted ->
                state.copy(
                    paginationState = state.paginationState.copy(
                        isNextPageHasAlreadyBeenRequested = !effect.firstPage,
                        nextPageLoadingItemType =
                            if (effect.firstPage) {
                                // A first-page request shows no footer item and does not mark a
                                // next page as requested.
                                null
                            } else if (effect.fromRetry) {
                                // A retried next page keeps the error footer but switches it to
                                // its loading form.
                                NextPageLoadingItemType.Error(isLoading = true)
                            } else {
                                // A plain next-page request shows the loading footer and sets
                                // isNextPageHasAlreadyBeenRequested.
                                NextPageLoadingItemType.Loading
                            },
                        isFirstPageLoading = effect.firstPage,
                    ),
                )

            is ComboItemsEffect.Pagination.PageLoaded ->
                state.copy(
                    paginationState = effect.paginationState.copy(
                        isNextPageHasAlreadyBeenRequested = false,
                        nextPageLoadingItemType = null,
                        isFirstPageLoading = false,
                    ),
                    loadedCombos =
                        if (effect.firstPage) {
                            // The whole paginationState is taken from the effect, so its
                            // totalItemsCount replaces the one set by PayloadLoaded. A first page
                            // replaces all combos, dropping those from an earlier load.
                            effect.loadedCombos
                        } else {
                            // Map plus keeps the earlier combos and lets a newly loaded combo win
                            // when an id repeats.
                            state.loadedCombos + effect.loadedCombos
                        },
                )

            is ComboItemsEffect.Pagination.PageFailed ->
                state.copy(
                    paginationState = state.paginationState.copy(
                        isNextPageHasAlreadyBeenRequested = false,
                        isFirstPageLoading = false,
                        nextPageLoadingItemType =
                            if (!effect.firstPage) {
                                // A failed next page leaves the error footer in its not-loading
                                // form, and loadedCombos stay untouched.
                                NextPageLoadingItemType.Error(isLoading = false)
                            } else {
                                // A failed first page shows no footer item and only clears the
                                // loading flags.
                                null
                            },
                    ),
                )

            is ComboItemsEffect.AdultCheckPassed ->
                state.copy(isAdultCheckPassed = effect.passed)

            is ComboItemsEffect.DeliveryTypeChanged ->
                state.copy(deliveryType = effect.type)

            is ComboItemsEffect.Analytics.AddVisibleItems ->
                state.copy(visibleComboIds = state.visibleComboIds + effect.comboIds)

            is ComboItemsEffect.Analytics.ClearVisibleItems ->
                state.copy(visibleComboIds = emptySet())

            // Остальные эффекты state не меняют.
            is ComboItemsEffect.Pagination.LoadFirstPage,
            is ComboItemsEffect.Pagination.RetryFirstPage,
            is ComboItemsEffect.Pagination.LoadNextPage,
            is ComboItemsEffect.Pagination.RetryNextPage,
            is ComboItemsEffect.Cart.AddToCartClicked,
            is ComboItemsEffect.Cart.DecreaseClicked,
            is ComboItemsEffect.Navigation,
            is ComboItemsEffect.Analytics.SendVisibleItems,
            is ComboItemsEffect.Analytics.ComboAddedToCart,
            -> state
        }
    }

    /**
     * Возвращает копию map'ы с записанным [count] для [goodsId]; для пустой
     * map'ы — map'у из одной этой записи. Используется reducer'ом для
     * `Finish` / `DirtyFinish`.
     */
    private fun Map<String, Int?>.withGoodCount(goodsId: String, count: Int?): Map<String, Int?> =
        if (isEmpty()) {
            // A null count is stored as a null value rather than removing the key; Finish and
            // DirtyFinish both go through here.
            mapOf(goodsId to count)
        } else {
            // The copy leaves the state's map unchanged. A key that already exists keeps its place
            // in the iteration order while its value is replaced.
            LinkedHashMap(this).apply { put(goodsId, count) }
        }
}
