/*
 * Fills the buy-with-stamps bottom sheet from the widget's stamps view state and turns the user's
 * actions into shared effects. Selecting a tab sends the chosen stamps index. Adding to the cart
 * builds a cart start effect from the selected stamps option and the item's extra data, then hides
 * the sheet. Closing hides the sheet in the given coroutine scope. A keyed effect reports to the
 * widget state when the sheet has become hidden.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.listing.android.BottomSheetBuyWithStamps
import com.torletor.platform.listing.android.getBottomSheetStampsData
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoodsWidgetStampsSheetContent<W : CmsConstructorWidget.GoodsWidget, SpecificEffect : Any>(
    private val effect: (GoodsWidgetEffect<W, SpecificEffect>) -> Unit,
    private val scope: CoroutineScope,
    private val viewState: GoodsWidgetContentViewState,
    private val source: AddRemoveSource,
) {

    @Composable
    fun Content(state: ModalBottomSheetState) {
        // This holds the sheet's current value, not a Boolean. The effect below is keyed on it and
        // checks real visibility separately.
        val isVisible = state.currentValue
        SkipFirstLaunchEffect(isVisible) {
            // Only hiding is reported. Showing the sheet is driven by the widget state, so no
            // effect is sent for it.
            if (!state.isVisible) {
                effect(
                    GoodsWidgetEffect.Shared(
                        GoodsSharedEffect.Stamps.UpdateStampsBottomSheetVisibility(isVisible = false),
                    ),
                )
            }
        }
        val stampsData = viewState.baseViewState.stampsBottomSheetViewState

        fun onCloseClickBottomSheet() {
            // The hide runs in the supplied scope, so plain click handlers can start it.
            scope.launch {
                hideGoodsWidgetStampsSheet(state)
            }
        }

        fun addToCartWithStamps() {
            with(stampsData) {
                // The stamps cost per item comes from the option at selectedIndex. An index
                // outside the stamps list throws here.
                val requiredQuantity = stamps[selectedIndex].stampsPerItem
                // extraGoodData holds positional, semicolon-separated fields: 0 is a source enum
                // name, 1 is a relation id and 2 is a widget name. For example, "BAD;42;Hits"
                // gives the fallback source if BAD is not an enum constant, relation id 42 and
                // widget name "Hits".
                val extraParts = extraGoodData.split(";")
                // A missing, blank or unknown source name falls back to the source passed to this
                // class. valueOf failures are swallowed by runCatching.
                val cartSource =
                    extraParts
                        .getOrNull(0)
                        ?.takeIf(String::isNotBlank)
                        ?.let { runCatching { AddRemoveSource.valueOf(it) }.getOrNull() }
                        ?: source
                // A missing or non-numeric second field falls back to the view state's relation
                // id. That fallback becomes null unless it is positive, but a parsed "0" is kept.
                val relationId =
                    extraParts.getOrNull(1)?.toIntOrNull()
                        ?: viewState.baseViewState.relationId.takeIf { it > 0 }
                // A blank or missing name falls back to the view state's widget name, or to null
                // if that is blank too.
                val widgetName =
                    extraParts.getOrNull(2)?.takeIf(String::isNotBlank)
                        ?: viewState.baseViewState.widgetName.takeIf(String::isNotBlank)
                effect(
                    GoodsWidgetEffect.Shared(
                        GoodsSharedEffect.Cart.StartOperation(
                            goodsId = goodsId,
                            operation = GoodsOperationUtils.Operation.AddToCart(appliedStampsPerItem = requiredQuantity),
                            source = cartSource,
                            carouselName = widgetName,
                            carouselId = relationId,
                        ),
                    ),
                )
                // The sheet is hidden only after the cart effect has been sent.
                onCloseClickBottomSheet()
            }
        }
        // The same close handler serves both the data's close button and the sheet itself, so
        // every dismiss path hides the sheet through the scope.
        BottomSheetBuyWithStamps(
            data =
                getBottomSheetStampsData(
                    title = stampsData.titleText,
                    stamps = stampsData.stamps,
                    selectedIndex = stampsData.selectedIndex,
                    isCartButtonEnabled = stampsData.isCartButtonEnabled,
                    isNewPriceDesignEnabled = stampsData.isNewPriceDesignEnabled,
                    onCloseClick = ::onCloseClickBottomSheet,
                    onTabClicked = { index ->
                        effect(GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.SelectStamps(index)))
                    },
                    onAddToCartClicked = ::addToCartWithStamps,
                ),
            state = state,
            onCloseClick = ::onCloseClickBottomSheet,
        )
    }
}
