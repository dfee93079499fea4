package com.torletor.platform.cart.order.cancel.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.DeliveryInterval

sealed interface OrderCancelEffect {

    data object ScreenShown : OrderCancelEffect

    data object ChangeDeliveryType : OrderCancelEffect

    data class CheckIfCanEditOrder(val source: OrderCancelEditSource) : OrderCancelEffect

    enum class OrderCancelEditSource {
        BUTTON,
        REASON_SUBTITLE
    }

    sealed interface Reason : OrderCancelEffect {
        data class Selected(val id: Int) : Reason
        data object ChooseDefault : Reason
    }

    sealed interface Comment : OrderCancelEffect {
        data class TextChanged(val text: String) : Comment
    }

    sealed interface Cancel : OrderCancelEffect {
        data object CheckIfCanCancel : Cancel
        data object ButtonClicked : Cancel
        data object DoCancel : Cancel
        data class AlertShown(val isShown: Boolean) : Cancel
        data class Error(val error: BaseNetworkError, val traceId: String) : Cancel
    }

    sealed interface DeliveryIntervals : OrderCancelEffect {
        class Start : DeliveryIntervals
        data class Apply(val interval: DeliveryInterval?) : DeliveryIntervals
        data class Success(val interval: DeliveryInterval?) : DeliveryIntervals
        data object Error : DeliveryIntervals
    }

    sealed interface Navigation : OrderCancelEffect {
        data object Back : Navigation
        data class OpenDeliveryIntervals(val source: OrderCancelEditSource) : Navigation
        data class OpenEditOrder(
            val showProductDeletionWarning: Boolean,
            val source: OrderCancelEditSource
        ) : Navigation
        data object OpenCanNotEditAgain : Navigation
        data class OpenOrderStatusOnMain(val traceId: String) : Navigation
        data object ShowStartCollectOrder : Navigation
    }

    sealed interface BottomSheet : OrderCancelEffect {
        data object ForgotToAdd : BottomSheet
        data object WriteComment : BottomSheet
        data object StartOrderEditing : BottomSheet
        data object OrderCollecting : BottomSheet
        data class State(val isShow: Boolean) : BottomSheet
    }
}
