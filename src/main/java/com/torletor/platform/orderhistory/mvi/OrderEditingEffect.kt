/*
 * Defines the closed set of effect values for order editing, each of which is also an
 * OrdersHistoryEffect, so a when over them can be checked for exhaustiveness. Effects are grouped
 * by topic in nested types, each holding only the data its step needs, such as loaded addresses, a
 * chosen interval or an error flag. Data objects carry no fields, while data classes compare by
 * their fields, so two effects with equal fields are equal.
 */
package com.torletor.platform.orderhistory.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order

// Groups the effects produced while editing an order.
sealed interface OrderEditingEffect : OrdersHistoryEffect {

    sealed interface Address : OrderEditingEffect {
        data class AddressesLoaded(val addresses: List<UserAddress>) : Address

        data class AddressesLoadError(val error: BaseNetworkError) : Address

        data class Apply(val userAddress: UserAddress) : Address
    }

    data object ChangeDeliveryType : OrderEditingEffect

    sealed interface Comment : OrderEditingEffect {
        data class Changed(val comment: String) : Comment

        data class BottomSheetState(val isShow: Boolean) : Comment

        data object Open : Comment

        data object Apply : Comment

        /**
         * A plain object used only as a namespace: its three types implement Comment directly, so
         * they are matched as Comment cases, unlike NoProduct.OrderEdit, which is its own sealed
         * interface.
         */
        object OrderEdit {
            data class Error(val isInappropriateException: Boolean) : Comment

            data object Send : Comment

            data class Success(val wasChanged: Boolean) : Comment
        }
    }

    sealed interface DeliveryIntervals : OrderEditingEffect {
        data class Success(val interval: DeliveryInterval?) : DeliveryIntervals

        data object Error : DeliveryIntervals

        /**
         * Source defaults to ORDERS_HISTORY, so Start() with no argument carries that source.
         */
        data class Start(val source: DeliveryIntervalArguments.Source = DeliveryIntervalArguments.Source.ORDERS_HISTORY) :
            DeliveryIntervals

        data class Apply(val interval: DeliveryInterval?) : DeliveryIntervals
    }

    sealed interface EditOrderBottomSheet : OrderEditingEffect {
        data class Show(val order: Order) : EditOrderBottomSheet

        data object Hide : EditOrderBottomSheet

        data class ActualizeOrder(val order: Order) : EditOrderBottomSheet
    }

    sealed interface EditOrderDialog : OrderEditingEffect {
        data class CheckForShowing(val fromEditOrderBottomSheet: Boolean) : EditOrderDialog

        data object Show : EditOrderDialog

        data object Hide : EditOrderDialog
    }

    /**
     * Namespace object only; its three effects implement OrderEditingEffect directly and share no
     * subtype that could be matched as a group.
     */
    object EditPayment {
        data object DismissOnboarding : OrderEditingEffect

        data object Open : OrderEditingEffect

        data object ShowOnboarding : OrderEditingEffect
    }

    sealed interface LoadOrder : OrderEditingEffect {
        /**
         * Success is the only LoadOrder case; it bundles the order with isWillBeSoon and a
         * nullable marketType.
         */
        data class Success(val order: Order, val isWillBeSoon: Boolean, val marketType: String?) : LoadOrder
    }

    sealed interface NoProduct : OrderEditingEffect {

        data object Open : NoProduct

        data object Load : NoProduct

        data object Error : NoProduct

        data class Loaded(val list: List<NoProductAction>) : NoProduct

        /**
         * Holds the chosen action as an Int id rather than a NoProductAction from Loaded.
         */
        data class Selected(val noProductAction: Int) : NoProduct

        data class BottomSheetState(val isShow: Boolean) : NoProduct

        /**
         * Carries both the previous and the new action id, and either may be null.
         */
        data class Apply(val oldActionId: Int?, val newActionId: Int?) : NoProduct

        sealed interface OrderEdit : NoProduct {
            data class Error(val isInappropriateException: Boolean) : OrderEdit

            data object Send : OrderEdit

            data class Success(val wasChanged: Boolean) : OrderEdit
        }
    }
}
