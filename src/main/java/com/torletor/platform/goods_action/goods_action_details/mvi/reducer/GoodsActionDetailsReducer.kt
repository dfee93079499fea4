/*
 * Folds each screen effect into a new immutable details state by copying the previous one. Auth,
 * adult-check, header, analytics and lifecycle effects set one field each, and goods-list effects
 * are handed to SelectionGoodsScreenStateReducer. CMS host changes reconcile loading, errors,
 * name, title and the selection in a single copy. Effects without a matching branch, including
 * ErrorReceived, return the state untouched.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.reducer

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState

class GoodsActionDetailsReducer :
    Function2<GoodsActionDetailsEffect, GoodsActionDetailsState, GoodsActionDetailsState> {

    override fun invoke(
        effect: GoodsActionDetailsEffect,
        state: GoodsActionDetailsState,
    ): GoodsActionDetailsState {
        val goodsItemsState = state.goodsItemsState
        // Only the CMS host branch reassigns this, and only that branch passes it back into the
        // result.
        var detailsState = state.details

        // Retry only raises isFirstPageLoading on the goods state and leaves errors as they are.
        return when (effect) {
            is GoodsActionDetailsEffect.AuthStatusChanged -> state.copy(
                isAuthorized = effect.isAuthorized
            )
            is GoodsActionDetailsEffect.AdultStatusChanged -> state.copy(
                isAdultCheckPassed = effect.isAdultCheckPassed
            )
            is GoodsActionDetailsEffect.CmsHost.HostStateChanged -> {
                val hostState = effect.state
                val entry = hostState.structureEntry
                val hostError = hostState.error

                val hasStructureEntry = entry != null
                val structureName = entry?.structure?.name

                val isLoading = hostState.isLoading
                // While the host is loading, its error is not stored, so structureError is never
                // set while isStructureLoading is true.
                val stateError = if (isLoading) {
                    null
                } else {
                    hostError
                }
                // The previous selection error survives only when the host has finished loading
                // without an error and with an entry. For example, isLoading true, or an error
                // present, gives null.
                val selectionError = when {
                    isLoading -> null
                    hostError != null -> null
                    !hasStructureEntry -> null
                    else -> state.selectionError
                }
                // Without a CMS structure the selection is reset, only the local goods are kept
                val goodsState = if (hasStructureEntry) {
                    goodsItemsState
                } else {
                    goodsItemsState.copy(
                        selectionWidgetRelationId = 0,
                        collectionId = 0L,
                        showOnlyPromoGoods = false,
                        isFirstPageLoading = false,
                        items = null,
                        loadedItemsCount = 0,
                        totalItemsCount = 0,
                        filtersSettings = null,
                        recommendationId = null,
                    )
                }

                // Losing the entry clears the name to an empty string. With an entry, a null or
                // blank structure name keeps the earlier name, so "Sale" stays when the new name
                // is "  ".
                if (!hasStructureEntry) {
                    detailsState = detailsState.copy(name = "")
                } else {
                    val nameToDisplay = structureName
                    if (!nameToDisplay.isNullOrBlank()) {
                        detailsState = detailsState.copy(name = nameToDisplay)
                    }
                }

                // headerTitle is emptied together with the goods when no entry exists, and is kept
                // otherwise.
                state.copy(
                    isStructureLoading = isLoading,
                    structureError = stateError,
                    selectionError = selectionError,
                    details = detailsState,
                    headerTitle = if (hasStructureEntry) state.headerTitle else "",
                    goodsItemsState = goodsState
                )
            }
            is GoodsActionDetailsEffect.CmsWidgets.HeaderLoaded -> state.copy(headerTitle = effect.text)
            is GoodsActionDetailsEffect.Items -> SelectionGoodsScreenStateReducer.invoke(
                effect,
                state
            )
            is GoodsActionDetailsEffect.Analytics.ScreenOpened -> state.copy(
                isScreenOpenedAnalyticsSent = true
            )
            is GoodsActionDetailsEffect.LifecycleChanged -> state.copy(
                lifecycleState = effect.state
            )
            is GoodsActionDetailsEffect.ErrorReceived -> state
            is GoodsActionDetailsEffect.Retry -> state.copy(
                goodsItemsState = goodsItemsState.copy(isFirstPageLoading = true)
            )
            else -> state
        }
    }
}
