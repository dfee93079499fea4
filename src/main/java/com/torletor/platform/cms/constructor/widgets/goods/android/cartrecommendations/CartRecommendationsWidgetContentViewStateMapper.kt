/*
 * Builds the cart recommendations view state from the widget's pagination, the goods state's error
 * and the cart cache. The footer type, the load error and the cart flag are each derived on their
 * own inside map. shouldRenderEmptyContent returns true, so an empty list still produces content
 * that can show LoadError.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificState

/**
 * isOrderEdit forces isCartEmpty to false whatever the cache holds.
 */
class CartRecommendationsWidgetContentViewStateMapper(
    private val cartCache: CartCache,
    private val isOrderEdit: Boolean,
) : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState, CartRecommendationsWidgetContentViewState> {

    override fun map(
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>,
        widget: CmsConstructorWidget.CartRecommendationsList,
        baseState: BaseGoodsWidgetContentViewState,
    ): CartRecommendationsWidgetContentViewState {
        val paginationState = widget.paginationState
        // An Error pagination type becomes an Error footer that keeps isLoading. Loading shows a
        // spinner only once the next page has already been requested. Any other type gives no
        // footer.
        val nextPageLoadingUiType = (paginationState.nextPageLoadingItemType as? CmsConstructorWidget.NextPageLoadingItemType.Error)
            ?.let { NextPageLoadingUiType.Error(isLoading = it.isLoading) }
            ?: if (
                paginationState.nextPageLoadingItemType == CmsConstructorWidget.NextPageLoadingItemType.Loading &&
                paginationState.isNextPageHasAlreadyBeenRequested
            ) {
                NextPageLoadingUiType.Loading
            } else {
                null
            }
        val error = state.base.error

        // A LoadError appears only when there are no products and the first page is not loading.
        // For example, an empty list with a null error gives "empty" with a null message, while a
        // non-ApiErrorNew error gives "error" with a null message.
        val loadError = if (baseState.products.isEmpty() && !paginationState.isFirstPageLoading) {
            CartRecommendationsWidgetContentViewState.LoadError(
                errorType = if (error != null) "error" else "empty",
                message = (error as? ApiErrorNew)?.message,
            )
        } else {
            null
        }

        // widgetName comes from the widget and replaces the value in baseState.
        return CartRecommendationsWidgetContentViewState(
            baseViewState = baseState.copy(
                widgetName = widget.widgetName,
            ),
            nextPageLoadingItemType = nextPageLoadingUiType,
            isCartEmpty = if (isOrderEdit) false else cartCache.isEmpty(),
            loadError = loadError,
        )
    }

    override fun shouldRenderEmptyContent(
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>,
        widget: CmsConstructorWidget.CartRecommendationsList,
    ): Boolean {
        // Content is always rendered, even when empty, so LoadError can be shown.
        return true
    }
}
