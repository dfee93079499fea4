/*
 * Provides two factories: one forwards comment bottom-sheet visibility as an effect, and one
 * merges a reloaded widget into a cart recommendations list.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun commentBottomSheetState(
    onEffect: (OrderStatusEffect) -> Unit,
): (Boolean) -> Unit = { isVisible -> onEffect(OrderStatusEffect.Comment.BottomSheetState(isVisible)) }

// Takes the goods and pagination of a newer widget with the same relation id when it holds more goods.
internal fun mergeCartRecommendations(
    list: CmsConstructorWidget.CartRecommendationsList,
): (CmsConstructorWidget) -> CmsConstructorWidget.CartRecommendationsList = { widget ->
        val loaded = widget as? CmsConstructorWidget.CartRecommendationsList
        if (loaded != null && loaded.relationId == list.relationId && loaded.goods.size > list.goods.size) {
            // The other fields keep the current list's values and first-page loading is cleared;
            // for example, holding 4 goods and receiving 10 gives the 10.
            list.copy(
                goods = loaded.goods,
                paginationState = loaded.paginationState.copy(isFirstPageLoading = false),
            )
        } else {
            // Another widget type, another relation id, or an equal count such as 10 against 10
            // keeps this list.
            list
        }
    }
