/*
 * Pure reducer for the pickup-myself switch, run in steps. SwitchToPickup marks the switch as
 * checked and awaiting a result. A later success effect sets deliveryType, and SwitchResultHandled
 * or SwitchError clears the awaiting flag. ChangeVisibilityOfSwitch also trims the interval list
 * to fit the layout and moves a selected interval that no longer fits into the other tab.
 */
package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal object PickupMyselfReducer : (CheckoutEffect.PickupMyself, CheckoutState) -> CheckoutState {
    override fun invoke(myself: CheckoutEffect.PickupMyself, state: CheckoutState): CheckoutState {
        // This is captured before the branch, so the success effects read the checked value set by
        // the earlier SwitchToPickup.
        val pickupMyselfState = state.pickupMyselfState
        val checked = pickupMyselfState.checked
        val pickupStoreState = state.pickupStoreState

        return when (myself) {
            is CheckoutEffect.PickupMyself.SwitchToPickup -> state.copy(
                isShowBottomSheet = false,
                pickupMyselfState = pickupMyselfState.copy(checked = myself.isChecked, isAwaitingSwitchResult = true),
            )
            is CheckoutEffect.PickupMyself.ChangeVisibilityOfSwitch -> {
                val isVisible = myself.isVisible
                // checked is resynced from the current deliveryType instead of being kept, so the
                // switch matches the active mode whenever its visibility changes.
                val stateNew = state.copy(pickupMyselfState = pickupMyselfState.copy(checked = state.deliveryType.isPickup, isVisible = isVisible))
                val deliveryIntervalsState = stateNew.deliveryIntervalsState
                val deliveryType = stateNew.deliveryType
                // The condition reduces to this: delivery with the switch visible or the
                // experiment on, or pickup with the switch visible, keeps 2 intervals, and
                // anything else keeps 4. Example: delivery with the switch hidden and the
                // experiment off keeps 4.
                val filterSize = if ((deliveryType.isDelivery && stateNew.pickupMyselfState.isVisible) ||
                    (stateNew.expTwoIntervals && deliveryType.isDelivery) ||
                    (stateNew.expTwoIntervals && deliveryType.isPickup && stateNew.pickupMyselfState.isVisible) ||
                    (!stateNew.expTwoIntervals && deliveryType.isPickup && stateNew.pickupMyselfState.isVisible)
                ) 2 else 4
                val deliveryTypeItems = deliveryIntervalsState.deliveryIntervals.take(filterSize)
                val interval = deliveryIntervalsState.interval
                // A null interval never counts as gone. A selected interval outside the kept list
                // is stored in otherDeliveryInterval and the OTHER tab is selected. Otherwise
                // otherDeliveryInterval is cleared.
                val isIntervalGone = interval != null && deliveryTypeItems.none { it.id == interval.id }
                stateNew.copy(
                    deliveryIntervalsState = deliveryIntervalsState.copy(
                        otherDeliveryInterval = if (isIntervalGone) interval else null,
                        deliveryIntervals = deliveryTypeItems,
                        selectedIntervalTab = if (isIntervalGone) DeliveryTab.OTHER else deliveryIntervalsState.selectedIntervalTab
                    ),
                )
            }
            is CheckoutEffect.PickupMyself.SwitchToPickupSuccess -> state.copy(
                pickupStoreState = pickupStoreState?.copy(isNearestShopAvailable = !checked),
                deliveryType = DeliveryType.pickup,
            )
            is CheckoutEffect.PickupMyself.SwitchToDeliverySuccess -> state.copy(
                pickupStoreState = pickupStoreState?.copy(isNearestShopAvailable = !checked),
                deliveryIntervalsState = state.deliveryIntervalsState.copy(
                    selectedIntervalTab = DeliveryTab.NEAREST,
                ),
                deliveryType = DeliveryType.delivery,
            )
            // Ends the awaiting phase without touching checked or deliveryType.
            CheckoutEffect.PickupMyself.SwitchResultHandled -> state.copy(
                pickupMyselfState = pickupMyselfState.copy(isAwaitingSwitchResult = false),
            )
            is CheckoutEffect.PickupMyself.SwitchError -> state.copy(
                isLoading = false,
                pickupMyselfState = pickupMyselfState.copy(checked = false, isAwaitingSwitchResult = false),
            )
            is CheckoutEffect.PickupMyself.SetNeedShowSwitchToDeliverySnackOnCart,
            CheckoutEffect.PickupMyself.CheckAvailablePickupOnShopByAlias -> {
                // These effects cause no state change in this reducer.
                state
            }
        }
    }
}
