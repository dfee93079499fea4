/*
 * Holds the order history state as one tree of nested data classes, plus three helpers that read
 * or derive parts of it. The top-level state splits into list, edit and overlay sub-states, along
 * with flags and a QR code sheet. All fields are vals, so any change means building a copy.
 * lastSelectedOrderId links the parts: one helper looks it up in the loaded list, and another
 * looks it up in the per-order editable data map. updateNoProductItems seeds that map from loaded
 * orders and returns only the new edit-data sub-state, which the caller has to place back into a
 * copy of the state.
 */
package com.torletor.platform.orderhistory.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineList
import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * isAuthorized and hasActualSubscriptions are nullable Booleans, so each can also be unknown
 * besides true and false. isRepeatForFinishedOrder is the only top-level field with a default,
 * which is false.
 */
data class OrdersHistoryState(
    val lastSelectedOrderId: String?,
    val listState: OrderListState,
    val editState: EditOrderState,
    val overlaysState: OrderUiOverlaysState,
    val isLoadingPaymentType: Boolean,
    val isScreenLoading: Boolean,
    val isAuthorized: Boolean?,
    val willBeSoon: Boolean,
    val isStoresFeatureEnabled: Boolean,
    val expQrCode: Boolean,
    val expEditingCnc: Boolean,
    val qrCodeState: QrCodeBottomSheet,
    val lifecycleState: LifecycleState,
    val isOrderRateNew: Boolean,
    val isPurchaseRateNew: Boolean,
    val supportsExtendedOrdersHistory: Boolean,
    val supportsOrderEditing: Boolean,
    val expWithoutADoorbellEnabled: Boolean,
    val appType: ApplicationType,
    val hasActualSubscriptions: Boolean?,
    val isRepeatForFinishedOrder: Boolean = false,
) {

    data class QrCodeBottomSheet(
        val bottomSheetVisibilityState: BottomSheetVisibilityState,
        val qrCodeUrl: String?,
        val isErrorLoading: Boolean,
    )

    data class CommentState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState,
        val isLoading: Boolean
    )

    data class DeliveryIntervalState(
        val selectedDeliveryIntervals: Map<String, DeliveryInterval>,
    )

    /**
     * Groups what the order-editing flow uses: the edit sheet, unsaved per-order edits, the
     * comment and no-product sheets, chosen delivery intervals keyed by string, and the user's
     * addresses.
     */
    data class EditOrderState(
        val editOrderBottomSheetState: EditOrderBottomSheetState,
        val isShowEditOrderDialog: Boolean,
        val editableOrderDataState: EditableOrderDataState,
        val commentState: CommentState,
        val noProductState: NoProductState,
        val deliveryIntervalState: DeliveryIntervalState,
        val addresses: List<UserAddress>,
        val addressRequestCode: String,
        val isShowPaymentsOnboarding: Boolean,
        val isNeedToLockEditPayments: Boolean
    )

    /**
     * Holds unsaved edits per order, keyed by order id; the two lookup helpers and
     * updateNoProductItems all use Order.id as the key.
     */
    data class EditableOrderDataState(
        val items: Map<String, Item>,
    ) {

        data class Item(
            val noProduct: NoProduct,
            val comment: Comment,
        ) {

            /**
             * Both values are nullable no-product action ids; updateNoProductItems always sets
             * selected and draftSelected to the same value taken from the order.
             */
            data class NoProduct(
                val selected: Int?,
                val draftSelected: Int?,
            )

            data class Comment(
                val unsavedComment: String?,
            )
        }
    }

    data class EditOrderBottomSheetState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState,
        val data: Data?,
    ) {

        data class Data(
            val order: Order?,
        )
    }

    data class NoProductState(
        val bottomSheetVisibilityState: BottomSheetVisibilityState,
        val noProductActionList: List<NoProductAction>,
        val isLoading: Boolean,
    )

    data class OrderUiOverlaysState(
        val orderOptionsBottomSheetState: OrderOptionsBottomSheetState,
        val receiptsBottomSheetState: ReceiptsBottomSheetState,
        val supportBottomSheet: SupportBottomSheet,
        val isShowHideOrderDialog: Boolean,
        val isHideOrderInProgress: Boolean
    )

    data class OrderOptionsBottomSheetState(
        val isShowBottomSheet: Boolean,
        val isShownOnUi: Boolean,
    )

    data class SupportBottomSheet(
        val show: Boolean,
        val supportViewState: SupportViewState
    )

    /**
     * Paging state with separate flags for initial, first-page and next-page loading; isLastPage
     * marks that no further page is expected.
     */
    data class OrdersItemState(
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageLoading: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<OrderWithRateAnimation>,
        val loadedItemsCount: Int,
        val isLastPage: Boolean,
        val needScrollItemsToTop: Boolean,
        val offlineItems: List<OrderOfflineList>,
    )

    data class TabHistoryState(
        val selectedTab: Int
    )

    /**
     * Токен, передающий данные для сценария повторения заказа
     */
    data class RepeatOrderState(val repeatOrderId: String?)

    /**
     * sentAnalyticsOrderForRateIds is a Set, so adding an order id that is already present leaves
     * it unchanged.
     */
    data class OrderListState(
        val ordersItemsState: OrdersItemState,
        val commonError: BaseNetworkError?,
        val isRepeatingInProgress: Boolean,
        val isRateInProgress: Boolean,
        val repeatOrderState: RepeatOrderState,
        val tabState: TabHistoryState,
        val sentAnalyticsOrderForRateIds: Set<String>,
        val storesLegend: List<StoreLegend>,
    )

    data class ReceiptsBottomSheetState(
        val isShowBottomSheet: Boolean,
        val order: Order?,
    )
}

