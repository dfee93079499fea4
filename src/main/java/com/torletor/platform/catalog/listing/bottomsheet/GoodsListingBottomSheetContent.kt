/*
 * Renders the goods-listing modal bottom sheet and keeps its visibility in step with the view
 * state in both directions. GoodsListingBottomSheetContent picks the sheet body from the state's
 * body variant: an advert message with an acknowledge button, or a stamps picker. Two effect
 * composables link state and sheet: one drives show and hide from state.isShow, and the other
 * reports the sheet's settled value back through onEffect as BottomSheet.State. User actions do
 * not change state directly; they emit GoodsListingEffect values for the caller to turn into a new
 * state.
 */
package com.torletor.platform.catalog.listing.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.listing.android.getBottomSheetStampsData
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun GoodsListingBottomSheetContent(
    state: GoodsListingViewState.BottomSheetViewState,
    onEffect: (GoodsListingEffect) -> Unit,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
) {
    // Remembered per scope and sheet state so the lambda stays the same object across
    // recompositions. hide() suspends while it animates, so it has to run in a coroutine. The
    // resulting Hidden value is reported back by ModalBottomSheetValueLaunchedEffect.
    val onCloseClick: () -> Unit = remember(scope, bottomSheetState) {
        {
            scope.launch {
                bottomSheetState.hide()
            }
        }
    }
    // Reports a swipe dismissal or any other settled change of the sheet back to the state, so
    // isShow does not stay true after the user drags the sheet away.
    ModalBottomSheetValueLaunchedEffect(bottomSheetState, onEffect)

    BottomSheetUiKit(
        data = when (val body = state.body) {
            is GoodsListingViewState.BottomSheetViewState.Body.AdvertBottomSheetViewState -> BottomSheetData(
                title = body.title,
                content = {
                    val dimens = LocalAppDimens.current

                    Texts.BodyMedium(
                        text = body.message,
                        modifier = Modifier.padding(horizontal = dimens.largeSpacing)
                    )

                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .padding(horizontal = dimens.largeSpacing)
                            .padding(
                                top = 26.dp,
                                bottom = dimens.mediumSpacing
                            ),
                        text = stringResource(R.string.lp_core_uikit_it_is_clear),
                        onClick = remember(onEffect) {
                            {
                                // Closes by emitting an effect rather than calling hide() here.
                                // The sheet hides once the caller's new state has isShow false and
                                // BottomSheetViewStateLaunchedEffect reacts.
                                onEffect(
                                    GoodsListingEffect.BottomSheet.State(
                                        isShow = false
                                    )
                                )
                            }
                        }
                    )
                }
            )
            is GoodsListingViewState.BottomSheetViewState.Body.StampsBottomSheetViewState -> {
                val stampsState = body.state
                getBottomSheetStampsData(
                    title = stampsState.titleText,
                    stamps = stampsState.stamps,
                    selectedIndex = stampsState.selectedIndex,
                    isCartButtonEnabled = stampsState.isCartButtonEnabled,
                    isNewPriceDesignEnabled = stampsState.isNewPriceDesignEnabled,
                    onCloseClick = remember {
                        {}
                    },
                    onTabClicked = remember(onEffect) {
                        { index ->
                            onEffect(
                                GoodsListingEffect.Stamps.SelectStamps(
                                    index = index
                                )
                            )
                        }
                    },
                    onAddToCartClicked = remember(body, onEffect) {
                        {
                            // selectedIndex must be a valid index into stamps, or this throws when
                            // clicked. For example, with three stamp options and selectedIndex 1,
                            // the second option's stampsPerItem is applied. The remember is keyed
                            // on body, so a new body rebuilds the lambda and it reads the current
                            // stampsState.
                            val stampsPerItem = stampsState.stamps[stampsState.selectedIndex].stampsPerItem
                            val isListing = stampsState.isListing
                            val goodsId = stampsState.goodsId
                            // isListing only chooses which effect carries the operation; both
                            // branches send the same AddToCart with the same goodsId and
                            // stampsPerItem.
                            if (isListing) {
                                onEffect(
                                    GoodsListingEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = GoodsOperationUtils.Operation.AddToCart(
                                            appliedStampsPerItem = stampsPerItem
                                        )
                                    )
                                )
                            } else {
                                onEffect(
                                    GoodsListingEffect.StartSelectionGoodsOperation(
                                        goodsId = goodsId,
                                        operation = GoodsOperationUtils.Operation.AddToCart(
                                            appliedStampsPerItem = stampsPerItem
                                        )
                                    )
                                )
                            }
                            // Emitted after the cart effect, so the operation is dispatched before
                            // the hide request.
                            onEffect(
                                GoodsListingEffect.BottomSheet.State(
                                    isShow = false
                                )
                            )
                        }
                    }
                )
            }
        },
        sheetState = bottomSheetState,
        onCloseClick = remember(onCloseClick) {
            {
                onCloseClick()
            }
        }
    ) {
    }

    BottomSheetViewStateLaunchedEffect(state, bottomSheetState)
}

@Composable
internal fun BottomSheetViewStateLaunchedEffect(
    state: GoodsListingViewState.BottomSheetViewState,
    bottomSheetState: ModalBottomSheetState
) {
    // Keyed only on isShow, so a new state with the same isShow neither shows nor hides the sheet
    // again. If isShow flips while the sheet is animating, the running effect is cancelled and the
    // opposite call starts.
    LaunchedEffect(state.isShow) {
        if (state.isShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

@Composable
fun ModalBottomSheetValueLaunchedEffect(
    state: ModalBottomSheetState,
    onEffect: (GoodsListingEffect) -> Unit
) {
    // Keyed on currentValue, which changes only when the sheet settles. Values other than Hidden
    // and Expanded, such as half-expanded, emit nothing. If the state hides the sheet, the sheet
    // reaches Hidden and this emits isShow false again; that value is unchanged, so the effect
    // keyed on isShow does not restart and no loop forms.
    LaunchedEffect(state.currentValue) {
        when (state.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                onEffect(GoodsListingEffect.BottomSheet.State(isShow = false))
            }
            ModalBottomSheetValue.Expanded -> {
                onEffect(GoodsListingEffect.BottomSheet.State(isShow = true))
            }
            else -> {
            }
        }
    }
}
