/*
 * Hosts the buy-with-stamps sheet with a sheet state that starts hidden. Launched effects keep
 * that sheet state in step with the view state's visibility and report visibility changes back to
 * the caller. Sheet data is built from the view state, and the close action hides the sheet in a
 * coroutine.
 */
package com.torletor.platform.listing.android

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
fun BuyWithStamps(
    state: StampsBottomSheetViewState,
    callbacks: BuyWithStampsCallbacks
) {
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // hide() suspends, so closing launches it in the composition's scope; keying on scope and
    // sheet state keeps one lambda across recompositions.
    val onCloseClick: () -> Unit = remember(coroutineScope, bottomSheetState) {
        {
            coroutineScope.launch {
                bottomSheetState.hide()
            }
            // Makes the lambda return Unit instead of the launched Job.
            Unit
        }
    }

    // Passes the sheet's current value on to the caller's visibility callback.
    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = bottomSheetState.currentValue,
        onVisibilityStateChanged = callbacks.onVisibilityStateChanged
    )
    ShowBottomSheetLaunchedEffect(
        bottomSheetVisibilityState = state.bottomSheetVisibilityState,
        bottomSheetState = bottomSheetState
    )

    BottomSheetBuyWithStamps(
        data = getBottomSheetStampsData(
            title = state.titleText,
            stamps = state.stamps,
            selectedIndex = state.selectedIndex,
            isCartButtonEnabled = state.isCartButtonEnabled,
            isNewPriceDesignEnabled = state.isNewPriceDesignEnabled,
            onCloseClick = onCloseClick,
            onTabClicked = callbacks.onTabClicked,
            onAddToCartClicked = remember(state, callbacks) {
                {
                    // Keyed on state and callbacks, so a new state yields a lambda that reads that
                    // state's fields. selectedIndex must be a valid index into stamps when the
                    // button is tapped; for example, index 1 sends the second tab's stampsPerItem.
                    callbacks.onAddToCartClicked(
                        state.goodsId,
                        state.extraGoodData,
                        state.isListing,
                        GoodsOperationUtils.Operation.AddToCart(
                            appliedStampsPerItem = state.stamps[state.selectedIndex].stampsPerItem
                        )
                    )
                    // Reports the sheet as hidden right after the add-to-cart request.
                    callbacks.onVisibilityStateChanged(false)
                }
            }
        ),
        state = bottomSheetState,
        onCloseClick = onCloseClick
    )
}