/**
 * Finds the selected id in the loaded items by linear search and returns null when no id is
 * selected or no item matches; if the id appears twice, the first match wins.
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
    // Reads the edit map rather than the list, so it can return an entry for an order that is no
    // longer among the loaded items.
    return lastSelectedOrderId
        ?.let { lastSelectedOrderId ->
            editState.editableOrderDataState.items[lastSelectedOrderId]
        }
}

/**
 * Для каждого заказа из [ordersItems] записывает действие при отсутствии товара и комментарий покупателя
 * в редактируемые данные, сохраняя данные остальных заказов.
 */
internal fun OrdersHistoryState.updateNoProductItems(
    ordersItems: List<OrderWithRateAnimation>
): OrdersHistoryState.EditableOrderDataState {
    val state = this

    // Works on a mutable copy so the receiver's map stays unchanged; entries for orders missing
    // from ordersItems are kept as they were.
    val noProductItemsCurr = state.editState.editableOrderDataState.items.toMutableMap()

    ordersItems.forEach { ordersItemsElement ->
        with(ordersItemsElement.order) {
            val orderId = id
            val noProductActionId = noProductActionId
            val orderBuyerNote = orderBuyerNote

            // Both branches build the same fields, and copy replaces noProduct and comment
            // entirely, so any draft is overwritten. For example, an existing item with
            // draftSelected 3 becomes selected 1 and draftSelected 1 when the order's
            // noProductActionId is 1.
            val newNoProductItemData = noProductItemsCurr[orderId]
                ?.let { noProductItemData ->
                    with(noProductItemData) {
                        noProductItemData.copy(
                            noProduct = OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                                selected = noProductActionId,
                                draftSelected = noProductActionId
                            ),
                            comment = OrdersHistoryState.EditableOrderDataState.Item.Comment(
                                unsavedComment = orderBuyerNote
                            )
                        )
                    }
                } ?: OrdersHistoryState.EditableOrderDataState.Item(
                noProduct = OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                    selected = noProductActionId,
                    draftSelected = noProductActionId
                ),
                comment = OrdersHistoryState.EditableOrderDataState.Item.Comment(
                    unsavedComment = orderBuyerNote
                )
            )

            // If ordersItems contains the same order id twice, the later element's values are the
            // ones kept.
            noProductItemsCurr[orderId] = newNoProductItemData
        }
    }

    // Only the edit-data sub-state is returned; the caller has to copy it into editState for it to
    // take effect.
    return OrdersHistoryState.EditableOrderDataState(
        items = noProductItemsCurr
    )
}
