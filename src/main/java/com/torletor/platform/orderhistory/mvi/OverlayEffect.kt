/*
 * Declares the overlay effects of the orders-history MVI flow: the options bottom sheet, the
 * hide-order dialog, the receipts sheet, the support panel and the receipt entry. Every effect is
 * a subtype of OrdersHistoryEffect, so each can go anywhere that type is accepted. Support and
 * ReceiptEntry are not OverlayEffect themselves, so they serve only as name groups, and their
 * nested objects implement OverlayEffect directly.
 */
package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.support.mvi.SupportMethodsEffect
import com.torletor.platform.support.ui.SupportViewState

sealed interface OverlayEffect : OrdersHistoryEffect {

    sealed interface OptionsBottomSheet : OverlayEffect {

        data class Close(
            val clearSelectedOrderId: Boolean
        ) : OptionsBottomSheet

        data class State(
            val isShow: Boolean,
            val isVerifiedByUi: Boolean,
        ) : OptionsBottomSheet

        data class OrdersOptionsOpening(
            val orderId: String
        ) : OptionsBottomSheet
    }

    sealed interface OrderHide : OverlayEffect {
        data object OpenHideOrderDialog : OrderHide
        data object CloseOrderHideDialog : OrderHide
        data object OrderHideFailure : OrderHide
        /**
         * isHidden defaults to true, so HideOrder(orderId) alone means hide, and false must be
         * passed explicitly.
         */
        data class HideOrder(
            val orderId: String,
            val isHidden: Boolean = true
        ) : OrderHide
        data class OrderHideSuccess(
            val orderId: String
        ) : OrderHide
    }

    sealed interface ReceiptsBottomSheet : OverlayEffect {
        data class State(
            val isShow: Boolean,
        ) : ReceiptsBottomSheet
    }

    sealed interface Support {

        data object Show : OverlayEffect
        data object Hide : OverlayEffect

        data class SetState(
            val state: SupportViewState,
        ) : OverlayEffect

        // Requests
        data object FetchState : OverlayEffect, SupportMethodsEffect {
            /**
             * This request always carries the ORDER_HISTORY partition.
             */
            override val type = PartitionType.ORDER_HISTORY
        }
    }

    sealed interface ReceiptEntry {
        data object OpenReceipt : OverlayEffect
        data object OpenReceiptsList : OverlayEffect
    }
}
