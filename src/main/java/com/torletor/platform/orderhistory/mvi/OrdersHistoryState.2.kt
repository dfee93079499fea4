package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.support.ui.SupportViewState

data class OrdersHistoryState(
    val listState: ListState,
    val paymentState: PaymentState,
    val editState: EditState,
    val overlayState: OverlayState,
    val supportServicesState: SupportServicesState,
    val bottomBarButtonsState: BottomBarButtonsState,
    val isOrdersHistoryScreenSessionActive: Boolean,
    val isExtendedUiLoggingEnabled: Boolean,
    val isRefreshingVisible: Boolean,
    val lastSelectedOrderId: String?
) {

    data class ListState(
        val emailState: EmailState,
        val ordersItemsState: OrdersItemsState,
        val selectedOrderState: SelectedOrderState
    ) {
        data class SelectedOrderState(
            val isProgress: Boolean
        )

        data class OrdersItemsState(
            val items: List<OrderWithRateAnimation>
        )

        data class EmailState(
            val isEmailSendSuccess: Boolean,
            val isEmailSendFailure: Boolean,
            val isEmailSending: Boolean
        )
    }

    data class PaymentState(
        val isProgress: Boolean,
        val isNeedToLockEditPayments: Boolean
    )

    data class EditState(
        val editableOrderDataState: EditableOrderDataState,
        val screenState: EditableOrderScreenState,
        val editableOrderProductListItemsState: EditableOrderProductListItemsState
    ) {
        data class EditableOrderScreenState(
            val isNoProductListVisible: Boolean,
            val isProductListVisible: Boolean,
            val headerState: HeaderState
        ) {
            data class HeaderState(
                val numberAndDate: String,
                val status: String,
                val isNoProductListVisible: Boolean
            )
        }

        data class EditableOrderProductListItemsState(
            val editState: EditState,
            val listItems: List<EditableOrderProductListItem>,
            val focusedItemPosition: Int,
            val acceptedSearchQuery: String
        ) {
            data class EditState(
                val isProgress: Boolean,
                val isSuccess: Boolean,
                val isFailure: Boolean
            )
        }
    }

    /**
     * Редактируемые данные заказов по идентификатору заказа.
     */
    data class EditableOrderDataState(
        val items: Map<String, Item>
    ) {
        data class Item(
            val noProduct: NoProduct,
            val comment: Comment
        ) {
            data class Comment(
                val value: String
            )

            data class NoProduct(
                val id: Int?,
                val value: Int?
            )
        }
    }

    data class OverlayState(
        val isOpenReceiptBottomSheetVisible: Boolean,
        val isProgress: Boolean,
        val isOrderHideFailure: Boolean,
        val isOrderHideSuccess: Boolean,
        val isOrderHideDialogOpen: Boolean,
        val isSendingItemProgress: Boolean,
        val optionsBottomSheetState: OptionsBottomSheetState,
        val supportState: SupportViewState
    ) {

        data class SupportState(
            val isVisible: Boolean,
            val isProgress: Boolean,
            val isError: Boolean?,
            val dialogSupportItems: List<SupportItem>
        )

        data class OptionsBottomSheetState(
            val isVisible: Boolean,
            val isVerifiedByUi: Boolean,
            val items: List<OptionsBottomSheetItem>
        )
    }

    data class BottomBarButtonsState(
        val isOpenReceiptsButtonVisible: Boolean
    )

    data class SupportServicesState(
        val supportNotes: List<String>,
        val isPopUpVisible: Boolean
    )
}

/**
 * Returns null when no order is selected or when no listed order has the selected id. If an id
 * appears more than once, the first match in list order wins.
 */
internal fun OrdersHistoryState.lastSelectedOrderFromList(): Order? {
    return lastSelectedOrderId
        ?.let { lastSelectedOrderId ->
            val lastSelectedOrderWithRateAnimation = listState.ordersItemsState.items.firstOrNull {
                it.order.id == lastSelectedOrderId
            }
            lastSelectedOrderWithRateAnimation?.order
        }
}

/**
 * Редактируемые данные выбранного заказа по [OrdersHistoryState.lastSelectedOrderId],
 * либо null, если заказ не выбран или его данных нет.
 */
internal fun OrdersHistoryState.lastSelectedEditableOrderDataItemFromEdit(): OrdersHistoryState.EditableOrderDataState.Item? {
    return lastSelectedOrderId
        ?.let { lastSelectedOrderId ->
            editState.editableOrderDataState.items[lastSelectedOrderId]
        }
}

/**
 * Для каждого заказа из [ordersItems] записывает действие при отсутствии товара и комментарий покупателя
 * в редактируемые данные, сохраняя данные остальных заказов.
 */
internal fun updateNoProductItems(
    state: OrdersHistoryState,
    ordersItems: List<OrderWithRateAnimation>
): OrdersHistoryState.EditableOrderDataState {

    // Works on a copy, so the map inside state is not modified. Entries for orders that are not in
    // ordersItems are carried over unchanged.
    val noProductItemsCurr = state.editState.editableOrderDataState.items.toMutableMap()

    // An empty ordersItems returns the current entries as they are. If the same order id appears
    // twice, the later element overwrites the earlier one.
    ordersItems.forEach { ordersItemsElement ->
        with(ordersItemsElement.order) {
            val orderId = id
            val noProductActionId = noProductActionId
            val orderBuyerNote = orderBuyerNote

            // Both branches produce the same value. An existing entry has both noProduct and
            // comment replaced, so nothing from the previous entry is kept.
            val newNoProductItemData = noProductItemsCurr[orderId]
                ?.let { noProductItemData ->
                    with(noProductItemData) {
                        noProductItemData.copy(
                            noProduct = OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                                id = noProductActionId,
                                value = noProductActionId
                            ),
                            comment = OrdersHistoryState.EditableOrderDataState.Item.Comment(
                                value = orderBuyerNote
                            )
                        )
                    }
                } ?: OrdersHistoryState.EditableOrderDataState.Item(
                noProduct = OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                    id = noProductActionId,
                    value = noProductActionId
                ),
                comment = OrdersHistoryState.EditableOrderDataState.Item.Comment(
                    value = orderBuyerNote
                )
            )

            // Entries are keyed by order id, the same key
            // lastSelectedEditableOrderDataItemFromEdit looks up.
            noProductItemsCurr[orderId] = newNoProductItemData
        }
    }

    // A new EditableOrderDataState is returned; the state passed in is left as it was.
    return OrdersHistoryState.EditableOrderDataState(
        items = noProductItemsCurr
    )
}
